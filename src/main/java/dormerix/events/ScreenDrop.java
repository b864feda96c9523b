package dormerix.events;

// A rain splash on the screen.
public final class ScreenDrop {
    /**
     * x is in whole pixels, while y keeps fractions of a pixel.
     */
    public int x;
    // 4096 to a pixel
    public long y;
    public int frame;
    // milliseconds in the current frame
    public long age;
}
