/*
 * Finds and caches one fluid that stands for experience, plus how many millibuckets of it equal
 * one experience point. On first use it checks a fixed registry id. It then scans the fluid
 * registry for the first fluid carrying any of four experience tags. Fluids from two known
 * namespaces get a ratio of 20; every other match gets 1. If nothing is found the fluid stays
 * null, so each later getter call scans again until resetCache or a match.
 */
package com.calsalor.mekanismsmelterexperience.util;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

/**
 * 经验流体动态检测助手。
 * 使用流体标签动态识别经验流体。
 * 优先查找 create_enchantment_industry:experience,然后通过标签识别其他模组的经验流体。
 */
public final class ExperienceFluidHelper {

    /**
     * Looked up first, ahead of any tag; a hit always gets a ratio of 1.
     */
    private static final ResourceLocation CEI_EXPERIENCE = ResourceLocation.fromNamespaceAndPath("create_enchantment_industry", "experience");

    /**
     * A fluid in any one of these four tags qualifies; no tag has priority over the others.
     */
    private static final TagKey<Fluid> TAG_C_EXPERIENCE = TagKey.create(Registries.FLUID, ResourceLocation.fromNamespaceAndPath("c", "experience"));
    private static final TagKey<Fluid> TAG_C_FLUIDS_EXPERIENCE = TagKey.create(Registries.FLUID, ResourceLocation.fromNamespaceAndPath("c", "fluids/experience"));
    private static final TagKey<Fluid> TAG_FORGE_EXPERIENCE = TagKey.create(Registries.FLUID, ResourceLocation.fromNamespaceAndPath("forge", "experience"));
    private static final TagKey<Fluid> TAG_NEOFORGE_EXPERIENCE = TagKey.create(Registries.FLUID, ResourceLocation.fromNamespaceAndPath("neoforge", "experience"));

    /**
     * Null means unresolved or not found; both getters trigger a new resolution while it is null.
     */
    private static Fluid cachedFluid = null;

    private ExperienceFluidHelper() {}

    /**
     * 获取注册表中的经验流体。返回 null 如果尚未找到。
     * 首次调用时会动态查找并缓存结果。
     */
    public static Fluid getExperienceFluid() {
        // Unsynchronized fast check; resolveFluid repeats it under the lock.
        if (cachedFluid == null) {
            resolveFluid();
        }
        return cachedFluid;
    }

    /**
     * Only meaningful once a fluid is cached; with no fluid it stays 1.
     */
    private static int cachedRatio = 1;

    /**
     * Returns millibuckets per experience point, e.g. 20 means 100 mB is worth 5 points.
     */
    public static int getMbPerXp() {
        if (cachedFluid == null) {
            resolveFluid();
        }
        return cachedRatio;
    }

    /**
     * 检查是否能找到经验流体。
     */
    public static boolean hasExperienceFluid() {
        Fluid f = getExperienceFluid();
        // Excludes both an unresolved null and the empty fluid.
        return f != null && f != Fluids.EMPTY;
    }

    /**
     * 解析流体的缓存逻辑。首先检查 CEI 的流体,然后遍历注册表查找任何带有经验标签的流体的第一次匹配。
     */
    private static synchronized void resolveFluid() {
        // A thread that waited for the lock returns here if another thread already resolved the
        // fluid.
        if (cachedFluid != null) return;

        Optional<Fluid> ceiFluid = BuiltInRegistries.FLUID.getOptional(CEI_EXPERIENCE);
        if (ceiFluid.isPresent()) {
            Fluid f = ceiFluid.get();
            if (f != null && f != Fluids.EMPTY) {
                cachedFluid = f;
                cachedRatio = 1;
                return;
            }
        }

        // 动态检查该流体是否带有任一经验标签
        for (Fluid f : BuiltInRegistries.FLUID) {
            if (f == Fluids.EMPTY) continue;
            
            Holder.Reference<Fluid> holder = f.builtInRegistryHolder();

            // The first tagged fluid in registry iteration order wins, even if several mods supply
            // one.
            if (holder.is(TAG_C_EXPERIENCE) || holder.is(TAG_C_FLUIDS_EXPERIENCE) || holder.is(TAG_FORGE_EXPERIENCE) || holder.is(TAG_NEOFORGE_EXPERIENCE)) {
                cachedFluid = f;
                
                // 查询工业前线 / MGU 的 1:20 转换
                ResourceLocation id = BuiltInRegistries.FLUID.getKey(f);
                // Only these two namespaces use 20 mB per point.
                if (id != null && (id.getNamespace().equals("industrialforegoing") || id.getNamespace().equals("mob_grinding_utils"))) {
                    cachedRatio = 20;
                } else {
                    cachedRatio = 1;
                }
                
                return;
            }
        }
    }

    /**
     * 清除缓存，强制下次调用时重新查找。
     */
    public static synchronized void resetCache() {
        // Clears both fields together so an old ratio cannot outlive its fluid; synchronization
        // keeps this from interleaving with resolveFluid.
        cachedFluid = null;
        cachedRatio = 1;
    }
}
