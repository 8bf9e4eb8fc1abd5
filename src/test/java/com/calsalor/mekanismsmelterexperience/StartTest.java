/*
 * Checks that the mod's start registers the expel payload, puts fluid capability providers on the
 * smelter and on every smelting factory tier, and leaves the smelter with the mixin's interface.
 */
package com.calsalor.mekanismsmelterexperience;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calsalor.mekanismsmelterexperience.api.ISmelterExperienceHolder;
import com.calsalor.mekanismsmelterexperience.network.ExpelExperiencePayload;

import host.ExampleStart;

import mekanism.common.content.blocktype.FactoryType;
import mekanism.common.registries.MekanismTileEntityTypes;
import mekanism.common.tier.FactoryTier;
import mekanism.common.tile.machine.TileEntityEnergizedSmelter;

import net.minecraft.core.BlockPos;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startRegistersThePayloadAndTheSmelterCapabilitiesWithTheMixinsApplied() {
        ExampleStart.start();

        assertEquals("1", PayloadRegistrar.PLAY_TO_SERVER.get(ExpelExperiencePayload.TYPE.id()).version());
        var providers = Capabilities.FluidHandler.BLOCK.providers;
        assertTrue(providers.containsKey(MekanismTileEntityTypes.ENERGIZED_SMELTER.get()));
        for (FactoryTier tier : FactoryTier.values()) {
            assertTrue(providers.containsKey(MekanismTileEntityTypes.getFactoryTile(tier, FactoryType.SMELTING).get()), tier.name());
        }
        // One smelter plus one per tier: this equals 5 only if there are four tiers and no other
        // block has a provider.
        assertEquals(5, providers.size());
        assertInstanceOf(ISmelterExperienceHolder.class, new TileEntityEnergizedSmelter(new BlockPos(0, 0, 0)));
    }
}
