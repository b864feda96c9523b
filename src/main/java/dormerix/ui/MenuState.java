/*
 * The index of the selected menu entry, starting at the first.
 */
package dormerix.ui;

public final class MenuState {
    public static int selection = 0;
}
