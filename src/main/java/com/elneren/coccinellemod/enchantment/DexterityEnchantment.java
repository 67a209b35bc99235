/*
 * Defines an enchantment limited to BugNetItem stacks in either hand, whose level-based values
 * step by 10 per level.
 */
package com.elneren.coccinellemod.enchantment;

import com.elneren.coccinellemod.item.BugNetItem;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class DexterityEnchantment extends Enchantment {
    public static final EnchantmentCategory BUG_NET =
            EnchantmentCategory.create("bug_net", item -> item instanceof BugNetItem);

    public DexterityEnchantment() {
        super(Rarity.COMMON, BUG_NET, new EquipmentSlot[]{EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND});
    }

    @Override
    public int m_6183_(int level) {
        // Level 1 gives 1, level 2 gives 11 and level 3 gives 21; the next override adds 50 to
        // each.
        return 1 + (level - 1) * 10;
    }

    @Override
    public int m_6175_(int level) {
        return m_6183_(level) + 50;
    }

    @Override
    public int m_6586_() {
        return 3;
    }
}
