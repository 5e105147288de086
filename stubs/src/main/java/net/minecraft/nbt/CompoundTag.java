// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.LinkedHashMap;

/**
 * Minecraft's CompoundTag is no Map and holds Tag values.
 */
public class CompoundTag extends LinkedHashMap<String, Object> {
    public void m_128359_(String key, String value) { put(key, value); }
    public void m_128405_(String key, int value) { put(key, value); }
    public void m_128365_(String key, CompoundTag value) { put(key, value); }
    public boolean m_128441_(String key) { return containsKey(key); }
    public int m_128451_(String key) { return get(key) instanceof Integer value ? value : 0; }
    public CompoundTag m_128469_(String key) { return get(key) instanceof CompoundTag value ? value : new CompoundTag(); }
}
