/*
 * Checks where EventSpawner puts objects on the race's track: which types appear, their positions
 * and side offsets. It also checks that each object sits in the segment findSegment gives for it,
 * with the same z. A second test uses a track too short for some objects. It checks that nothing
 * lands outside the track and that findSegment rejects both ends.
 */
package dormerix.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Vector;
import org.junit.jupiter.api.Test;

class EventSpawnerTest {
    /**
     * Walks the segments from the first, so the objects found come out in segment order.
     */
    private static Vector placed(Track track, int type) {
        Vector found = new Vector();
        for (int index = 0; index < track.segments.length; ++index) {
            for (int object = 0; object < track.segments[index].objects.size(); ++object) {
                TrackObject trackObject = (TrackObject) track.segments[index].objects.elementAt(object);
                if (trackObject.type == type) {
                    found.add(trackObject);
                }
            }
        }
        return found;
    }

    @Test
    void objectsArePlacedAlongTheTrack() {
        // 5000 units long at 4096 to one unit, which makes 20480000 / 409600 = 50 segments, with
        // the finish at 4000 units.
        Track track = new Track(20480000L, 16384000L);
        Gameplay.race.setTrack(track);
        EventSpawner spawner = new EventSpawner();
        spawner.onStart();
        spawner.onUpdate();
        spawner.onStop();

        // Type 1 sits at 2048000 and type 3 at the finish position.
        assertEquals(2048000L, ((TrackObject) placed(track, 1).get(0)).position);
        assertEquals(16384000L, ((TrackObject) placed(track, 3).get(0)).position);
        Vector right = placed(track, 23);
        Vector left = placed(track, 24);
        // Types 23 and 24 come in pairs every 204800, half a segment. The positions run from
        // 204800 up to 99 × 204800 = 20275200, since 100 steps would reach the length itself.
        // Right ones sit at x 4200 and left ones at -4200.
        assertEquals(99, right.size());
        assertEquals(99, left.size());
        for (int index = 0; index < right.size(); ++index) {
            assertEquals(204800L * (index + 1), ((TrackObject) right.get(index)).position);
            assertEquals(4200L, ((TrackObject) right.get(index)).x);
            assertEquals(-4200L, ((TrackObject) left.get(index)).x);
        }
        assertEquals(8192000L, ((TrackObject) placed(track, 21).get(0)).position);
        // No object may be left with type -1.
        assertEquals(0, placed(track, -1).size());
        // Either type 22 or type 14, or both, is accepted here.
        assertTrue(placed(track, 22).size() + placed(track, 14).size() > 0);

        for (int index = 0; index < track.segments.length; ++index) {
            Segment segment = track.segments[index];
            for (int object = 0; object < segment.objects.size(); ++object) {
                TrackObject trackObject = (TrackObject) segment.objects.elementAt(object);
                PlacementPoint point = new PlacementPoint();
                // The segment must be the one findSegment returns, and the object's stored z must
                // equal the z findSegment writes.
                assertSame(segment, track.findSegment(trackObject.position, trackObject.x, null, point, new PlacementInfo()));
                assertEquals(point.z, trackObject.z);
            }
        }
    }

    @Test
    void nothingIsPlacedOutsideTheTrack() {
        // 400 units long, which makes 4 segments, with the finish at 300 units.
        Track track = new Track(1638400L, 1228800L);
        Gameplay.race.setTrack(track);
        new EventSpawner().onStart();

        // Type 1 sat at 2048000 in the first test, beyond this track's length of 1638400, and is
        // absent here. The finish object still appears once.
        assertEquals(0, placed(track, 1).size());
        assertEquals(1, placed(track, 3).size());
        // findSegment accepts positions from 0 up to, but not including, the length, so both
        // positions just outside give null.
        assertNull(track.findSegment(track.length, 0L, null, new PlacementPoint(), new PlacementInfo()));
        assertNull(track.findSegment(-1L, 0L, null, new PlacementPoint(), new PlacementInfo()));
    }
}
