// Stand-in for Forge's ForgeRegistries, and the host's lookup of a registry by its key.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;

public final class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new IForgeRegistry<>(key("block"));
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>(key("item"));
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new IForgeRegistry<>(key("entity_type"));
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = new IForgeRegistry<>(key("enchantment"));
    public static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = new IForgeRegistry<>(Registries.f_279569_);

    /** The registries in the order the loader fires their registration events. */
    public static final List<IForgeRegistry<?>> ALL = List.of(BLOCKS, ITEMS, ENTITY_TYPES, ENCHANTMENTS, CREATIVE_MODE_TABS);

    private ForgeRegistries() {
    }

    private static <T> ResourceKey<Registry<T>> key(String name) {
        return ResourceKey.createRegistryKey(new ResourceLocation("minecraft", name));
    }

    @SuppressWarnings("unchecked")
    static <T> IForgeRegistry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        // Only the registries in ALL are found; Forge's DeferredRegister also takes other registry
        // keys.
        return (IForgeRegistry<T>) ALL.stream()
                .filter(registry -> registry.getRegistryKey().equals(key))
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No registry " + key));
    }
}
