// Stand-in for the game's MobEffects: the effects the mod gives.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect f_19614_ = new MobEffect("poison");

    private MobEffects() {
    }
}
