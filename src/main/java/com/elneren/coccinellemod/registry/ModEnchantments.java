/*
 * Holds the enchantment registry, with one entry that builds a DexterityEnchantment through its
 * no-argument constructor at registration time.
 */
package com.elneren.coccinellemod.registry;

import com.elneren.coccinellemod.enchantment.DexterityEnchantment;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEnchantments {
    public static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "coccinellemod");

    public static final RegistryObject<Enchantment> DEXTERITY =
            ENCHANTMENTS.register("dexterity", DexterityEnchantment::new);

    /**
     * Private, so the class only holds static registry fields.
     */
    private ModEnchantments() {
    }
}
