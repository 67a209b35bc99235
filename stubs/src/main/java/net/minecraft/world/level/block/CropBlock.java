// Stand-in for the game's CropBlock: a plant on farmland that grows through ages 0 to 7.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class CropBlock extends BushBlock {
    public static final int MAX_AGE = 7;
    private final BlockState[] states = new BlockState[MAX_AGE + 1];

    public CropBlock(BlockBehaviour.Properties properties) {
        super(properties);
        states[0] = m_49966_();
        for (int age = 1; age <= MAX_AGE; age++) {
            states[age] = new BlockState(this, age);
        }
    }

    public BlockState getStateForAge(int age) {
        return states[Math.min(age, MAX_AGE)];
    }

    @Override
    protected boolean mayPlaceOn(BlockState ground) {
        return ground.m_60713_(Blocks.FARMLAND);
    }

    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        return state.age() < MAX_AGE;
    }

    /**
     * Bone meal adds one age here; the game's CropBlock adds a random 2 to 5, capped at 7.
     */
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        level.m_46597_(pos, getStateForAge(state.age() + 1));
    }
}
