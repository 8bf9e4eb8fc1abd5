// Stand-in for Minecraft 1.21.1's built-in registries: the fluid registry, holding the empty fluid from the start.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public final class BuiltInRegistries {
    public static final Registry<Fluid> FLUID = new Registry<>();

    static {
        FLUID.register(ResourceLocation.fromNamespaceAndPath("minecraft", "empty"), Fluids.EMPTY);
    }
}
