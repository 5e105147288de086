// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import static net.minecraft.world.entity.EquipmentSlot.*;

import net.minecraft.world.entity.EquipmentSlot;

/**
 * Only weapons and armour exist here; Minecraft's Items lists every vanilla item, all registered.
 */
public interface Items {
    /**
     * These are plain records; Minecraft's swords carry tiers, damage and durability.
     */
    Item f_42420_ = new SwordItem("wooden_sword"), f_42425_ = new SwordItem("stone_sword"), f_42383_ = new SwordItem("iron_sword"),
            f_42430_ = new SwordItem("golden_sword"), f_42388_ = new SwordItem("diamond_sword"), f_42393_ = new SwordItem("netherite_sword");
    Item f_42423_ = new AxeItem("wooden_axe"), f_42428_ = new AxeItem("stone_axe"), f_42386_ = new AxeItem("iron_axe"),
            f_42433_ = new AxeItem("golden_axe"), f_42391_ = new AxeItem("diamond_axe"), f_42396_ = new AxeItem("netherite_axe");
    Item f_42411_ = new BowItem("bow"), f_42717_ = new CrossbowItem("crossbow"), f_42713_ = new TridentItem("trident");
    Item f_42407_ = armor("leather", HEAD), f_42408_ = armor("leather", CHEST), f_42462_ = armor("leather", LEGS), f_42463_ = armor("leather", FEET),
            f_42464_ = armor("chainmail", HEAD), f_42465_ = armor("chainmail", CHEST), f_42466_ = armor("chainmail", LEGS), f_42467_ = armor("chainmail", FEET),
            f_42468_ = armor("iron", HEAD), f_42469_ = armor("iron", CHEST), f_42470_ = armor("iron", LEGS), f_42471_ = armor("iron", FEET),
            f_42472_ = armor("diamond", HEAD), f_42473_ = armor("diamond", CHEST), f_42474_ = armor("diamond", LEGS), f_42475_ = armor("diamond", FEET),
            f_42476_ = armor("golden", HEAD), f_42477_ = armor("golden", CHEST), f_42478_ = armor("golden", LEGS), f_42479_ = armor("golden", FEET),
            f_42480_ = armor("netherite", HEAD), f_42481_ = armor("netherite", CHEST), f_42482_ = armor("netherite", LEGS), f_42483_ = armor("netherite", FEET);

    private static Item armor(String material, EquipmentSlot slot) {
        return new ArmorItem(material + "_" + new String[] {"boots", "leggings", "chestplate", "helmet"}[slot.ordinal() - FEET.ordinal()], slot);
    }
}
