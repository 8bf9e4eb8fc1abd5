// Stand-in for Minecraft 1.21.1's registry lookup, which save, load and recipe calls pass along.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
