/*
 * Keeps two private static flags, both set false when the class loads.
 */
package dormerix.events;

public final class GameFlags {
    private static boolean initialized;
    private static boolean active;

    public static void reset() {
    }

    static {
        initialized = active = false;
    }
}
