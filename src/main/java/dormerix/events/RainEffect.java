/*
 * Draws a screen-space rain overlay in two modes chosen by state: light rain as small white dots,
 * and heavy rain as drop sprites plus splash sprites that slide down the screen and expire. init
 * must run first, because it loads the sprites and fills the drop position and speed arrays that
 * update moves and draw reads. update shifts every active drop, wrapping it back inside the
 * screen, and adds, advances and removes splashes in a Vector; draw paints only the current state.
 */
package dormerix.events;

import dormerix.core.App;
import dormerix.core.Rand;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Renderer;
import dormerix.graphics.Sprite;

import java.util.Vector;

public final class RainEffect {
    private int heavyDropCount;
    private int lightDropCount;
    private int[] dropX;
    private int[] dropY;
    private int[] dropSpeed;
    private int timer;
    // 0 = off, 2 = light rain (dots), anything else = heavy rain (sprites and screen splashes)
    int state;
    private Sprite[] dropImages;
    private Sprite[] splashImages;
    private Vector splashes;
    private long lastSplashTime;
    private long nextSplashTime;

    public RainEffect() {
        this.dropX = null;
        this.dropY = null;
        this.dropSpeed = null;
        // Starts in the heavy mode.
        this.state = 1;
        this.dropImages = null;
        this.splashImages = null;
        this.splashes = new Vector();
        this.lastSplashTime = 0L;
        this.nextSplashTime = 0L;
    }

    public final void init(int width, int height) {
        if (this.dropImages == null) {
            this.dropImages = new Sprite[3];
        }

        this.dropImages[0] = ImageLoader.load("/gameplay/rain_drop_1.png");
        this.dropImages[1] = ImageLoader.load("/gameplay/rain_drop_2.png");
        this.dropImages[2] = ImageLoader.load("/gameplay/rain_drop_3.png");
        if (this.splashImages == null) {
            this.splashImages = new Sprite[3];
        }

        this.splashImages[0] = ImageLoader.load("/gameplay/scr_rain_1.png");
        this.splashImages[1] = ImageLoader.load("/gameplay/scr_rain_2.png");
        this.splashImages[2] = ImageLoader.load("/gameplay/scr_rain_3.png");
        this.heavyDropCount = 180;
        this.lightDropCount = 90;
        // The arrays are sized to the larger count so that either mode can index them; with 180
        // and 90 that size is 180.
        int maxCount = this.heavyDropCount;
        if (this.lightDropCount > maxCount) {
            maxCount = this.lightDropCount;
        }

        this.dropX = new int[maxCount];
        this.dropY = new int[maxCount];
        this.dropSpeed = new int[maxCount];

        for(int index = 0; index < maxCount; ++index) {
            // Positions fall from 0 to the screen size minus one, so App.screenWidth and
            // App.screenHeight must be nonzero here.
            this.dropX[index] = Math.abs(Rand.randomInt()) % App.screenWidth;
            this.dropY[index] = Math.abs(Rand.randomInt()) % App.screenHeight;
            this.dropSpeed[index] = Math.abs(Rand.randomBelow(5)) + 1;
        }

        this.timer = 0;
    }

