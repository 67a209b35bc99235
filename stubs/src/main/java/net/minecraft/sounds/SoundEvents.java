// Stand-in for the game's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

/**
 * The two note block holders are built with a null key, so asking them for their key gives an
 * empty Optional; the game's registered holders carry their key.
 */
public final class SoundEvents {
    public static final SoundEvent f_12317_ = sound("entity.player.attack.sweep");
    public static final SoundEvent f_11741_ = sound("entity.bee.hurt");
    public static final SoundEvent f_11740_ = sound("entity.bee.death");
    public static final SoundEvent f_12019_ = sound("entity.item.pickup");
    public static final SoundEvent f_12387_ = sound("entity.slime.jump");
    public static final SoundEvent f_12507_ = sound("entity.villager.no");
    public static final SoundEvent f_12509_ = sound("entity.villager.yes");
    public static final SoundEvent f_11871_ = sound("entity.experience_orb.pickup");
    public static final Holder.Reference<SoundEvent> f_12210_ = new Holder.Reference<>(null, sound("block.note_block.bell"));
    public static final Holder.Reference<SoundEvent> f_12215_ = new Holder.Reference<>(null, sound("block.note_block.hat"));

    private SoundEvents() {
    }

    private static SoundEvent sound(String name) {
        return new SoundEvent(new ResourceLocation("minecraft", name));
    }
}
