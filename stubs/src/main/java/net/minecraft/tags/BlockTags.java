// Stand-in for the game's BlockTags: the dirt and flowers tags.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BlockTags {
    /**
     * Fixed members; the game loads tag contents from data packs.
     */
    public static final TagKey<Block> f_144274_ = new TagKey<>("dirt",
            Set.of(Blocks.DIRT, Blocks.f_50440_, Blocks.f_152544_, Blocks.f_220864_));
    public static final TagKey<Block> f_13041_ = new TagKey<>("flowers",
            Set.of(Blocks.f_50111_, Blocks.f_50112_, Blocks.f_50120_, Blocks.f_50121_));

    private BlockTags() {
    }
}
