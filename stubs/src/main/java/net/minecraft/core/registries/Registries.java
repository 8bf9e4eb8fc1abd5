// Stand-in for Minecraft 1.21.1's registry keys.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class Registries {
    /**
     * The key holds only its location here, while Minecraft's registry keys also record the root
     * registry they sit in.
     */
    public static final ResourceKey<Registry<Fluid>> FLUID = new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "fluid"));
}
