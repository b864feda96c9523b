/*
 * Sets up the game's shared state once and then runs a fixed-size window. start fills the statics:
 * screen size, texts, saved career, the race track with its spawned objects, car damage and rain.
 * main calls start before building the window. Each timer tick measures the elapsed milliseconds,
 * stores them on the race in 4096ths of a second, advances the rain and asks for a repaint.
 * Painting clears the screen and draws the rain through Renderer's shared Graphics. Closing the
 * window saves the career and then exits.
 */
package dormerix.core;

import dormerix.events.CarDamage;
import dormerix.events.Career;
import dormerix.events.EventSpawner;
import dormerix.events.Gameplay;
import dormerix.events.RainEffect;
import dormerix.events.Track;
import dormerix.graphics.Renderer;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

public final class App {
    public static int screenWidth;
    public static int screenHeight;
    public static Texts texts;
    public static CarDamage carDamage;
    public static RainEffect rain;
    private static long lastFrameTime;

    public static long getTime() {
        return System.currentTimeMillis();
    }

    // everything the start sets up before the window opens
    public static void start() {
        screenWidth = 240;
        screenHeight = 320;
        texts = new Texts();
        Career.load();
        // At 4096 to one unit this track is 10000 units long with the finish at 9000, which makes
        // 40960000 / 409600 = 100 segments.
        Gameplay.race.setTrack(new Track(40960000L, 36864000L));
        // The spawner's start, update and stop cycle runs once here, so the track is filled before
        // the first frame.
        EventSpawner spawner = new EventSpawner();
        spawner.onStart();
        spawner.onUpdate();
        spawner.onStop();
        carDamage = new CarDamage();
        rain = new RainEffect();
        // Needs screenWidth and screenHeight, so it must stay after they are set.
        rain.init(screenWidth, screenHeight);
    }

    public static void main(String[] args) {
        start();
        final JPanel screen = new JPanel() {
            protected void paintComponent(Graphics graphics) {
                // Renderer draws through this field, so it must be set before any Renderer call in
                // the paint.
                Renderer.graphics = graphics;
                Renderer.setColor(0x101820);
                Renderer.fillRect(0, 0, screenWidth, screenHeight);
                rain.draw();
            }
        };
        screen.setPreferredSize(new Dimension(screenWidth, screenHeight));
        JFrame frame = new JFrame("dormerix");
        // Closing is left to the listener below, so the career is saved before the process ends.
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                Career.save();
                System.exit(0);
            }
        });
        frame.add(screen);
        frame.setResizable(false);
        frame.pack();
        frame.setVisible(true);
        // Taken just before the timer starts, so the first delta does not include the setup time.
        lastFrameTime = getTime();
        new Timer(33, new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                long now = getTime();
                long delta = now - lastFrameTime;
                lastFrameTime = now;
                // Milliseconds become 4096ths of a second with integer division, so a 33 ms tick
                // gives 33 * 4096 / 1000 = 135.
                Gameplay.race.frameTime = delta * 4096L / 1000L;
                // The rain gets milliseconds times 4096, unscaled, so a 33 ms tick passes 135168.
                rain.update(delta * 4096L);
                screen.repaint();
            }
        }).start();
    }
}
