package dormerix.events;

/**
 * Holds the shared race; App sets its track and its frame time.
 */
public final class Gameplay {
    // the one race, held from class load on: Scheduler.race reads it once
    public static Race race = new Race();
}
