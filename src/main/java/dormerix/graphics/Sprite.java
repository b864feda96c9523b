/*
 * Wraps a loaded image so that Renderer can draw it.
 */
package dormerix.graphics;

import java.awt.image.BufferedImage;

public final class Sprite {
    public BufferedImage image;

    public Sprite(BufferedImage image) {
        this.image = image;
    }
}
