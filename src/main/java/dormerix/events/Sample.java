/*
 * Pairs a long timestamp with an int value, both starting at zero.
 */
package dormerix.events;

public final class Sample {
    public long timestamp;
    public int value;

    public Sample(Race race) {
    }
}
