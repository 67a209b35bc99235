// Stand-in for the game's EntityDataSerializers: the value kinds entities sync.
package net.minecraft.network.syncher;

import net.minecraft.world.item.ItemStack;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>(value -> value);
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>(value -> value);
    public static final EntityDataSerializer<Float> f_135029_ = new EntityDataSerializer<>(value -> value);
    /**
     * Copy only; the game's serializers also write and read network buffers.
     */
    public static final EntityDataSerializer<ItemStack> ITEM_STACK = new EntityDataSerializer<>(ItemStack::copy);

    private EntityDataSerializers() {
    }
}
