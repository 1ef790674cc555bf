/*
 * Mob effect that runs the base clampHealth logic, then lowers the entity's health to its max
 * health if it is above it.
 */
package app.render;

public class HealthClampEffect extends MobEffect {

		public HealthClampEffect(EffectCategory category, int i) {
			super(category, i);
		}

		@Override
		public void clampHealth(LivingEntity entity, AttributeMap attributes, int amplifier) {
			super.clampHealth(entity, attributes, amplifier);
			if (entity.getHealth() > entity.getMaxHealth()) {
				entity.setHealth(entity.getMaxHealth());
			}
		}
	}
