// Stand-in for the game's DamageSources: the factory of damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    public DamageSource m_269333_(LivingEntity attacker) {
        return new DamageSource("mob", attacker);
    }

    public DamageSource fall() {
        return new DamageSource("fall", null);
    }

    public DamageSource generic() {
        return new DamageSource("generic", null);
    }
}
