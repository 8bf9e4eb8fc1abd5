// Stand-in for Minecraft 1.21.1's fluid: identity, and its holder in the fluid registry.
package net.minecraft.world.level.material;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;

public class Fluid {
    public Holder.Reference<Fluid> builtInRegistryHolder() {
        return new Holder.Reference<>(BuiltInRegistries.FLUID, this);
    }
}
