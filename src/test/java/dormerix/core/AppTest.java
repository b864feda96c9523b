/*
 * Checks that App.start brings back a saved career and leaves the race track filled with objects.
 * Each object must sit in the segment that its own position maps to.
 */
package dormerix.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dormerix.events.Career;
import dormerix.events.Gameplay;
import dormerix.events.PlacementInfo;
import dormerix.events.PlacementPoint;
import dormerix.events.Segment;
import dormerix.events.Track;
import dormerix.events.TrackObject;
import dormerix.system.Storage;
import dormerix.ui.PlayerProfile;

import java.io.File;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AppTest {
    @TempDir
    File folder;

    @Test
    void startLoadsTheCareerAndSetsUpTheRace() {
        // Saving into the temporary folder keeps the test's career file out of the home folder,
        // and lets start load the same file back.
        Storage.folder = this.folder;
        Career.resetAll();
        PlayerProfile.name = "Ayla";
        Career.save();

        App.start();

        // A load that finds nothing sets the name to "Player", so seeing "Ayla" here shows that
        // start read the saved record.
        assertEquals("Ayla", PlayerProfile.name);
        assertNotNull(App.carDamage);
        assertNotNull(App.rain);
        Track track = Gameplay.race.getTrack();
        int placed = 0;
        for (int index = 0; index < track.segments.length; ++index) {
            Segment segment = track.segments[index];
            for (int object = 0; object < segment.objects.size(); ++object) {
                long position = ((TrackObject) segment.objects.elementAt(object)).position;
                // With offset 0, findSegment must map each object's position back to the very
                // segment that holds it.
                assertSame(segment, track.findSegment(position, 0L, null, new PlacementPoint(), new PlacementInfo()));
                ++placed;
            }
        }
        // The track start builds has 100 segments, so more than 400 objects means more than four
        // per segment on average.
        assertTrue(placed > 400, "placed " + placed);
    }
}
