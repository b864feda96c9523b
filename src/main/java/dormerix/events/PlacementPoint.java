/*
 * A track-space point that Track.findSegment fills in, with x sideways and z along.
 */
package dormerix.events;

public final class PlacementPoint {
    public long x;
    public long y;
    public long z;
}
