// Stand-in for the host game's interface of mobs that shoot at a target.
package app.render;

public interface RangedAttackMob {
    void performRangedAttack(LivingEntity target, float power);
}
