package dormerix.events;

/**
 * The track is null until setTrack is called.
 */
public final class Race {
    // time of the last frame, 4096 to one second
    public long frameTime;
    private Track track;

    public final Track getTrack() {
        return this.track;
    }

    public final void setTrack(Track track) {
        this.track = track;
    }
}
