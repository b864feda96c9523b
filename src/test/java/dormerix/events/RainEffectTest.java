/*
 * Runs RainEffect for a number of frames at a fixed frame time and draws it onto an off-screen
 * image. It then counts the pixels of exact colours to check what the rain draws in each state.
 */
package dormerix.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dormerix.core.App;
import dormerix.graphics.Renderer;

import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

class RainEffectTest {
    /**
     * The exact colours of falling drops and of splashes that drawn looks for.
     */
    private static final int DROP = 0xAABEE6;
    private static final int SPLASH = 0x96AAD2;

    // pixels of that colour in the frame the rain draws on a black screen
    private static int drawn(RainEffect rain, int rgb) {
        // A TYPE_INT_RGB image starts black, so only pixels the rain drew can match. The top byte
        // is masked off when comparing.
        BufferedImage screen = new BufferedImage(App.screenWidth, App.screenHeight, BufferedImage.TYPE_INT_RGB);
        Renderer.graphics = screen.getGraphics();
        rain.draw();
        int count = 0;
        for (int y = 0; y < App.screenHeight; ++y) {
            for (int x = 0; x < App.screenWidth; ++x) {
                if ((screen.getRGB(x, y) & 0xFFFFFF) == rgb) {
                    ++count;
                }
            }
        }
        return count;
    }

    @Test
    void rainFallsAndDrawsByState() {
        App.screenWidth = 240;
        App.screenHeight = 320;
        // The race frame time starts at 0 and is later set to 4096, one second.
        Gameplay.race.frameTime = 0L;
        RainEffect rain = new RainEffect();
        rain.init(App.screenWidth, App.screenHeight);
        for (int frame = 0; frame < 100; ++frame) {
            // Each update passes 33 milliseconds in the same 4096-to-one scale App's timer uses.
            rain.update(33L * 4096L);
        }
        assertTrue(drawn(rain, DROP) > 500);
        assertTrue(drawn(rain, SPLASH) > 0);

        Gameplay.race.frameTime = 4096L;
        rain.update(4096000L);
        rain.update(4096000L);
        rain.update(4096000L);
        // After three long updates with the race frame time at one second, no splash pixels
        // remain.
        assertEquals(0, drawn(rain, SPLASH));

        // State 2 draws white pixels; state 0 draws neither white pixels nor drops.
        rain.state = 2;
        rain.update(33L * 4096L);
        assertTrue(drawn(rain, 0xFFFFFF) > 20);
        rain.state = 0;
        assertEquals(0, drawn(rain, 0xFFFFFF) + drawn(rain, DROP));
    }
}
