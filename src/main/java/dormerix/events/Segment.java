package dormerix.events;

import java.util.Vector;

/**
 * Its objects are an untyped Vector; readers cast each element back, for example to TrackObject.
 */
public final class Segment {
    // the objects placed on this segment
    public Vector objects = new Vector();
}
