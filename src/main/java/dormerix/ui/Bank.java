/*
 * The player's money: the current balance and the total earned, both starting at zero.
 */
package dormerix.ui;

public final class Bank {
    public static int balance = 0;
    public static int earned = 0;
}
