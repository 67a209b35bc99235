// Stand-in for the game's BlockState: a block with its age (crops) and what follows from its block.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class BlockState {
    private final Block block;
    private final int age;

    public BlockState(Block block, int age) {
        this.block = block;
        this.age = age;
    }

    public Block m_60734_() {
        return block;
    }

    public int age() {
        return age;
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return tag.contains(block);
    }

    /**
     * Only the full cube or nothing; the game's collision shapes can be any set of boxes, such as
     * slabs.
     */
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return block.properties().hasCollision ? VoxelShape.BLOCK : VoxelShape.EMPTY;
    }

    public boolean m_60710_(LevelReader level, BlockPos pos) {
        return block.canSurvive(this, level, pos);
    }

    public boolean isAir() {
        return block.properties().air;
    }

    public FluidState getFluidState() {
        return new FluidState(block.properties().fluid);
    }

    @Override
    public String toString() {
        return block + (age > 0 ? "[age=" + age + "]" : "");
    }
}
