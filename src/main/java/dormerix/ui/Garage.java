package dormerix.ui;

public final class Garage {
    /**
     * upgradeLevels is sized from this array when the class loads, so it grows with each added
     * entry.
     */
    public static String[] upgrades = new String[]{"ENGINE", "GEARBOX", "TIRES", "NITRO"};
    // level of each upgrade, one per entry of upgrades
    public static int[] upgradeLevels = new int[upgrades.length];
}
