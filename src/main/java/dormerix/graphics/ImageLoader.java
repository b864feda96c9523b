/*
 * Turns class-path image resources into Sprites and caches them by path, so each image is read
 * only once. preload does nothing more than fill that cache ahead of time.
 */
package dormerix.graphics;

import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;
import javax.imageio.ImageIO;

public final class ImageLoader {
    private static Hashtable cache = new Hashtable();

    // the image at that class-path resource, or null when there is none
    public static Sprite load(String path) {
        Sprite sprite = (Sprite) cache.get(path);
        if (sprite != null) {
            return sprite;
        }

        URL url = ImageLoader.class.getResource(path);
        // Failures are not cached, so a missing or unreadable resource is looked up again on every
        // call.
        if (url == null) {
            return null;
        }

        try {
            sprite = new Sprite(ImageIO.read(url));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        cache.put(path, sprite);
        return sprite;
    }

    public static void preload(String path) {
        load(path);
    }
}
