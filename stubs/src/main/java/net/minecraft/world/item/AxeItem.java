// Stand-in for Minecraft's AxeItem.
package net.minecraft.world.item;

public record AxeItem(String id) implements Item {}
