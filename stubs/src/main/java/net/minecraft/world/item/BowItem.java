// Stand-in for Minecraft's BowItem.
package net.minecraft.world.item;

public record BowItem(String id) implements Item {}
