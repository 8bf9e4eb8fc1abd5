// Stand-in for Minecraft 1.21.1's block entity type.
package net.minecraft.world.level.block.entity;

public record BlockEntityType<T extends BlockEntity>(String name) {
}
