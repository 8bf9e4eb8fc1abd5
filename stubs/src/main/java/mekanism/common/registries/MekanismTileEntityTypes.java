// Stand-in for Mekanism 10.7's block entity types: the Energized Smelter, and one factory type per tier and factory type.
package mekanism.common.registries;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

import mekanism.common.content.blocktype.FactoryType;
import mekanism.common.tier.FactoryTier;
import mekanism.common.tile.machine.TileEntityEnergizedSmelter;

import net.minecraft.world.level.block.entity.BlockEntityType;

public final class MekanismTileEntityTypes {
    private static final BlockEntityType<TileEntityEnergizedSmelter> SMELTER = new BlockEntityType<>("energized_smelter");
    public static final Supplier<BlockEntityType<TileEntityEnergizedSmelter>> ENERGIZED_SMELTER = () -> SMELTER;
    private static final Map<String, BlockEntityType<?>> FACTORIES = new HashMap<>();

    public static synchronized Supplier<BlockEntityType<?>> getFactoryTile(FactoryTier tier, FactoryType type) {
        // Each type is made on first request and cached by name, for example
        // basic_smelting_factory, where Mekanism registers every type at startup.
        BlockEntityType<?> factory = FACTORIES.computeIfAbsent((tier + "_" + type + "_factory").toLowerCase(Locale.ROOT), BlockEntityType::new);
        return () -> factory;
    }
}
