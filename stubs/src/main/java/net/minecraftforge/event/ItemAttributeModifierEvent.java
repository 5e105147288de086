// Stand-in for Forge's ItemAttributeModifierEvent.
package net.minecraftforge.event;

import java.util.Map;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;

public record ItemAttributeModifierEvent(ItemStack getItemStack, EquipmentSlot getSlotType, Map<Attribute, AttributeModifier> getModifiers) {
    /**
     * Replaces any earlier modifier; Forge's multimap keeps both.
     */
    public void addModifier(Attribute attribute, AttributeModifier modifier) { getModifiers.put(attribute, modifier); }
}
