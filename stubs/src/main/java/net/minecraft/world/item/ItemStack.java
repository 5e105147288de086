// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

public class ItemStack {
    private final Item item;
    private CompoundTag tag;
    private Component customName;

    public ItemStack(Item item) { this.item = item; }
    public Item m_41720_() { return item; }
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
    public boolean m_41782_() { return tag != null; }
    public CompoundTag m_41783_() { return tag; }
    /**
     * Minecraft stores this name in the stack's tag instead.
     */
    public void m_41714_(Component name) { customName = name; }
    public Component customName() { return customName; }
}
