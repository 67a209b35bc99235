/*
 * Checks that loading the mod registers exactly the expected blocks, items, entity types,
 * enchantment, creative tab and packets. It also checks that each insect type is fully wired, that
 * the tab lists its items in a set order, and that the launcher prints a summary after running the
 * world.
 */
package com.elneren.coccinellemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elneren.coccinellemod.insect.InsectSpecies;
import com.elneren.coccinellemod.registry.ModCreativeTabs;
import com.elneren.coccinellemod.registry.ModItems;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import org.junit.jupiter.api.Test;

import standin.EntityRendering;
import standin.Launcher;
import standin.ModLoader;

class LoadingTest {
    static {
        // Calling flatWorld initialises TestWorlds, whose static block loads the mod before any
        // test here reads the registries.
        TestWorlds.flatWorld();
    }

    /**
     * Keeps only this mod's entries, so vanilla entries never enter the comparisons, and returns
     * the name part that is compared with the plain strings below.
     */
    private static List<String> ids(IForgeRegistry<?> registry) {
        return registry.entries().keySet().stream()
                .filter(id -> id.getNamespace().equals(CoccinelleMod.MOD_ID))
                .map(ResourceLocation::m_135815_)
                .toList();
    }

    @Test
    void registersEveryEntryWithItsParts() {
        // Expected items are three fixed ones plus a captured item and a spawn egg for each
        // species; each species also has one entity type.
        List<String> items = new ArrayList<>(List.of("entomologist_journal", "bug_net", "insect_market_table"));
        List<String> types = new ArrayList<>();
        for (InsectSpecies species : InsectSpecies.COLLECTION) {
            items.add(species.capturedItemId());
            items.add(species.spawnEggId());
            types.add(species.id());
        }
        assertEquals(List.of("insect_market_table"), ids(ForgeRegistries.BLOCKS));
        // Both sides are sorted, so only the set of ids is checked, not registry order.
        assertEquals(items.stream().sorted().toList(), ids(ForgeRegistries.ITEMS).stream().sorted().toList());
        assertEquals(types.stream().sorted().toList(), ids(ForgeRegistries.ENTITY_TYPES).stream().sorted().toList());
        assertEquals(List.of("dexterity"), ids(ForgeRegistries.ENCHANTMENTS));
        assertEquals(List.of("coccinelle_tab"), ids(ForgeRegistries.CREATIVE_MODE_TABS));
        // Sums the messages over every channel in the mod's namespace, so the four packets may be
        // split across channels.
        assertEquals(4, NetworkRegistry.CHANNELS.stream()
                .filter(channel -> channel.getName().getNamespace().equals(CoccinelleMod.MOD_ID))
                .mapToInt(channel -> channel.messageCount()).sum());

        // Each insect entity type must have attributes, a spawn placement and a renderer; the id
        // serves as the failure message.
        for (String id : types) {
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(CoccinelleMod.MOD_ID, id));
            assertTrue(ModLoader.hasAttributes(type), id);
            assertTrue(SpawnPlacements.isRegistered(type), id);
            assertNotNull(EntityRendering.renderer(type), id);
        }
        assertEquals(20, ModLoader.layerDefinitions().size());
    }

    @Test
    void creativeTabListsJournalNetTableThenCapturedInsectsThenEggs() {
        List<Object> expected = new ArrayList<>(List.of(ModItems.ENTOMOLOGIST_JOURNAL.get(), ModItems.BUG_NET.get(),
                ModItems.INSECT_MARKET_TABLE.get()));
        for (InsectSpecies species : InsectSpecies.COLLECTION) {
            expected.add(ModItems.CAPTURED_INSECTS.get(species).get());
        }
        for (InsectSpecies species : InsectSpecies.COLLECTION) {
            expected.add(ModItems.SPAWN_EGGS.get(species).get());
        }
        List<ItemStack> shown = ModCreativeTabs.COCCINELLE_TAB.get().getDisplayItems();
        // Compared as a list, so both the content and the COLLECTION order of the insects and eggs
        // must match.
        assertEquals(expected, shown.stream().map(ItemStack::m_41720_).toList());
        assertEquals(ModItems.ENTOMOLOGIST_JOURNAL.get(), ModCreativeTabs.COCCINELLE_TAB.get().getIconItem().m_41720_());
    }

    @Test
    void launcherStartsTheWorldAndListsItsEntities() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured and System.out is restored in finally, so a failing launch does not
        // leave later tests writing into the buffer.
        System.setOut(new PrintStream(printed));
        try {
            Launcher.main(new String[] {"20"});
        } finally {
            System.setOut(out);
        }
        String text = printed.toString();
        // 43 items is 3 fixed items plus 2 per species for 20 species, which matches the 20 entity
        // types.
        assertTrue(text.contains("coccinellemod loaded with 1 block, 43 items, 20 entity types, 1 enchantment, 1 creative tab and 4 packets"), text);
        assertTrue(text.contains("After 20 ticks"), text);
        assertTrue(text.contains("minecraft:player"), text);
    }
}
