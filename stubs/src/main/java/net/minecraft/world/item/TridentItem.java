// Stand-in for Minecraft's TridentItem.
package net.minecraft.world.item;

public record TridentItem(String id) implements Item {}
