/*
 * Shows a captured insect's stats in its tooltip. Each item instance is bound to one species. The
 * specimen's size is read from the stack and turned into rarity, size, average, top-percent and
 * price lines through InsectMeasurements.
 */
package com.elneren.coccinellemod.item;

import com.elneren.coccinellemod.insect.InsectMeasurements;
import com.elneren.coccinellemod.insect.InsectSpecies;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class CapturedInsectItem extends Item {
    /**
     * The species is fixed when the item is constructed; the size varies per stack and is stored
     * on the stack.
     */
    private final InsectSpecies species;

    public CapturedInsectItem(InsectSpecies species, Properties properties) {
        super(properties);
        this.species = species;
    }

    public InsectSpecies species() {
        return species;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The stored size drives the top-percent and price lines, so a stack carrying no size
        // still shows whatever value readCapturedSize returns for it.
        float sizeMm = InsectMeasurements.readCapturedSize(stack, species);
        int topPercent = InsectMeasurements.topPercent(species, sizeMm);
        // The rarity key uses the enum name lower-cased with Locale.ROOT, so RARE always becomes
        // "tooltip.coccinellemod.rarity.rare", whatever the player's locale.
        tooltip.add(Component.m_237115_("tooltip.coccinellemod.rarity."
                + species.rarity().name().toLowerCase(Locale.ROOT))
                .m_130940_(rarityColor()));
        tooltip.add(Component.m_237110_("tooltip.coccinellemod.size", formatSize(sizeMm))
                .m_130940_(ChatFormatting.DARK_GREEN));
        tooltip.add(Component.m_237110_("tooltip.coccinellemod.average", formatSize(species.averageSizeMm()))
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237110_("tooltip.coccinellemod.top", topPercent)
                .m_130940_(topPercent <= 20 ? ChatFormatting.GOLD : ChatFormatting.DARK_AQUA));
        int price = InsectMeasurements.price(species, sizeMm);
        // Only a price of exactly 1 uses the singular key; 0 and every larger value use the plural
        // key.
        tooltip.add(Component.m_237110_(price == 1 ? "tooltip.coccinellemod.price.one"
                : "tooltip.coccinellemod.price.many", price)
                .m_130940_(ChatFormatting.GRAY));
    }

    private static String formatSize(float value) {
        // Locale.ROOT keeps a period as the decimal mark, and one decimal place rounds, so 12.36
        // is shown as "12.4".
        return String.format(Locale.ROOT, "%.1f", value);
    }

    private ChatFormatting rarityColor() {
        // The switch has no default, so adding a rarity constant stops this from compiling until
        // it is given a color.
        return switch (species.rarity()) {
            case COMMON -> ChatFormatting.GREEN;
            case UNCOMMON -> ChatFormatting.AQUA;
            case RARE -> ChatFormatting.LIGHT_PURPLE;
            case EPIC -> ChatFormatting.GOLD;
            case LEGENDARY -> ChatFormatting.YELLOW;
        };
    }

}
