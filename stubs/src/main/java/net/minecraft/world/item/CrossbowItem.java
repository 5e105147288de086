// Stand-in for Minecraft's CrossbowItem.
package net.minecraft.world.item;

public record CrossbowItem(String id) implements Item {}
