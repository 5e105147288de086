// Stand-in for Minecraft's SwordItem.
package net.minecraft.world.item;

public record SwordItem(String id) implements Item {}
