/*
 * Keeps a hit count for each of four car parts and preloads the damage overlay images when an
 * instance is constructed.
 */
package dormerix.events;

import dormerix.graphics.ImageLoader;

public final class CarDamage {
    private int[] damage = new int[4];

    public CarDamage() {
        ImageLoader.preload("/damage/car_body.png");
        ImageLoader.preload("/damage/car_bump_mid.png");
        ImageLoader.preload("/damage/car_bump_red.png");
        ImageLoader.preload("/damage/car_f_l_mid.png");
        ImageLoader.preload("/damage/car_f_l_red.png");
        ImageLoader.preload("/damage/car_f_r_mid.png");
        ImageLoader.preload("/damage/car_f_r_red.png");
        ImageLoader.preload("/damage/car_r_mid.png");
        ImageLoader.preload("/damage/car_r_red.png");
    }

    // damage per part stops growing once it has passed 20
    public final void addDamage(int part) {
        // part must be 0 to 3, or the array access throws; a part at 20 still rises to 21, then
        // stays there.
        if (this.damage[part] > 20) {
            return;
        }

        this.damage[part]++;
    }

    /**
     * Sets all four counts back to zero.
     */
    public final void resetDamage() {
        for(int index = 0; index < this.damage.length; ++index) {
            this.damage[index] = 0;
        }

    }
}
