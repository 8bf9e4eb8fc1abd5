// Stand-in for Mekanism 10.7's factory: a factory type, and an input and output slot for each process of its tier.
package mekanism.common.tile.factory;

import java.util.Arrays;

import mekanism.common.content.blocktype.FactoryType;
import mekanism.common.registries.MekanismTileEntityTypes;
import mekanism.common.tier.FactoryTier;
import mekanism.common.tile.base.TileEntityMekanism;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;

public abstract class TileEntityFactory<RECIPE> extends TileEntityMekanism {
    private final FactoryType type;
    public final ItemStack[] inputs;
    public final ItemStack[] outputs;

    protected TileEntityFactory(FactoryTier tier, FactoryType type, BlockPos pos) {
        super(MekanismTileEntityTypes.getFactoryTile(tier, type).get(), pos);
        this.type = type;
        // Plain arrays hold the stacks, 3 entries for BASIC, with no stack limit, where Mekanism
        // uses inventory slots.
        inputs = new ItemStack[tier.processes];
        outputs = new ItemStack[tier.processes];
        Arrays.fill(inputs, ItemStack.EMPTY);
        Arrays.fill(outputs, ItemStack.EMPTY);
    }

    public FactoryType getFactoryType() {
        return type;
    }
}
