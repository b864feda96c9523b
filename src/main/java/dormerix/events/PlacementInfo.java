package dormerix.events;

// Handed to Track.findSegment by the callers; none of them reads it back.
public final class PlacementInfo {
}
