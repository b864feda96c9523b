/*
 * The player's name; a reset or unloaded career sets it to "Player".
 */
package dormerix.ui;

public final class PlayerProfile {
    public static String name = "";
}
