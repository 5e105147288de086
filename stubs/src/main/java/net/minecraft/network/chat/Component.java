// Stand-in for Minecraft's Component; a translation key is kept as it is.
package net.minecraft.network.chat;

import java.util.ArrayList;

public interface Component {
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, new ArrayList<>(), new ArrayList<>()); }
    static MutableComponent m_237115_(String key) { return m_237113_(key); }
}
