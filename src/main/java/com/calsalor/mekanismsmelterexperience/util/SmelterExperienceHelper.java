/*
 * Gives a Mekanism item-to-item recipe an experience value borrowed from vanilla smelting. Each
 * input representation is tried in order with a smelting lookup, and results are cached by input
 * item. If none match, it looks for any smelting recipe whose result is the same item as the
 * Mekanism output, cached by output item. Client-side calls, null arguments and recipes with no
 * match all give 0.
 */
package com.calsalor.mekanismsmelterexperience.util;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import mekanism.api.recipes.ItemStackToItemStackRecipe;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;

/**
 * 运行时经验查询助手,通过同步 Smelting 配方获取经验值。
 * 使用基于物品的缓存。
 */
public final class SmelterExperienceHelper {
    /**
     * Keyed by item alone, so stack components are ignored. Output items have their own map.
     */
    private static final Map<Item, Float> ITEM_XP_CACHE = new ConcurrentHashMap<>();
    /**
     * Kept apart from the input map because one item can be an input to one recipe and an output
     * of another, each with its own value.
     */
    private static final Map<Item, Float> OUTPUT_XP_CACHE = new ConcurrentHashMap<>();

    private SmelterExperienceHelper() {
    }

    /**
     * 通过查找 Smelting 配方获取给定 Mekanism 熔炉配方的经验值。
     * 返回 0.0 如果未找到配方。
     */
    public static float getSmeltingExperience(Level level, ItemStackToItemStackRecipe recipe) {
        // Lookups run only on the logical server.
        if (level == null || level.isClientSide() || recipe == null) return 0.0f;

        RecipeManager rm = level.getRecipeManager();

        // The first representation with a cached value or a smelting match decides the result;
        // later ones are not examined.
        for (ItemStack inputStack : recipe.getInput().getRepresentations()) {
            if (inputStack.isEmpty()) continue;

            Item inputItem = inputStack.getItem();
            Float cached = ITEM_XP_CACHE.get(inputItem);
            if (cached != null) return cached;

            // A representation with no smelting recipe is not cached, so it is looked up again on
            // every call.
            Optional<RecipeHolder<SmeltingRecipe>> smeltingRecipe =
                    rm.getRecipeFor(
                            RecipeType.SMELTING,
                            new SingleRecipeInput(inputStack),
                            level);

            if (smeltingRecipe.isPresent()) {
                float xp = smeltingRecipe.get().value().getExperience();
                ITEM_XP_CACHE.put(inputItem, xp);
                return xp;
            }
        }

        // Reached only when no input representation produced a value.
        ItemStack outputStack = recipe.getResultItem(level.registryAccess());
        if (!outputStack.isEmpty()) {
            Item outputItem = outputStack.getItem();
            Float cached = OUTPUT_XP_CACHE.get(outputItem);
            if (cached != null) return cached;

            // 反向查找:查找结果与 Mekanism 输出匹配的熔炼配方
            for (RecipeHolder<SmeltingRecipe> smeltingHolder :
                    rm.getAllRecipesFor(RecipeType.SMELTING)) {
                ItemStack result = smeltingHolder.value().getResultItem(level.registryAccess());
                // Matches by item alone, ignoring count and components; the first recipe returned
                // by getAllRecipesFor wins.
                if (result.is(outputItem)) {
                    float xp = smeltingHolder.value().getExperience();
                    OUTPUT_XP_CACHE.put(outputItem, xp);
                    return xp;
                }
            }
        }

        // Zero results are not cached, so unmatched recipes repeat both searches on every call.
        return 0.0f;
    }

    /**
     * 清除 XP 缓存,以强制重新查找。
     */
    public static void clearCache() {
        // Entries never expire on their own, so clearing both maps is the only way to pick up
        // changed smelting recipes.
        ITEM_XP_CACHE.clear();
        OUTPUT_XP_CACHE.clear();
    }
}
