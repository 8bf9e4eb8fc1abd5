// Host part, not a stand-in: the example start. It loads the mod through its start class, as the loader does, and plays one short session.
package host;

import com.calsalor.mekanismsmelterexperience.MekanismSmelterExperience;
import com.calsalor.mekanismsmelterexperience.api.ISmelterExperienceHolder;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import mekanism.api.recipes.ItemStackToItemStackRecipe;
import mekanism.api.recipes.ingredients.ItemStackIngredient;
import mekanism.client.gui.element.GuiElement;
import mekanism.client.gui.machine.GuiElectricMachine;
import mekanism.common.inventory.container.MekanismContainer;
import mekanism.common.tile.machine.TileEntityEnergizedSmelter;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.TagsUpdatedEvent;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.spongepowered.asm.mixin.extensibility.IMixinConfig;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

public final class ExampleStart {
    private ExampleStart() {
    }

    /** What the loader does: boot Mixin, call the mod's start class with its bus, and fire the registration events. */
    public static void start() {
        Boot.boot();
        IEventBus modBus = BusBuilder.builder().build();
        new MekanismSmelterExperience(modBus);
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterCapabilitiesEvent());
    }

    public static void main(String[] args) throws ClassNotFoundException {
        start();
        PayloadRegistrar.PLAY_TO_SERVER.forEach((id, registration) ->
                System.out.println("payload " + id + ": play-to-server, version " + registration.version()));
        Capabilities.FluidHandler.BLOCK.providers.keySet().forEach(type ->
                System.out.println("capability " + Capabilities.FluidHandler.BLOCK.name + ": provider for " + type.name()));
        TreeSet<String> applied = new TreeSet<>();
        for (IMixinConfig config : Boot.CONFIGS) {
            for (String target : config.getTargets()) {
                Class<?> targetClass = Class.forName(target);
                Arrays.stream(targetClass.getInterfaces()).filter(i -> i.getName().startsWith(config.getMixinPackage()))
                        .forEach(i -> applied.add(i.getName() + " on " + target));
                for (Method method : targetClass.getDeclaredMethods()) {
                    MixinMerged merged = method.getAnnotation(MixinMerged.class);
                    if (merged != null) {
                        applied.add(merged.mixin() + " on " + target);
                    }
                }
            }
        }
        applied.forEach(mixin -> System.out.println("mixin applied: " + mixin));
        Session.play();
    }

    /** Kept apart so that the game's classes load only when the session plays, after Mixin is booted. */
    private static final class Session {
        static void play() {
            ServerLevel level = new ServerLevel();
            Item ironOre = new Item(), ironIngot = new Item();
            level.getRecipeManager().add(RecipeType.SMELTING, new RecipeHolder<>(ResourceLocation.fromNamespaceAndPath("minecraft", "iron_ingot"),
                    new SmeltingRecipe(ironOre, new ItemStack(ironIngot), 0.7f)));
            TileEntityEnergizedSmelter smelter = new TileEntityEnergizedSmelter(new BlockPos(0, 64, 0));
            level.setBlockEntity(smelter);
            smelter.inputs[0] = new ItemStack(ironOre, 8);
            smelter.createNewCachedRecipe(new ItemStackToItemStackRecipe(new ItemStackIngredient(ironOre), new ItemStack(ironIngot)), 0).process(8);
            ISmelterExperienceHolder store = (ISmelterExperienceHolder) smelter;
            System.out.printf(Locale.ROOT, "Energized Smelter smelted %d iron ore (furnace experience 0.7 each): %.2f experience stored%n",
                    smelter.outputs[0].getCount(), store.mekanismsmelterexp$getExperience());

            Fluid experience = BuiltInRegistries.FLUID.register(ResourceLocation.fromNamespaceAndPath("example", "liquid_experience"), new Fluid());
            BuiltInRegistries.FLUID.bindTags(Map.of(TagKey.create(Registries.FLUID, ResourceLocation.fromNamespaceAndPath("c", "experience")), Set.of(experience)));
            NeoForge.EVENT_BUS.post(new TagsUpdatedEvent());
            FluidStack drained = level.getCapability(Capabilities.FluidHandler.BLOCK, smelter.getBlockPos(), Direction.UP)
                    .drain(3, IFluidHandler.FluidAction.EXECUTE);
            System.out.printf(Locale.ROOT, "a pipe drained %d mB of %s through the fluid capability: %.2f experience left%n",
                    drained.getAmount(), BuiltInRegistries.FLUID.getKey(drained.getFluid()), store.mekanismsmelterexp$getExperience());

            TileEntityEnergizedSmelter clientSmelter = new TileEntityEnergizedSmelter(smelter.getBlockPos());
            new Level(true).setBlockEntity(clientSmelter);
            MekanismContainer clientContainer = new MekanismContainer(clientSmelter);
            new MekanismContainer(smelter).syncTo(clientContainer);
            GuiElectricMachine<TileEntityEnergizedSmelter, MekanismContainer> screen = new GuiElectricMachine<>(clientContainer);
            screen.init();
            screen.render(new GuiGraphics(), 9, 43, 0);
            screen.render(new GuiGraphics(), 27, 20, 0);
            for (GuiElement element : screen.children()) {
                System.out.println(element.getClass().getSimpleName() + " tooltip:\n  " + element.getTooltip().message().getString().replace("\n", "\n  "));
            }
            PacketDistributor.serverPlayer = new ServerPlayer(level, new Vec3(2, 64, 2));
            screen.mouseClicked(9, 43, 0);
            System.out.printf(Locale.ROOT, "clicked expel: orbs carrying %d points, %.2f experience left in the smelter%n",
                    level.orbs.stream().mapToInt(ExperienceOrb::value).sum(), store.mekanismsmelterexp$getExperience());
        }
    }
}
