/*
 * Tests how smelting work fills the experience store from matching furnace recipes, and how the
 * store is saved, carried on the item form and synced to the client. Its xp and smelter helpers
 * are static because the fluid and screen tests reuse them.
 */
package com.calsalor.mekanismsmelterexperience;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.calsalor.mekanismsmelterexperience.api.ISmelterExperienceHolder;

import mekanism.api.recipes.ItemStackToItemStackRecipe;
import mekanism.api.recipes.ingredients.ItemStackIngredient;
import mekanism.common.content.blocktype.FactoryType;
import mekanism.common.inventory.container.MekanismContainer;
import mekanism.common.tier.FactoryTier;
import mekanism.common.tile.factory.TileEntityItemStackToItemStackFactory;
import mekanism.common.tile.machine.TileEntityEnergizedSmelter;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class SmeltingTest {
    private static final BlockPos POS = new BlockPos(1, 2, 3);
    private final ServerLevel level = new ServerLevel();
    private final HolderLookup.Provider registries = level.registryAccess();
    private final Item ore = new Item(), ingot = new Item(), sand = new Item(), glass = new Item();

    /**
     * Reads the store through the interface the mixins add; a tile without that interface fails
     * here with a ClassCastException.
     */
    static float xp(Object tile) {
        return ((ISmelterExperienceHolder) tile).mekanismsmelterexp$getExperience();
    }

    /**
     * Every machine goes to the same POS, which matches the player position the screen test
     * computes.
     */
    static TileEntityEnergizedSmelter smelter(Level level, float experience) {
        TileEntityEnergizedSmelter smelter = new TileEntityEnergizedSmelter(POS);
        level.setBlockEntity(smelter);
        ((ISmelterExperienceHolder) smelter).mekanismsmelterexp$setExperience(experience);
        return smelter;
    }

    /**
     * Adds a plain furnace recipe whose experience value is what the machines should earn for each
     * operation.
     */
    private void furnace(Item input, Item result, float experience) {
        level.getRecipeManager().add(RecipeType.SMELTING, new RecipeHolder<>(null, new SmeltingRecipe(input, new ItemStack(result), experience)));
    }

    private static ItemStackToItemStackRecipe recipe(Item input, Item output) {
        return new ItemStackToItemStackRecipe(new ItemStackIngredient(input), new ItemStack(output));
    }

    /**
     * Fills the input slot before processing count operations and returns the store afterwards.
     */
    private static float smelt(TileEntityEnergizedSmelter smelter, Item input, Item output, int count) {
        smelter.inputs[0] = new ItemStack(input, count);
        smelter.createNewCachedRecipe(recipe(input, output), 0).process(count);
        return xp(smelter);
    }

    @Test
    void smeltersAndSmeltingFactoriesEarnTheFurnaceExperienceOfEachOperation() {
        furnace(ore, ingot, 0.7f);
        furnace(sand, glass, 0.1f);
        TileEntityEnergizedSmelter smelter = smelter(level, 0);
        // 3 operations at 0.7 each give 2.1.
        assertEquals(2.1f, smelt(smelter, ore, ingot, 3), 1e-5);
        assertEquals(3, smelter.outputs[0].getCount());

        TileEntityItemStackToItemStackFactory factory = new TileEntityItemStackToItemStackFactory(FactoryTier.BASIC, FactoryType.SMELTING, POS);
        TileEntityItemStackToItemStackFactory crusher = new TileEntityItemStackToItemStackFactory(FactoryTier.BASIC, FactoryType.CRUSHING, POS);
        // Both machines do the same work, 2 ore and 4 sand in two process slots, but only the
        // smelting factory earns 2 * 0.7 + 4 * 0.1 = 1.8; the crusher stays at 0.
        for (TileEntityItemStackToItemStackFactory machine : new TileEntityItemStackToItemStackFactory[] {factory, crusher}) {
            level.setBlockEntity(machine);
            machine.inputs[0] = new ItemStack(ore, 2);
            machine.inputs[1] = new ItemStack(sand, 4);
            machine.createNewCachedRecipe(recipe(ore, ingot), 0).process(2);
            machine.createNewCachedRecipe(recipe(sand, glass), 1).process(4);
        }
        assertEquals(1.8f, xp(factory), 1e-5);
        assertEquals(0f, xp(crusher));
    }

    @Test
    void theFurnaceLookupFallsBackToTheOutputAndGivesNothingOnTheClientOrForZeroExperience() {
        furnace(ore, ingot, 0.7f);
        furnace(sand, glass, 0f);
        Item dust = new Item();
        // Dust has no furnace recipe, but its output ingot is the result of the ore recipe, so it
        // earns 2 * 0.7 = 1.4.
        assertEquals(1.4f, smelt(smelter(level, 0), dust, ingot, 2), 1e-5);
        Item block = new Item();
        furnace(ingot, block, 0.3f);
        // Ingot is both an input (0.3) and the ore recipe's output (0.7); getting 0.6 shows that
        // the input match is used first.
        assertEquals(0.6f, smelt(smelter(level, 0), ingot, block, 2), 1e-5);
        // On a client level nothing is earned, and a recipe worth 0 adds nothing.
        assertEquals(0f, smelt(smelter(new Level(true), 0), ore, ingot, 2));
        assertEquals(0f, smelt(smelter(level, 0), sand, glass, 2));
    }

    @Test
    void theStoreSurvivesSaveAndLoadAndBreakAndPlaceAndZeroIsNeverWritten() {
        TileEntityEnergizedSmelter saved = smelter(level, 2.5f);
        TileEntityEnergizedSmelter loaded = new TileEntityEnergizedSmelter(POS);
        // A full save and load round trip keeps 2.5.
        loaded.loadWithComponents(saved.saveWithoutMetadata(registries), registries);
        assertEquals(2.5f, xp(loaded));

        CompoundTag itemData = new CompoundTag();
        // The sustained data that the dropped item carries keeps the store when the block is
        // placed again.
        saved.writeSustainedData(registries, itemData);
        TileEntityEnergizedSmelter placed = new TileEntityEnergizedSmelter(POS);
        placed.readSustainedData(registries, itemData);
        assertEquals(2.5f, xp(placed));

        TileEntityEnergizedSmelter empty = smelter(level, 0);
        CompoundTag emptyItemData = new CompoundTag();
        empty.writeSustainedData(registries, emptyItemData);
        // A zero store writes no key, either to the item data or to the saved tile.
        assertFalse(emptyItemData.contains("MekanismSmelterExperience"));
        assertFalse(empty.saveWithoutMetadata(registries).contains("MekanismSmelterExperience"));
    }

    @Test
    void anOpenContainerSyncsTheAmountToTheClientTile() {
        TileEntityEnergizedSmelter server = smelter(level, 4.2f);
        TileEntityEnergizedSmelter client = smelter(new Level(true), 0);
        // Syncing an open container copies the server's 4.2 to the client tile.
        new MekanismContainer(server).syncTo(new MekanismContainer(client));
        assertEquals(4.2f, xp(client));
    }
}