    public final void update(long delta) {
        if (this.state == 0) {
            return;
        }

        // The chain compares constants: 3 >= 4 fails and 3 >= 3 holds, so speedMod always ends up
        // as -1.
        int speedMod = -5;
        if (3L >= 4L) {
            speedMod = -1;
        } else if (3L >= 3L) {
            speedMod = -1;
        } else if (3L >= 2L) {
            speedMod = -2;
        } else if (3L >= 1L) {
            speedMod = -3;
        }

        int dx;
        int index;
        if (this.state == 2) {
            // Integer division makes -1 / 2 equal 0, so light drops fall straight down, while
            // heavy drops get -2.
            dx = speedMod / 2;

            for(index = 0; index < this.lightDropCount; ++index) {
                this.dropX[index] += dx * this.dropSpeed[index];
                if (this.dropX[index] < 0) {
                    this.dropX[index] += App.screenWidth;
                }

                this.dropY[index] += 4 * this.dropSpeed[index];
                if (this.dropY[index] > App.screenHeight) {
                    this.dropY[index] -= App.screenHeight;
                }
            }
        } else {
            // Example: a heavy drop with speed 3 moves 6 pixels left and 72 down per update, and
            // wraps by one screen width or height when it leaves the edge.
            dx = speedMod << 1;

            for(index = 0; index < this.heavyDropCount; ++index) {
                this.dropX[index] += dx * this.dropSpeed[index];
                if (this.dropX[index] < 0) {
                    this.dropX[index] += App.screenWidth;
                }

                this.dropY[index] += 24 * this.dropSpeed[index];
                if (this.dropY[index] > App.screenHeight) {
                    this.dropY[index] -= App.screenHeight;
                }
            }
        }

        // delta is divided by 4096 before it is subtracted; when the timer runs out it restarts
        // somewhere from 3000 to 3999.
        this.timer = (int)(this.timer - delta / 4096L);
        if (this.timer <= 0) {
            Math.abs(Rand.randomInt());
            Math.abs(Rand.randomInt());
            this.timer = 3000 + Math.abs(Rand.randomInt()) % 1000;
            Math.abs(Rand.randomInt());
        }

        ScreenDrop drop;
        // A new splash appears once App.getTime() passes nextSplashTime, and the next one is
        // scheduled 400 to 799 time units later.
        if (App.getTime() > this.nextSplashTime) {
            drop = new ScreenDrop();
            drop.x = Math.abs(Rand.randomInt() % App.screenWidth);
            // y is held in 4096 fixed point and is divided by 4096 when drawn, while x is in plain
            // pixels; a new splash starts at frame 0 or 1.
            drop.y = Math.abs(Rand.randomInt() % App.screenHeight) << 12;
            drop.frame = Math.abs(Rand.randomInt() % 2);
            drop.age = 0L;
            this.splashes.addElement(drop);
            this.lastSplashTime = App.getTime();
            this.nextSplashTime = this.lastSplashTime + 400 + Math.abs(Rand.randomInt() % 400);
        }

        int count = this.splashes.size();

        // Walks backwards so that removeElementAt does not skip the element that slides into the
        // freed index.
        for(index = count - 1; index >= 0; --index) {
            ScreenDrop splash = (ScreenDrop)this.splashes.elementAt(index);
            // Example: frameTime 205 gives an elapsed of 50; a frame 1 splash then moves 2457
            // units, about 0.6 pixel, and after seven such updates its age of 350 passes 300 and
            // the frame advances.
            long elapsed = 1000L * Gameplay.race.frameTime / 4096L;
            if (splash.frame == 0) {
                splash.y += elapsed * 4096L * 6L / 1000L;
            } else if (splash.frame == 1) {
                splash.y += elapsed * 4096L * 12L / 1000L;
            }

            if (splash.frame == 2) {
                splash.y += elapsed * 4096L * 20L / 1000L;
            }

            splash.age += elapsed;
            if (splash.age > 300L) {
                ++splash.frame;
                splash.age = 0L;
            }

            // A splash leaves the list once its frame passes 2, so frames 0 to 2 are the ones that
            // index splashImages.
            if (splash.frame > 2) {
                this.splashes.removeElementAt(index);
            }
        }

    }

    public final void draw() {
        if (this.state == 0) {
            return;
        }

        // The same constant chain yields speedMod 2 here, so only every second drop is drawn: 90
        // of the 180 heavy drops and 45 of the 90 light ones.
        int speedMod = 2;
        if (3L >= 4L) {
            speedMod = 1;
        } else if (3L >= 3L) {
            speedMod = 2;
        } else if (3L >= 2L) {
            speedMod = 2;
        } else if (3L >= 1L) {
            speedMod = 2;
        }

        int index;
        int frame;
        if (this.state == 2) {
            // 16777215 is 0xFFFFFF, which is white.
            Renderer.setColor(16777215);

            for(index = 0; index < this.lightDropCount; index += speedMod) {
                Renderer.fillRect(this.dropX[index], this.dropY[index], 2, 2);
            }

        } else {
            if (this.dropImages[0] != null) {
                for(index = 0; index < this.heavyDropCount; index += speedMod) {
                    // Each drop picks a random sprite on every draw, so its image changes from
                    // frame to frame.
                    frame = Rand.randomBelow(3);
                    Renderer.drawSprite(this.dropImages[frame], this.dropX[index], this.dropY[index], 20);
                }
            }

            if (this.splashImages[0] != null) {
                int count = this.splashes.size();

                for(index = count - 1; index >= 0; --index) {
                    ScreenDrop splash = (ScreenDrop)this.splashes.elementAt(index);
                    if (splash.frame <= 2) {
                        Renderer.drawSprite(this.splashImages[splash.frame], splash.x, (int)splash.y / 4096, 36);
                    }
                }
            }

        }
    }
}
