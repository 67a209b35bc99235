/*
 * Registers one creative tab whose icon is the entomologist journal and whose contents are read
 * from ModItems. Both run only when the tab is built, so every item lookup happens after the items
 * exist.
 */
package com.elneren.coccinellemod.registry;

import com.elneren.coccinellemod.insect.InsectSpecies;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "coccinellemod");

    public static final RegistryObject<CreativeModeTab> COCCINELLE_TAB = CREATIVE_MODE_TABS.register("coccinelle_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.coccinellemod"))
                    .m_257737_(() -> ModItems.ENTOMOLOGIST_JOURNAL.get().m_7968_())
                    .m_257501_((parameters, output) -> {
                        output.m_246326_(ModItems.ENTOMOLOGIST_JOURNAL.get());
                        output.m_246326_(ModItems.BUG_NET.get());
                        output.m_246326_(ModItems.INSECT_MARKET_TABLE.get());
                        for (InsectSpecies species : InsectSpecies.COLLECTION) {
                            // Relies on ModItems having filled both maps for every species in
                            // COLLECTION; a species missing from a map would make get(species)
                            // return null and throw here.
                            output.m_246326_(ModItems.CAPTURED_INSECTS.get(species).get());
                        }
                        for (InsectSpecies species : InsectSpecies.COLLECTION) {
                            output.m_246326_(ModItems.SPAWN_EGGS.get(species).get());
                        }
                    })
                    .m_257652_());
}
