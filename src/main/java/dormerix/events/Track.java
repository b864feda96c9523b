package dormerix.events;

// A straight, flat track of equal segments; positions have 4096 to one unit.
public final class Track {
    /**
     * 100 units at 4096 per unit.
     */
    public static final long SEGMENT_LENGTH = 409600L;

    public Segment[] segments;
    public long length;
    public long finishPosition;

    public Track(long length, long finishPosition) {
        this.length = length;
        this.finishPosition = finishPosition;
        // Rounds up so a partial last stretch gets its own segment: 40960000 gives 100 segments,
        // 40960001 gives 101.
        this.segments = new Segment[(int) ((length + SEGMENT_LENGTH - 1L) / SEGMENT_LENGTH)];

        for(int index = 0; index < this.segments.length; ++index) {
            this.segments[index] = new Segment();
        }
    }

    // the segment that holds position, or null outside the track; point gets the place offset sideways from the centre
    public final Segment findSegment(long position, long offset, Segment hint, PlacementPoint point, PlacementInfo info) {
        // The end is excluded, so position == length gives null and the index never passes the
        // last segment.
        if (position < 0L || position >= this.length) {
            return null;
        }

        point.x = offset;
        point.y = 0L;
        point.z = position;
        return this.segments[(int) (position / SEGMENT_LENGTH)];
    }
}
