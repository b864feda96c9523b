/*
 * Exercises Career's save, load and reset paths against a temporary folder. play changes many
 * pieces of shared state: stage, times, scores, unlocks, rivals, bank, garage and player name.
 * Round trips are checked by comparing the bytes of two saves. Loading a missing or cut record
 * must leave the defaults. The last tests pin down how getBestIndex ranks tied scores and which
 * items each stage unlocks.
 */
package dormerix.events;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dormerix.core.App;
import dormerix.core.Texts;
import dormerix.system.Storage;
import dormerix.ui.Bank;
import dormerix.ui.Garage;
import dormerix.ui.PlayerProfile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CareerTest {
    @TempDir
    File folder;

    @BeforeEach
    void newCareer() {
        // Career works on static state, so each test starts from a fresh folder, a new Texts and a
        // reset career. Otherwise values would carry over between tests.
        Storage.folder = this.folder;
        App.texts = new Texts();
        Career.resetAll();
    }

    /**
     * The rivals live in Career's private static array named records, reached here by reflection.
     */
    private static Rival rival(int index) throws Exception {
        Field records = Career.class.getDeclaredField("records");
        records.setAccessible(true);
        return ((Rival[]) records.get(null))[index];
    }

    /**
     * Sets a non-default value in each area, so any field that save, load or reset loses shows up
     * as a difference.
     */
    private void play() throws Exception {
        Garage.upgradeLevels[2] = 3;
        Career.unlockedFlags[1] = true;
        Career.stage = 2;
        Career.times[4] = 61000;
        Career.scores[0] = 120;
        Career.unlock(6);
        Career.incrementTally();
        PlayerProfile.name = "Ayla";
        rival(1).wins = 7;
        rival(2).finishes[3] = 2;
        Bank.balance = 5000;
        Bank.earned = 9000;
    }

    /**
     * Saves, then returns the raw bytes of the file Career writes, named UserCareer in the storage
     * folder.
     */
    private byte[] saved() throws Exception {
        Career.save();
        return Files.readAllBytes(new File(this.folder, "UserCareer").toPath());
    }

    @Test
    void loadGivesBackWhatSaveWrote() throws Exception {
        play();
        byte[] played = saved();
        // Stage and upgrade levels are cleared by hand as well as by resetAll, so the load below
        // must be what brings back every value.
        Career.resetAll();
        Career.stage = 0;
        Arrays.fill(Garage.upgradeLevels, 0);

        Career.load();

        // Saving again after the load must give the same bytes, which means every saved field came
        // back exactly.
        assertArrayEquals(played, saved());
        assertEquals("Ayla", PlayerProfile.name);
        assertEquals(7, rival(1).wins);
    }

    @Test
    void loadWithoutRecordGivesDefaults() {
        // A time changed before loading must go back to its default, so a load that finds no
        // record resets the career rather than keeping old values.
        Career.times[0] = 50000;
        Career.load();
        // An unset time is Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, Career.times[0]);
        assertEquals("Player", PlayerProfile.name);
    }

    @Test
    void damagedRecordIsNotLoaded() throws Exception {
        play();
        byte[] played = saved();
        // Keeps only the first half of the saved bytes, so reading runs off the end of the record.
        Files.write(new File(this.folder, "UserCareer").toPath(), Arrays.copyOf(played, played.length / 2));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is captured to see the message load prints, and the finally block restores it
        // even if load throws.
        System.setOut(new PrintStream(printed));
        try {
            Career.load();
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("Career not loaded"));
        // The cut record is dropped as a whole: the time play set is back at its default and the
        // name is "Player".
        assertEquals(Integer.MAX_VALUE, Career.times[4]);
        assertEquals("Player", PlayerProfile.name);
    }

    @Test
    void resetAllGivesANewCareer() throws Exception {
        play();
        Career.resetAll();
        // resetAll must restore the rivals too: the first comes back with skill 2048 and the
        // second with no wins.
        assertEquals(2048L, rival(0).skill);
        assertEquals(0, rival(1).wins);
        assertEquals(Integer.MAX_VALUE, Career.times[4]);
        assertEquals(0, Career.scores[0]);
        assertEquals(0, Bank.balance);
        assertFalse(Career.unlockedFlags[1]);
        assertFalse(Career.isUnlocked(6));
        assertEquals("Player", PlayerProfile.name);
    }

    @Test
    void resetLeavesAnActiveSlot() throws Exception {
        play();
        Career.currentSlot = 2;
        // reset leaves the active slot at -1 and clears times and rival wins.
        Career.reset();
        assertEquals(-1, Career.currentSlot);
        assertEquals(Integer.MAX_VALUE, Career.times[4]);
        assertEquals(0, rival(1).wins);

        // play runs again so that resetEvent's own clearing of the slot, wins and scores can be
        // seen.
        play();
        Career.currentSlot = 1;
        Career.resetEvent();
        assertEquals(-1, Career.currentSlot);
        assertEquals(0, rival(1).wins);
        assertEquals(0, Career.scores[0]);
    }

    @Test
    void bestIndexIsThePlaceAmongDistinctScores() {
        // getBestIndex counts the distinct scores higher than scores[0]. {90,50,90,…} gives 0.
        // {50,90,90,…} gives 1, because the two 90s count once. {20,90,90,50,50,0} gives 2, from
        // 90 and 50. {10,90,50,20,20,0} gives 3, from 90, 50 and 20.
        Career.scores = new int[]{90, 50, 90, 10, 0, 0};
        assertEquals(0, Career.getBestIndex());
        Career.scores = new int[]{50, 90, 90, 10, 0, 0};
        assertEquals(1, Career.getBestIndex());
        Career.scores = new int[]{20, 90, 90, 50, 50, 0};
        assertEquals(2, Career.getBestIndex());
        Career.scores = new int[]{10, 90, 50, 20, 20, 0};
        assertEquals(3, Career.getBestIndex());
        // Puts back an all-zero scores array so later tests are not affected.
        Career.scores = new int[6];
    }

    @Test
    void eachStageUnlocksItsItems() {
        // The last item opened at stages 0 to 3 is index 2, 3, 4 and 2. The loop checks that item
        // is unlocked and that the next one stays shut.
        int[] opened = new int[]{3, 4, 5, 3};
        for (int stage = 0; stage < opened.length; ++stage) {
            Career.resetAll();
            Career.stage = stage;
            Career.unlockByStage();
            assertTrue(Career.isUnlocked(opened[stage] - 1));
            assertFalse(Career.isUnlocked(opened[stage]));
        }
        Career.stage = 0;
        assertEquals(2, Career.getLevelValue(3));
        assertEquals(0, Career.getLevelValue(15));
    }
}
