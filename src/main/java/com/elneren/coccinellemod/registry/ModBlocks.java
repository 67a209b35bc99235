/*
 * Declares the block registry and its one entry, the insect market table. The block is built
 * lazily when Forge fires block registration, and the matching block item in ModItems looks it up
 * through INSECT_MARKET_TABLE.
 */
package com.elneren.coccinellemod.registry;

import com.elneren.coccinellemod.block.InsectMarketTableBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "coccinellemod");

    /**
     * The supplier runs only during registration, so calling get() on this object any earlier
     * throws.
     */
    public static final RegistryObject<Block> INSECT_MARKET_TABLE = BLOCKS.register(
            "insect_market_table",
            () -> new InsectMarketTableBlock(BlockBehaviour.Properties
                    .m_60926_(Blocks.f_50621_)
                    .m_60918_(SoundType.f_56736_)
                    .m_60955_()));
}
