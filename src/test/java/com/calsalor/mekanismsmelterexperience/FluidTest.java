/*
 * Tests the fluid handler that smelters get over their experience store, through a fluid chosen
 * from the c:experience tag. Fluids stay registered for the whole run, so each test registers
 * fresh ids and re-binds the tag before it builds a machine. The handler is fetched from the level
 * at the smelter's position, and the amounts it drains or fills are read back from the store with
 * the shared xp helper.
 */
package com.calsalor.mekanismsmelterexperience;

import static com.calsalor.mekanismsmelterexperience.SmeltingTest.smelter;
import static com.calsalor.mekanismsmelterexperience.SmeltingTest.xp;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import host.ExampleStart;

import java.util.Map;
import java.util.Set;

import mekanism.common.content.blocktype.FactoryType;
import mekanism.common.tier.FactoryTier;
import mekanism.common.tile.factory.TileEntityItemStackToItemStackFactory;
import mekanism.common.tile.machine.TileEntityEnergizedSmelter;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.TagsUpdatedEvent;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Ordered: the registry keeps every fluid registered, and the exact experience fluid id, once there, always wins. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FluidTest {
    /**
     * The tag that the helper below rebinds; fluids bound to it are the candidates for the
     * handler's experience fluid.
     */
    private static final TagKey<Fluid> C_EXPERIENCE = TagKey.create(Registries.FLUID, ResourceLocation.fromNamespaceAndPath("c", "experience"));
    /**
     * JUnit makes a new instance for each test method, so the level is fresh each time while the
     * static fluid registry is not.
     */
    private final ServerLevel level = new ServerLevel();
    private TileEntityEnergizedSmelter smelter;

    /**
     * Runs the mod's start once for the class, which registers the capability providers that
     * getCapability looks up below.
     */
    @BeforeAll
    static void start() {
        ExampleStart.start();
    }

    /**
     * Returns the fluid it registered, which stays in the registry for every later test in this
     * class.
     */
    private static Fluid fluid(String namespace, String path) {
        return BuiltInRegistries.FLUID.register(ResourceLocation.fromNamespaceAndPath(namespace, path), new Fluid());
    }

    /**
     * The event is posted after binding so that code listening for tag reloads sees the new
     * members; test 3 depends on this to switch fluids.
     */
    private static void tag(Fluid... experienceFluids) {
        BuiltInRegistries.FLUID.bindTags(Map.of(C_EXPERIENCE, Set.of(experienceFluids)));
        NeoForge.EVENT_BUS.post(new TagsUpdatedEvent());
    }

    /**
     * Replaces the smelter field on each call, so a later xp(smelter) reads the machine built by
     * the most recent call.
     */
    private IFluidHandler handler(float experience) {
        smelter = smelter(level, experience);
        return level.getCapability(Capabilities.FluidHandler.BLOCK, smelter.getBlockPos(), Direction.UP);
    }

    @Test
    @Order(1)
    void thereIsNoHandlerWithoutAnExperienceFluidOrOnOtherMachines() {
        // With the tag bound to nothing, a smelter gets no handler at all.
        tag();
        assertNull(handler(5));
        tag(fluid("example", "tagged_experience"));
        assertNotNull(handler(5));
        // A crushing factory gets no handler even while a tagged fluid exists, and here the side
        // is null.
        TileEntityItemStackToItemStackFactory crusher = new TileEntityItemStackToItemStackFactory(FactoryTier.BASIC, FactoryType.CRUSHING, new BlockPos(0, 0, 0));
        level.setBlockEntity(crusher);
        assertNull(level.getCapability(Capabilities.FluidHandler.BLOCK, crusher.getBlockPos(), null));
    }

    @Test
    @Order(2)
    void pipesDrainAndFillTheStoreAsTheExperienceFluid() {
        Fluid experience = fluid("example", "experience");
        tag(experience);
        IFluidHandler handler = handler(10.5f);
        // 10.5 stored, 4 drained as the tagged fluid leaves 6.5, and filling 3 back gives 9.5: one
        // mB per experience point for this fluid.
        FluidStack drained = handler.drain(4, FluidAction.EXECUTE);
        assertSame(experience, drained.getFluid());
        assertEquals(4, drained.getAmount());
        assertEquals(6.5f, xp(smelter));
        assertEquals(3, handler.fill(new FluidStack(experience, 3), FluidAction.EXECUTE));
        assertEquals(9.5f, xp(smelter));
    }

    @Test
    @Order(3)
    void aTagReloadSwitchesTheExperienceFluid() {
        // The handler is fetched once and then the tag changes; it reports the second fluid
        // afterwards, so the fluid is looked up on each call, not fixed when the handler is made.
        Fluid first = fluid("example", "first"), second = fluid("example", "second");
        tag(first);
        IFluidHandler handler = handler(2);
        assertSame(first, handler.getFluidInTank(0).getFluid());
        tag(second);
        assertSame(second, handler.getFluidInTank(0).getFluid());
    }

    @Test
    @Order(4)
    void conversionCapacityAndSimulationRules() {
        // With this fluid, 2.5 points show as 50 mB, so it converts at 20 mB per point rather than
        // 1.
        tag(fluid("industrialforegoing", "essence"));
        assertEquals(50, handler(2.5f).getFluidInTank(0).getAmount());

        Fluid experience = fluid("example", "plain");
        tag(experience);
        // A store at 999,999.5 takes only 1 of the 10 mB offered.
        IFluidHandler handler = handler(999_999.5f);
        assertEquals(1, handler.fill(new FluidStack(experience, 10), FluidAction.EXECUTE));
        // A fluid outside the tag is refused completely, even with room in the store.
        assertEquals(0, handler(1).fill(new FluidStack(fluid("example", "water"), 10), FluidAction.EXECUTE));

        // Simulated drain and fill report their amounts but leave the store at 3.
        handler = handler(3);
        assertEquals(2, handler.drain(2, FluidAction.SIMULATE).getAmount());
        assertEquals(2, handler.fill(new FluidStack(experience, 2), FluidAction.SIMULATE));
        assertEquals(3f, xp(smelter));

        // Only whole points leave: 2.4 stored and 10 asked for drains 2 and keeps the 0.4.
        assertEquals(2, handler(2.4f).drain(10, FluidAction.EXECUTE).getAmount());
        assertEquals(0.4f, xp(smelter), 1e-5);

        // This id is registered but left out of the tag, yet it is still reported; because it then
        // keeps winning in every later test, this test runs last.
        Fluid exact = fluid("create_enchantment_industry", "experience");
        tag(experience);
        assertSame(exact, handler(2).getFluidInTank(0).getFluid());
    }
}
