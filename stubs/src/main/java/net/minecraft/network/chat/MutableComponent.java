// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.ChatFormatting;

public record MutableComponent(String text, List<ChatFormatting> style, List<Component> siblings) implements Component {
    /**
     * Colours stack here; in Minecraft a later one replaces them.
     */
    public MutableComponent m_130944_(ChatFormatting... formats) { style.addAll(List.of(formats)); return this; }
    public MutableComponent m_130940_(ChatFormatting format) { return m_130944_(format); }
    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }
}
