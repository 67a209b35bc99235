// Host stand-in: the integrated game of a single-player world, one server level and this process's
// client. It builds the flat world, lets players join, log in again and respawn (posting the Forge
// player events), and ticks the server then the client.
package standin;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class IntegratedGame {
    public static final int GROUND_Y = 63;
    public static final int RADIUS = 32;

    public final ServerLevel level;
    public final Minecraft client = Minecraft.m_91087_();

    public IntegratedGame(ServerLevel level) {
        this.level = level;
    }

    /**
     * A plains world in the morning: grass over dirt over stone from -32 to 31 on x and z with its
     * surface at y 64, a few flowers, a wheat patch on farmland and a small pond.
     */
    public static ServerLevel flatWorld(long seed) {
        ServerLevel level = new ServerLevel(seed);
        for (int x = -RADIUS; x < RADIUS; x++) {
            for (int z = -RADIUS; z < RADIUS; z++) {
                level.setBlock(new BlockPos(x, GROUND_Y - 3, z), Blocks.STONE.m_49966_());
                level.setBlock(new BlockPos(x, GROUND_Y - 2, z), Blocks.DIRT.m_49966_());
                level.setBlock(new BlockPos(x, GROUND_Y - 1, z), Blocks.DIRT.m_49966_());
                level.setBlock(new BlockPos(x, GROUND_Y, z), Blocks.f_50440_.m_49966_());
            }
        }
        Block[] flowers = {Blocks.f_50111_, Blocks.f_50112_, Blocks.f_50120_, Blocks.f_50121_};
        int[][] flowerSpots = {{5, 3}, {-4, 6}, {8, -7}, {-9, -3}, {14, 12}, {-15, -14}, {18, -2}, {-2, -18}};
        for (int i = 0; i < flowerSpots.length; i++) {
            level.setBlock(new BlockPos(flowerSpots[i][0], GROUND_Y + 1, flowerSpots[i][1]), flowers[i % flowers.length].m_49966_());
        }
        for (int x = 3; x <= 6; x++) {
            for (int z = -4; z <= -2; z++) {
                level.setBlock(new BlockPos(x, GROUND_Y, z), Blocks.FARMLAND.m_49966_());
                level.setBlock(new BlockPos(x, GROUND_Y + 1, z), ((CropBlock) Blocks.WHEAT).getStateForAge((x + z) & 3));
            }
        }
        for (int x = -9; x <= -5; x++) {
            for (int z = 8; z <= 11; z++) {
                level.setBlock(new BlockPos(x, GROUND_Y, z), Blocks.WATER.m_49966_());
                level.setBlock(new BlockPos(x, GROUND_Y - 1, z), Blocks.WATER.m_49966_());
            }
        }
        level.setDayTime(1000L);
        return level;
    }

    /** A new player joins at the position: the client connects, then the log-in event is posted. */
    public ServerPlayer join(String name, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level, name);
        player.m_7678_(x, y, z, 0.0F, 0.0F);
        level.m_7967_(player);
        login(player);
        return player;
    }

    /** The player (already in the world) logs in again with a fresh client. */
    public void login(ServerPlayer player) {
        client.connect(level, player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** The player respawns: a new ServerPlayer replaces it and PlayerEvent.Clone is posted. */
    public ServerPlayer respawn(ServerPlayer old) {
        ServerPlayer player = new ServerPlayer(level, old.getName());
        player.m_7678_(0.5D, GROUND_Y + 1, 0.5D, 0.0F, 0.0F);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, true));
        old.m_146870_();
        level.m_7967_(player);
        client.connect(level, player);
        return player;
    }

    public void tick() {
        level.tick();
        client.tick();
    }

    public void run(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tick();
        }
    }
}
