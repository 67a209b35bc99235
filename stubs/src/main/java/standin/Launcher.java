// Host stand-in: the launcher. It loads the mods, prints what each registered, builds the flat
// world, puts one player in it, runs the number of ticks given (default 1200) and prints the
// world's entities.
package standin;

import java.util.List;
import java.util.Locale;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public final class Launcher {
    private Launcher() {
    }

    public static void main(String[] args) {
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 1200;
        ModLoader.load();
        for (String modId : ModLoader.modIds()) {
            int packets = NetworkRegistry.CHANNELS.stream()
                    .filter(channel -> channel.getName().getNamespace().equals(modId))
                    .mapToInt(SimpleChannel::messageCount)
                    .sum();
            System.out.printf("%s loaded with %s, %s, %s, %s, %s and %d packets%n", modId,
                    count(ForgeRegistries.BLOCKS, modId, "block"), count(ForgeRegistries.ITEMS, modId, "item"),
                    count(ForgeRegistries.ENTITY_TYPES, modId, "entity type"), count(ForgeRegistries.ENCHANTMENTS, modId, "enchantment"),
                    count(ForgeRegistries.CREATIVE_MODE_TABS, modId, "creative tab"), packets);
            for (IForgeRegistry<?> registry : ForgeRegistries.ALL) {
                System.out.printf("  %s: %s%n", registry.getRegistryKey().m_135782_().m_135815_(), String.join(", ", ids(registry, modId)));
            }
        }

        IntegratedGame game = new IntegratedGame(IntegratedGame.flatWorld(1L));
        ServerPlayer player = game.join("Player", 0.5D, IntegratedGame.GROUND_Y + 1, 0.5D);
        System.out.printf("World: flat plains, day time %d; %s joined at %s%n", game.level.m_46468_(), player.getName(), player.m_20182_());
        game.run(ticks);

        List<Entity> entities = game.level.entities();
        System.out.printf("After %d ticks (day time %d), %d entities:%n", ticks, game.level.m_46468_(), entities.size());
        for (Entity entity : entities) {
            System.out.printf(Locale.ROOT, "  %-32s %8.2f %7.2f %8.2f%n", entity.getType(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        }
    }

    private static String count(IForgeRegistry<?> registry, String modId, String noun) {
        int count = ids(registry, modId).size();
        return count + " " + noun + (count == 1 ? "" : "s");
    }

    private static List<String> ids(IForgeRegistry<?> registry, String modId) {
        return registry.entries().keySet().stream()
                .filter(id -> id.getNamespace().equals(modId))
                .map(ResourceLocation::m_135815_)
                .toList();
    }
}
