/*
 * Checks CarDamage's private damage counters, read by reflection, through repeated hits and a
 * reset.
 */
package dormerix.events;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import dormerix.graphics.ImageLoader;

import java.lang.reflect.Field;
import org.junit.jupiter.api.Test;

class CarDamageTest {
    @Test
    void damageStopsPastTwentyAndResets() throws Exception {
        CarDamage carDamage = new CarDamage();
        // The damage image must be on the class path for this test; load gives null when it is
        // not.
        assertNotNull(ImageLoader.load("/damage/car_r_red.png"));
        Field field = CarDamage.class.getDeclaredField("damage");
        field.setAccessible(true);
        int[] damage = (int[]) field.get(carDamage);

        for (int hit = 0; hit < 30; ++hit) {
            carDamage.addDamage(1);
        }
        carDamage.addDamage(3);
        // Thirty calls to addDamage(1) leave that counter at 21, so it stops once past twenty. The
        // one addDamage(3) adds 1 in its own slot.
        assertArrayEquals(new int[]{0, 21, 0, 1}, damage);

        carDamage.resetDamage();
        // Reset clears the same array in place, so the reference taken earlier sees the zeros.
        assertArrayEquals(new int[4], damage);
    }
}
