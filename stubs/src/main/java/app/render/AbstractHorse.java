// Stand-in for the host game's horse base: saddle, eat/stand/mouth animation amounts and tail counter.
package app.render;

public class AbstractHorse extends Mob {
    public boolean saddled;
    public float eatAnim, standAnim, mouthAnim;
    public int tailCounter;

    public AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) {
        super(type, level);
    }

    public boolean isSaddled() { return saddled; }

    public float getEatAnim(float partialTick) { return eatAnim; }

    public float getStandAnim(float partialTick) { return standAnim; }

    public float getMouthAnim(float partialTick) { return mouthAnim; }

    public static int getTailCounter(AbstractHorse horse) { return horse.tailCounter; }
}
