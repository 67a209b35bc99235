// Stand-in for the game's EnchantmentCategory: the items an enchantment may go on.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.world.item.Item;

/**
 * A plain class here, while the game's EnchantmentCategory is an enum.
 */
public class EnchantmentCategory {
    private final String name;
    private final Predicate<Item> predicate;

    private EnchantmentCategory(String name, Predicate<Item> predicate) {
        this.name = name;
        this.predicate = predicate;
    }

    public static EnchantmentCategory create(String name, Predicate<Item> predicate) {
        return new EnchantmentCategory(name, predicate);
    }

    public boolean canEnchant(Item item) {
        return predicate.test(item);
    }

    @Override
    public String toString() {
        return name;
    }
}
