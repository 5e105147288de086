// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

public interface Item {
    String id();
    default String m_5524_() { return "item.minecraft." + id(); }
}
