// Stand-in for Mekanism 10.7's Energized Smelter.
package mekanism.common.tile.machine;

import mekanism.common.registries.MekanismTileEntityTypes;
import mekanism.common.tile.prefab.TileEntityElectricMachine;

import net.minecraft.core.BlockPos;

public class TileEntityEnergizedSmelter extends TileEntityElectricMachine {
    /**
     * Takes no block state here, unlike Minecraft's block entity constructors, which take both a
     * position and a state.
     */
    public TileEntityEnergizedSmelter(BlockPos pos) {
        super(MekanismTileEntityTypes.ENERGIZED_SMELTER.get(), pos);
    }
}
