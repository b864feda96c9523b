/*
 * An object placed on the track, with a type, an x, y, z place and a position along the track.
 * create leaves the position at zero.
 */
package dormerix.events;

public final class TrackObject {
    public int type;
    public long x;
    public long y;
    public long z;
    public long position;

    public static TrackObject create(int type, long x, long y, long z) {
        TrackObject object = new TrackObject();
        object.type = type;
        object.x = x;
        object.y = y;
        object.z = z;
        return object;
    }
}
