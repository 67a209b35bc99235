// Stand-in for the game's Blocks: the blocks the mod names, and the few the host builds worlds of.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().air()));
    public static final Block STONE = register("stone", new Block(Properties.of()));
    /**
     * Dirt, moss block, sand and mud keep the default stone sound here, while the game gives each
     * its own sound type.
     */
    public static final Block DIRT = register("dirt", new Block(Properties.of()));
    public static final Block FARMLAND = register("farmland", new Block(Properties.of()));
    public static final Block WATER = register("water", new Block(Properties.of().liquid(Fluids.f_76193_)));
    public static final Block WHEAT = register("wheat", new CropBlock(Properties.of()));
    public static final Block f_50440_ = register("grass_block", new Block(Properties.of().m_60918_(SoundType.GRASS)));
    public static final Block f_152544_ = register("moss_block", new Block(Properties.of()));
    public static final Block f_49992_ = register("sand", new Block(Properties.of()));
    public static final Block f_220864_ = register("mud", new Block(Properties.of()));
    public static final Block f_50111_ = register("dandelion", new BushBlock(Properties.of()));
    public static final Block f_50112_ = register("poppy", new BushBlock(Properties.of()));
    public static final Block f_50120_ = register("oxeye_daisy", new BushBlock(Properties.of()));
    public static final Block f_50121_ = register("cornflower", new BushBlock(Properties.of()));
    public static final Block f_50621_ = register("cartography_table", new Block(Properties.of().m_60918_(SoundType.f_56736_)));

    private Blocks() {
    }

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
