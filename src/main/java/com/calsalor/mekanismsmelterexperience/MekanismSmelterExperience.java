/*
 * Registers the mod's one client-to-server payload and adds a fluid handler capability to
 * Mekanism's smelting machines. The constructor hooks payload and capability registration on the
 * mod event bus, and a tag-reload listener on the game event bus. Capability registration covers
 * the Energized Smelter and the smelting factory of every tier. The provider hands out the
 * holder's own fluid handler, but only when the block entity reports that it is a smelter. Each
 * tag reload clears the experience fluid cache so that the fluid is chosen again against the new
 * tags.
 */
package com.calsalor.mekanismsmelterexperience;

import com.mojang.logging.LogUtils;
import com.calsalor.mekanismsmelterexperience.api.ISmelterExperienceHolder;
import com.calsalor.mekanismsmelterexperience.network.ExpelExperiencePayload;
import com.calsalor.mekanismsmelterexperience.util.ExperienceFluidHelper;

import mekanism.common.content.blocktype.FactoryType;
import mekanism.common.registries.MekanismTileEntityTypes;
import mekanism.common.tier.FactoryTier;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.TagsUpdatedEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.slf4j.Logger;

/**
 * Mekanism Smelter Experience
 * Main mod class with FluidHandler capability registration
 */
@Mod(MekanismSmelterExperience.MODID)
public class MekanismSmelterExperience {

    public static final String MODID = "mekanismsmelterexperience";
    public static final Logger LOGGER = LogUtils.getLogger();

    public MekanismSmelterExperience(IEventBus modEventBus) {
        LOGGER.info("Initializing Mekanism Smelter Experience mod");

        // Payload and capability registration events fire on the mod bus, so their listeners go
        // here, while the tag reload listener goes on the game bus below.
        modEventBus.addListener(this::registerPayloadHandlers);
        modEventBus.addListener(this::registerCapabilities);

        // -------------------------------------------------------------------------------------------------------------
        //                                               Tag Update
        // -------------------------------------------------------------------------------------------------------------
        NeoForge.EVENT_BUS.addListener(this::onTagsUpdated);
    }

    /**
     * Registers network payload handlers (client to server)
     */
    private void registerPayloadHandlers(RegisterPayloadHandlersEvent event) {
        // The string is the network protocol version for this registrar, and client and server
        // must report the same one for the payload to be accepted.
        final PayloadRegistrar registrar = event.registrar("1");

        // -------------------------------------------------------------------------------------------------------------
        //                                               Payloads
        // -------------------------------------------------------------------------------------------------------------
        registrar.playToServer(
                ExpelExperiencePayload.TYPE,
                ExpelExperiencePayload.STREAM_CODEC,
                (payload, context) -> ExpelExperiencePayload.handle(payload, context)
        );
    }

    // -----------------------------------------------------------------------------------------------------------------
    //                                               Capability Registration
    // -----------------------------------------------------------------------------------------------------------------
    /**
     * Registers FluidHandler capability for the Energized Smelter and all smelting factories
     */
    private void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Runs once per capability registration event, before any provider lambda below is
        // queried.
        LOGGER.info("Registering FluidHandler capability for Mekanism Smelters");

        // The standalone smelter is not one of the factory types, so it is registered on its own
        // before the tier loop.
        registerSmelterFluid(event, MekanismTileEntityTypes.ENERGIZED_SMELTER.get());

        // Iterating the tier enum gives every smelting factory the same provider, so a tier added
        // to the enum is covered without a change here.
        for (FactoryTier tier : FactoryTier.values()) {
            registerSmelterFluid(event, MekanismTileEntityTypes.getFactoryTile(tier, FactoryType.SMELTING).get());
        }
    }

    private static void registerSmelterFluid(RegisterCapabilitiesEvent event, BlockEntityType<?> type) {
        // The side argument is ignored, so every face, and a null side, gets the same handler.
        event.registerBlockEntity(
            Capabilities.FluidHandler.BLOCK,
            type,
            (be, side) -> {
                // Verify this is a smelter and expose its fluid handler
                if (be instanceof ISmelterExperienceHolder holder
                        && holder.mekanismsmelterexp$isSmelter()) {
                    // The handler comes from the holder, and the interface default returns null.
                    return holder.mekanismsmelterexp$getFluidHandler();
                }
                // A null result tells the capability system this block entity has no fluid
                // handler, so pipes and tanks will not connect to it.
                return null;
            }
        );
    }

    // -----------------------------------------------------------------------------------------------------------------
    //                                                Tag Updates
    // -----------------------------------------------------------------------------------------------------------------
    /**
     * Reset cached experience fluid data when tags are reloaded
     */
    private void onTagsUpdated(TagsUpdatedEvent event) {
        // Clear cached fluid so it's re-selected after tags reload
        ExperienceFluidHelper.resetCache();
    }
}
