/*
 * Declares three callbacks and a race constant, which is read from Gameplay.race when the
 * interface initializes.
 */
package dormerix.events;

public interface Scheduler {
    Race race = Gameplay.race;

    void onStart();

    void onUpdate();

    void onStop();
}
