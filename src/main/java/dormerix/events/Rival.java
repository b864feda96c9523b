/*
 * A rival driver's career record: skill values, aggression, win count, car model, colour, portrait
 * and recent finishing places.
 */
package dormerix.events;

public final class Rival {
    public long skill;
    public long baseSkill;
    public int aggression;
    public int wins;
    public int carModel;
    public int colorIndex;
    public int portrait;
    /**
     * Four finishing places, all zero for a new rival.
     */
    public int[] finishes = new int[4];

    public Rival(long skill, long baseSkill, int aggression, int wins, int carModel, int colorIndex, int portrait) {
        this.skill = skill;
        this.baseSkill = baseSkill;
        this.aggression = aggression;
        this.wins = wins;
        this.carModel = carModel;
        this.colorIndex = colorIndex;
        this.portrait = portrait;
    }
}
