// Stand-in for Minecraft's ArmorItem.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public record ArmorItem(String id, EquipmentSlot m_40402_) implements Item {}
