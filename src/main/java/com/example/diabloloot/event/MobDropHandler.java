/*
 * Gives some monster deaths extra random gear drops with a rarity tier, then turns the stored
 * bonus stats into attribute modifiers and tooltip lines. onMobDrops builds each dropped stack and
 * writes a "Rarity" string and, for tiers above the lowest, a "DiabloStats" compound of integer
 * bonuses into its tag. onAttributeModify and onTooltip only read that compound back, so the two
 * sides share nothing but the key names "DiabloStats", "Health", "Damage", "Armor" and "Speed".
 * Renaming a key on one side without the others silently drops that stat.
 */
package com.example.diabloloot.event;

import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "diabloloot", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MobDropHandler {

    /**
     * Fixed UUIDs give each stat the same modifier identity every time the attribute event fires
     * for a stack in a slot; forSlot offsets them per slot so worn pieces add up.
     */
    private static final UUID HEALTH_UUID = UUID.fromString("6a047d1b-8c85-4bd0-b3b3-84061a525164");
    private static final UUID DAMAGE_UUID = UUID.fromString("49e1eeb8-9ba5-4f48-a006-25cb9a548c26");
    private static final UUID ARMOR_UUID = UUID.fromString("f420e6e7-fa66-41f2-95b0-3773e3c631a9");
    private static final UUID SPEED_UUID = UUID.fromString("d6dbab2d-eb3b-4861-abeb-61be2db54070");

    /**
     * Adds the slot's ordinal to the low 64 bits, so each slot gets its own id from one base. For
     * example, ordinal 0 returns the base UUID unchanged, while a higher ordinal shifts only the
     * last bits.
     */
    private static UUID forSlot(UUID id, EquipmentSlot slot) {
        return new UUID(id.getMostSignificantBits(), id.getLeastSignificantBits() + slot.ordinal());
    }

    @SubscribeEvent
    public static void onMobDrops(LivingDropsEvent event) {
        LivingEntity entity = event.getEntity();
        Level level = entity.m_9236_();

        // Loot is added only for Monster deaths on the server.
        if (level.m_5776_() || !(entity instanceof Monster)) return;

        // A fresh unseeded Random per death, so rolls are not reproducible between runs.
        Random random = new Random();

        // Each drop picks one entry from this list with equal probability. What stats it can gain
        // depends on whether the entry is a weapon or armor class, as checked below.
        List<Item> lootPool = List.of(
                Items.f_42420_, Items.f_42425_, Items.f_42383_, Items.f_42430_,
                Items.f_42388_, Items.f_42393_, Items.f_42423_, Items.f_42428_,
                Items.f_42386_, Items.f_42433_, Items.f_42391_, Items.f_42396_,
                Items.f_42411_, Items.f_42717_, Items.f_42713_, Items.f_42407_,
                Items.f_42464_, Items.f_42468_, Items.f_42476_, Items.f_42472_,
                Items.f_42480_, Items.f_42408_, Items.f_42465_, Items.f_42469_,
                Items.f_42477_, Items.f_42473_, Items.f_42481_, Items.f_42462_,
                Items.f_42466_, Items.f_42470_, Items.f_42478_, Items.f_42474_,
                Items.f_42482_, Items.f_42463_, Items.f_42467_, Items.f_42471_,
                Items.f_42479_, Items.f_42475_, Items.f_42483_
        );

        // One drop normally, and a 25% chance of two. Each drop gets its own item, rarity and stat
        // rolls.
        int dropCount = random.nextFloat() < 0.25f ? 2 : 1;

        for (int i = 0; i < dropCount; i++) {
            Item selectedItem = lootPool.get(random.nextInt(lootPool.size()));
            ItemStack lootStack = new ItemStack(selectedItem);
            CompoundTag tag = lootStack.m_41784_();

            // Rarity roll out of 100: rarer tiers get more bonus features
            int roll = random.nextInt(100);
            String rarityName;
            ChatFormatting color;
            int featureCount;

            // The roll is 0 to 99, so the tier chances are 1%, 5%, 10%, 24%, 30% and 30%. For
            // example, a roll of 12 fails the first two checks and lands in the third tier with 6
            // features.
            if (roll < 1) { 
                rarityName = "Tanrısal"; color = ChatFormatting.RED; featureCount = 12;
            } else if (roll < 6) { 
                rarityName = "Efsanevi"; color = ChatFormatting.GOLD; featureCount = 9;
            } else if (roll < 16) { 
                rarityName = "Epik"; color = ChatFormatting.DARK_PURPLE; featureCount = 6;
            } else if (roll < 40) { 
                rarityName = "Nadir"; color = ChatFormatting.BLUE; featureCount = 4;
            } else if (roll < 70) { 
                rarityName = "Yaygın"; color = ChatFormatting.GREEN; featureCount = 2;
            } else { 
                rarityName = "Normal"; color = ChatFormatting.WHITE; featureCount = 0;
            }

            // The rarity word is stored in the tag and also shown as the bold, coloured prefix of
            // the stack's name, with the item's own translated name after it in the same colour.
            tag.m_128359_("Rarity", rarityName);
            lootStack.m_41714_(
                    Component.m_237113_(rarityName + " ")
                            .m_130944_(color, ChatFormatting.BOLD)
                            .m_7220_(Component.m_237115_(selectedItem.m_5524_()).m_130940_(color))
            );

            // The lowest tier writes no "DiabloStats" at all, so the attribute and tooltip
            // handlers skip it entirely.
            if (featureCount > 0) {
                CompoundTag diabloStats = new CompoundTag();
                // Bows, crossbows and tridents count as weapons here even though they are not
                // melee classes.
                boolean isWeapon = selectedItem instanceof SwordItem || selectedItem instanceof AxeItem || selectedItem instanceof BowItem || selectedItem instanceof CrossbowItem || selectedItem instanceof TridentItem;
                boolean isArmor = selectedItem instanceof ArmorItem;

                int bonusHealth = 0, bonusDamage = 0, bonusArmor = 0, bonusSpeed = 0;

                // Each feature is a coin flip between two stats. Weapons add 2 to 5 damage or 1 to
                // 2 speed levels, and armor adds 4 to 13 health or 2 to 4 armor. An item that is
                // neither gains nothing, and an empty compound is still stored. For example, two
                // weapon features might give Damage 3 and Speed 2.
                for (int f = 0; f < featureCount; f++) {
                    if (isWeapon) {
                        if (random.nextBoolean()) bonusDamage += random.nextInt(4) + 2;
                        else bonusSpeed += random.nextInt(2) + 1;
                    } else if (isArmor) {
                        if (random.nextBoolean()) bonusHealth += random.nextInt(6) + 4;
                        else bonusArmor += random.nextInt(3) + 2;
                    }
                }

                // Only positive totals are written, so a missing key means that stat was never
                // rolled.
                if (bonusHealth > 0) diabloStats.m_128405_("Health", bonusHealth);
                if (bonusDamage > 0) diabloStats.m_128405_("Damage", bonusDamage);
                if (bonusArmor > 0) diabloStats.m_128405_("Armor", bonusArmor);
                if (bonusSpeed > 0) diabloStats.m_128405_("Speed", bonusSpeed);

                tag.m_128365_("DiabloStats", diabloStats);
            }

            // The drop spawns at the entity's position, raised 0.5 on the y axis, and joins the
            // event's drop list instead of being added to the level directly.
            event.getDrops().add(new ItemEntity(level, entity.m_20185_(), entity.m_20186_() + 0.5, entity.m_20189_(), lootStack));
        }
    }

    @SubscribeEvent
    public static void onAttributeModify(ItemAttributeModifierEvent event) {
        ItemStack stack = event.getItemStack();
        // Stacks without a tag are skipped before the tag is read.
        if (!stack.m_41782_() || !stack.m_41783_().m_128441_("DiabloStats")) return;

        // Reads the integers that onMobDrops wrote, and never changes them.
        CompoundTag stats = stack.m_41783_().m_128469_("DiabloStats");
        EquipmentSlot slot = event.getSlotType();

        Item item = stack.m_41720_();
        boolean isCorrectSlot = false;

        // Armor applies only in its own slot. Swords, axes and tridents apply only in the main
        // hand, and bows and crossbows in either hand. Any other item leaves isCorrectSlot false
        // and gets no modifiers.
        if (item instanceof ArmorItem armorItem) {
            isCorrectSlot = armorItem.m_40402_() == slot;
        } 
        else if (item instanceof SwordItem || item instanceof AxeItem || item instanceof TridentItem) {
            isCorrectSlot = slot == EquipmentSlot.MAINHAND;
        } 
        else if (item instanceof BowItem || item instanceof CrossbowItem) {
            isCorrectSlot = slot == EquipmentSlot.MAINHAND || slot == EquipmentSlot.OFFHAND;
        }

        if (!isCorrectSlot) return;

        if (stats.m_128441_("Health")) {
            event.addModifier(Attributes.f_22276_, new AttributeModifier(forSlot(HEALTH_UUID, slot), "Diablo Health", stats.m_128451_("Health"), AttributeModifier.Operation.ADDITION));
        }
        if (stats.m_128441_("Damage")) {
            event.addModifier(Attributes.f_22281_, new AttributeModifier(forSlot(DAMAGE_UUID, slot), "Diablo Damage", stats.m_128451_("Damage"), AttributeModifier.Operation.ADDITION));
        }
        if (stats.m_128441_("Armor")) {
            event.addModifier(Attributes.f_22284_, new AttributeModifier(forSlot(ARMOR_UUID, slot), "Diablo Armor", stats.m_128451_("Armor"), AttributeModifier.Operation.ADDITION));
        }
        // Each speed level adds 0.15 attack speed
        if (stats.m_128441_("Speed")) {
            // For example, a stored Speed of 3 becomes a flat +0.45, while Health, Damage and
            // Armor are added as their raw integer values.
            event.addModifier(Attributes.f_22283_, new AttributeModifier(forSlot(SPEED_UUID, slot), "Diablo Speed", stats.m_128451_("Speed") * 0.15, AttributeModifier.Operation.ADDITION));
        }
    }

    /**
     * Shows the same stored integers as onAttributeModify, but Speed is shown as the level count
     * rather than the scaled attack-speed value.
     */
    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (!stack.m_41782_() || !stack.m_41783_().m_128441_("DiabloStats")) return;

        CompoundTag stats = stack.m_41783_().m_128469_("DiabloStats");
        // The empty line separates the bonus lines from the tooltip text above them. It is added
        // whenever "DiabloStats" exists, even if that compound holds no stats.
        event.getToolTip().add(Component.m_237113_(""));

        if (stats.m_128441_("Damage")) {
            event.getToolTip().add(Component.m_237113_("+" + stats.m_128451_("Damage") + " Ekstra Hasar").m_130940_(ChatFormatting.DARK_RED));
        }
        if (stats.m_128441_("Speed")) {
            // The lines always appear in the order damage, speed, health, armor, regardless of the
            // order the stats were rolled in.
            event.getToolTip().add(Component.m_237113_("+" + stats.m_128451_("Speed") + " Saldırı Hızı Seviyesi").m_130940_(ChatFormatting.YELLOW));
        }
        if (stats.m_128441_("Health")) {
            event.getToolTip().add(Component.m_237113_("+" + stats.m_128451_("Health") + " Maksimum Can").m_130940_(ChatFormatting.RED));
        }
        if (stats.m_128441_("Armor")) {
            event.getToolTip().add(Component.m_237113_("+" + stats.m_128451_("Armor") + " Ekstra Zırh").m_130940_(ChatFormatting.BLUE));
        }
    }
}
