package dormerix.graphics;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Every method uses graphics, which must be set before the first call.
 */
public final class Renderer {
    // anchors: 16 top, 32 bottom, 4 left; top-left is where the image is drawn unless moved
    public static final int BOTTOM = 32;

    // the Graphics of the frame being drawn
    public static Graphics graphics;

    public static void setColor(int rgb) {
        graphics.setColor(new Color(rgb));
    }

    public static void fillRect(int x, int y, int width, int height) {
        graphics.fillRect(x, y, width, height);
    }

    public static void drawSprite(Sprite sprite, int x, int y, int anchor) {
        if ((anchor & BOTTOM) != 0) {
            // With BOTTOM, y names the bottom edge, so the image moves up by its height; every
            // other anchor draws from the top-left.
            y -= sprite.image.getHeight();
        }

        // A BufferedImage is already in memory, so no observer is needed.
        graphics.drawImage(sprite.image, x, y, null);
    }
}
