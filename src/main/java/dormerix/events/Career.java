/*
 * Keeps career progress in static fields that the whole program shares: unlock flags, event
 * completion, best times, scores, six rival records and counters, plus values copied to and from
 * Garage, Bank, MenuState and PlayerProfile. reset, resetEvent and resetAll each restore a
 * different subset of that state to its defaults, and resetAll is the only one that also clears
 * money, tally, counters and unlocks. load and save move the state through the "UserCareer" store
 * as one fixed sequence of primitive values, so both methods must read and write the same fields
 * in the same order.
 */
package dormerix.events;

import dormerix.core.App;
import dormerix.system.Settings;
import dormerix.system.Storage;
import dormerix.ui.Bank;
import dormerix.ui.Garage;
import dormerix.ui.MenuState;
import dormerix.ui.PlayerProfile;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Career {
    /**
     * Index 0 starts true and is never written by the resets or by save and load, which all start
     * at index 1; resetAll clears only indices 1 to 3.
     */
    public static boolean[] unlockedFlags = new boolean[]{true, false, false, false};
    public static int stageIndex = 0;
    public static int stage = 0;
    /**
     * Six scores; getBestIndex ranks scores[0] against the others, and all three resets zero them.
     */
    public static int[] scores = new int[6];
    public static boolean[] doneFlags = new boolean[9];
    /**
     * Nine entries, the same count as doneFlags; reset and resetAll put each back to
     * Integer.MAX_VALUE.
     */
    public static int[] times = new int[]{Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE,
            Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE};
    private static int[] counters = new int[4];
    /**
     * Ten unlock flags, created in the static block; isUnlocked and unlock index into it,
     * unlockByStage and resetAll set it, and save and load cover every entry.
     */
    private static boolean[] flags;
    /**
     * Six rival slots that stay null until one of the resets fills them.
     */
    private static Rival[] records;
    public static int count;
    /**
     * Fifteen entries in which each value repeats three times, so getLevelValue(i) equals i / 3 +
     * 1 for i from 0 to 14.
     */
    private static int[] levelTable;
    private static int[] levelCounts = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0};
    private static String userName;
    private static String playerName;
    /**
     * -1 means no slot is active; isActive tests for zero or more.
     */
    public static int currentSlot;
    private static int eventStep;
    private static int phase;
    private static int tally;

    // Place of scores[0] among the three highest distinct scores (3 if below them)
    public static int getBestIndex() {
        // second and third start from scores[0] rather than from a minimum, so a place with no
        // higher candidate keeps scores[0] itself. Example: scores {5, 9, 9, 7, 3, 1} give first 9
        // and second 7, while third stays 5, so the method returns 2.
        int first = scores[0];
        int second = scores[0];
        int third = scores[0];

        int index;
        for(index = 0; index < scores.length; ++index) {
            if (first < scores[index]) {
                first = scores[index];
            }
        }

        for(index = 0; index < scores.length; ++index) {
            if (second < scores[index] && scores[index] != first) {
                second = scores[index];
            }
        }

        for(index = 0; index < scores.length; ++index) {
            if (third < scores[index] && scores[index] != first && scores[index] != second) {
                third = scores[index];
            }
        }

        // The checks run from the top place down, so when all six scores are equal, as after a
        // reset, the result is 0.
        if (first == scores[0]) {
            return 0;
        } else if (second == scores[0]) {
            return 1;
        } else {
            return third == scores[0] ? 2 : 3;
        }
    }

    /**
     * Only sets flags to true and never clears any: stage 0 and any stage other than 1 or 2 open
     * indices 0 to 2, stage 1 also opens index 3, and stage 2 opens indices 3 and 4.
     */
    public static void unlockByStage() {
        switch(stage) {
            case 0:
                flags[0] = true;
                flags[1] = true;
                flags[2] = true;
                break;
            case 1:
                flags[0] = true;
                flags[1] = true;
                flags[2] = true;
                flags[3] = true;
                break;
            case 2:
                flags[0] = true;
                flags[1] = true;
                flags[2] = true;
                flags[3] = true;
                flags[4] = true;
                break;
            default:
                flags[0] = true;
                flags[1] = true;
                flags[2] = true;
        }

    }

    /**
     * Clears progress for a new run but leaves flags, unlockedFlags, stage, tally, counters and
     * the Bank values as they are.
     */
    public static void reset() {
        stageIndex = 0;
        eventStep = 0;
        phase = 0;
        MenuState.selection = 0;
        // Once currentSlot has been set to -1 here, the !isActive() block below also runs, so that
        // block runs on every call.
        if (isActive()) {
            currentSlot = -1;
        }

        if (!isActive()) {
            int index;
            for(index = 0; index < 9; ++index) {
                doneFlags[index] = false;
            }

            // Leaves doneFlags[0] as the only entry set to true.
            doneFlags[0] = true;

            for(index = 1; index < doneFlags.length; ++index) {
                doneFlags[index] = false;
            }

            for(index = 0; index < times.length; ++index) {
                times[index] = Integer.MAX_VALUE;
            }

            count = 0;
            userName = "";
            playerName = "";
            if (App.texts != null) {
                PlayerProfile.name = App.texts.getText(Settings.language, "EDIT_PLAYERS_DEFAULT_PLAYER");
            }

            // Rebuilds all six rivals with fixed starting values, replacing any loaded ones.
            records[0] = new Rival(2048L, 2048L, 0, 0, 1, 2, 3);
            records[1] = new Rival(2060L, 2060L, 1, 0, 1, 2, 3);
            records[2] = new Rival(2072L, 2072L, 0, 0, 1, 2, 3);
            records[3] = new Rival(2084L, 2084L, 0, 0, 1, 2, 3);
            records[4] = new Rival(2096L, 2096L, 1, 0, 1, 2, 3);
            records[5] = new Rival(2108L, 2108L, 0, 0, 1, 2, 3);
        }

        for(int index = 0; index < 6; ++index) {
            scores[index] = 0;
        }

    }

    /**
     * Works like reset but keeps stageIndex, MenuState.selection, doneFlags, times and count, and
     * prints a trace line to standard output.
     */
    public static void resetEvent() {
        System.out.println("NextEventReset()");
        eventStep = 0;
        phase = 0;
        if (isActive()) {
            currentSlot = -1;
        }

        if (!isActive()) {
            userName = "";
            playerName = "";
            if (App.texts != null) {
                PlayerProfile.name = App.texts.getText(Settings.language, "EDIT_PLAYERS_DEFAULT_PLAYER");
            }

            records[0] = new Rival(2048L, 2048L, 0, 0, 1, 2, 3);
            records[1] = new Rival(2060L, 2060L, 1, 0, 1, 2, 3);
            records[2] = new Rival(2072L, 2072L, 0, 0, 1, 2, 3);
            records[3] = new Rival(2084L, 2084L, 0, 0, 1, 2, 3);
            records[4] = new Rival(2096L, 2096L, 1, 0, 1, 2, 3);
            records[5] = new Rival(2108L, 2108L, 0, 0, 1, 2, 3);
        }

        for(int index = 0; index < 6; ++index) {
            scores[index] = 0;
        }

    }

    /**
     * The full wipe: on top of what reset clears, it zeroes the Bank balance and earnings, tally
     * and counters, returns flags to only the first three set, and locks unlockedFlags from index
     * 1 on; stage and stageIndex are left unchanged.
     */
    public static void resetAll() {
        eventStep = 0;
        phase = 0;
        currentSlot = -1;
        MenuState.selection = 0;
        Bank.balance = 0;
        Bank.earned = 0;
        tally = 0;

        int index;
        for(index = 0; index < 9; ++index) {
            doneFlags[index] = false;
        }

        doneFlags[0] = true;
        counters[0] =  counters[1] = counters[2] = counters[3] = 0;
        flags[0] = true;
        flags[1] = true;
        flags[2] = true;
        flags[3] = false;

        for(index = 4; index < flags.length; ++index) {
            flags[index] = false;
        }

        for(index = 0; index < times.length; ++index) {
            times[index] = Integer.MAX_VALUE;
        }

        count = 0;
        userName = "";
        playerName = "";
        if (App.texts != null) {
            PlayerProfile.name = App.texts.getText(Settings.language, "EDIT_PLAYERS_DEFAULT_PLAYER");
        }

        records[0] = new Rival(2048L, 2048L, 0, 0, 1, 2, 3);
        records[1] = new Rival(2060L, 2060L, 1, 0, 1, 2, 3);
        records[2] = new Rival(2072L, 2072L, 0, 0, 1, 2, 3);
        records[3] = new Rival(2084L, 2084L, 0, 0, 1, 2, 3);
        records[4] = new Rival(2096L, 2096L, 1, 0, 1, 2, 3);
        records[5] = new Rival(2108L, 2108L, 0, 0, 1, 2, 3);

        for(index = 0; index < 6; ++index) {
            scores[index] = 0;
        }

        for(index = 1; index < unlockedFlags.length; ++index) {
            unlockedFlags[index] = false;
        }

    }

    public static void load() {
        // Resets first, so a missing or empty store leaves default progress in place.
        reset();
        Storage storage;
        if ((storage = Storage.openForRead("UserCareer")) == null) {
            return;
        }

        try {
            DataInputStream stream;
            // available() > 0 skips reading from an empty store, and the store is still closed
            // below.
            if ((stream = storage.getInputStream()) != null && stream.available() > 0) {
                int index;
                // The read order from here mirrors save field for field; adding or moving a field
                // in one method without the other shifts every later value.
                for(index = 0; index < Garage.upgrades.length; ++index) {
                    Garage.upgradeLevels[index] = stream.readInt();
                }

                // Index 0 is not stored, matching save.
                for(index = 1; index < unlockedFlags.length; ++index) {
                    unlockedFlags[index] = stream.readBoolean();
                }

                stage = stream.readInt();
                stageIndex = stream.readInt();
                currentSlot = stream.readInt();
                eventStep = stream.readInt();
                phase = stream.readInt();

                for(index = 0; index < 9; ++index) {
                    doneFlags[index] = stream.readBoolean();
                }

                for(index = 0; index < flags.length; ++index) {
                    flags[index] = stream.readBoolean();
                }

                for(index = 0; index < times.length; ++index) {
                    times[index] = stream.readInt();
                }

                count = stream.readInt();
                MenuState.selection = stream.readInt();
                userName = stream.readUTF();
                playerName = stream.readUTF();
                PlayerProfile.name = stream.readUTF();

                // only the first three rivals are stored
                for(index = 0; index < 3; ++index) {
                    Rival record = records[index];
                    record.skill = stream.readLong();
                    record.baseSkill = stream.readLong();
                    record.aggression = stream.readInt();
                    record.wins = stream.readInt();
                    record.carModel = stream.readInt();
                    record.colorIndex = stream.readInt();
                    record.portrait = stream.readInt();

                    for(int result = 0; result < 4; ++result) {
                        record.finishes[result] = stream.readInt();
                    }
                }

                for(index = 0; index < 6; ++index) {
                    scores[index] = stream.readInt();
                }

                tally = stream.readInt();
                Bank.balance = stream.readInt();
                Bank.earned = stream.readInt();
            }

            storage.close();
        } catch (Exception e) {
            System.out.println("============================================================================================================================Career not loaded");
            // On a read failure, such as a store shorter than this layout, the defaults from reset
            // are applied again to the fields that reset covers.
            reset();
        }

    }

    /**
     * Writes the same sequence that load reads; if "UserCareer" cannot be opened for writing,
     * nothing is written.
     */
    public static void save() {
        Storage storage;
        if ((storage = Storage.openForWrite("UserCareer")) == null) {
            return;
        }

        try {
            DataOutputStream stream = storage.getOutputStream();

            int index;
            for(index = 0; index < Garage.upgradeLevels.length; ++index) {
                stream.writeInt(Garage.upgradeLevels[index]);
            }

            // Starts at 1 because unlockedFlags[0] is not stored.
            for(index = 1; index < unlockedFlags.length; ++index) {
                stream.writeBoolean(unlockedFlags[index]);
            }

            stream.writeInt(stage);
            stream.writeInt(stageIndex);
            stream.writeInt(currentSlot);
            stream.writeInt(eventStep);
            stream.writeInt(phase);

            for(index = 0; index < 9; ++index) {
                stream.writeBoolean(doneFlags[index]);
            }

            for(index = 0; index < flags.length; ++index) {
                stream.writeBoolean(flags[index]);
            }

            for(index = 0; index < times.length; ++index) {
                stream.writeInt(times[index]);
            }

            stream.writeInt(count);
            stream.writeInt(MenuState.selection);
            stream.writeUTF(userName);
            stream.writeUTF(playerName);
            stream.writeUTF(PlayerProfile.name);

            for(index = 0; index < 3; ++index) {
                Rival record = records[index];
                stream.writeLong(record.skill);
                stream.writeLong(record.baseSkill);
                stream.writeInt(record.aggression);
                stream.writeInt(record.wins);
                stream.writeInt(record.carModel);
                stream.writeInt(record.colorIndex);
                stream.writeInt(record.portrait);

                for(int result = 0; result < 4; ++result) {
                    stream.writeInt(record.finishes[result]);
                }
            }

            for(index = 0; index < 6; ++index) {
                stream.writeInt(scores[index]);
            }

            stream.writeInt(tally);
            stream.writeInt(Bank.balance);
            stream.writeInt(Bank.earned);
            storage.close();
        } catch (IOException e) {
        }

    }

    public static int getCounter(int index) {
        return levelCounts[index];
    }

    /**
     * Example: index 10 returns 4. An index outside 0 to 14 throws inside the try, prints the
     * stack trace and yields 0.
     */
    public static int getLevelValue(int index) {
        try {
            return levelTable[index];
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static boolean isUnlocked(int index) {
        return flags[index];
    }

    public static void unlock(int index) {
        flags[index] = true;
    }

    public static boolean isActive() {
        if (currentSlot >= 0) {
            return true;
        } else {
            return false;
        }
    }

    public static int getEventStep() {
        return eventStep;
    }

    public static int getPhase() {
        return phase;
    }

    public static int getCurrentSlot() {
        return currentSlot;
    }

    public static int getTally() {
        return tally;
    }

    public static void incrementTally() {
        ++tally;
    }

    static {
        // State before any reset: the first three flags are unlocked, no slot is active and the
        // rival slots are empty.
        flags = new boolean[]{true, true, true, false, false, false, false, false, false, false};
        records = new Rival[6];
        count = 0;
        levelTable = new int[]{1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5};
        currentSlot = -1;
        eventStep = 0;
        phase = 0;
        tally = 0;
    }
}
