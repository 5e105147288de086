/*
 * Exercises MobDropHandler's three static handlers directly, without ForgeHost, by building each
 * event, calling the handler and reading back what it wrote. The drop test kills thousands of
 * monsters and inspects each dropped stack's Rarity string, custom name and DiabloStats compound.
 * The attribute and tooltip tests feed hand-built stacks from withStats into the other two
 * handlers. The DiabloStats keys Health, Damage, Armor and Speed link all three handlers, so
 * renaming one means changing every test here.
 */
package com.example.diabloloot.event;

import static net.minecraft.ChatFormatting.*;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.Assert.*;

import java.util.*;
import java.util.stream.IntStream;

import org.junit.Test;

import com.example.diabloloot.DiabloLoot;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class MobDropHandlerTest {
    @Test
    public void startDeclaresOneModIdAndSubscribesTheHandlers() throws Exception {
        assertTrue(new String(getClass().getResourceAsStream("/META-INF/mods.toml").readAllBytes()).contains("modId=\"diabloloot\""));
        Mod.EventBusSubscriber subscriber = MobDropHandler.class.getAnnotation(Mod.EventBusSubscriber.class);
        // All three must equal the modId in mods.toml. The loader constructs the @Mod class and
        // registers handlers only when these match and the bus is FORGE.
        assertEquals(List.of("diabloloot", "diabloloot", Mod.EventBusSubscriber.Bus.FORGE), List.of(DiabloLoot.class.getAnnotation(Mod.class).value(), subscriber.modid(), subscriber.bus()));
        // getMethods lists public methods only, so this counts exactly the public annotated
        // handlers; adding a fourth one fails the test.
        assertEquals(3, Arrays.stream(MobDropHandler.class.getMethods()).filter(m -> m.isAnnotationPresent(SubscribeEvent.class)).count());
    }

    @Test
    public void monstersDropItemsOfEveryRarityWithStatsInBounds() {
        // Number of stat points each rarity grants; Normal grants none and so carries no
        // DiabloStats.
        Map<String, Integer> features = Map.of("Tanrısal", 12, "Efsanevi", 9, "Epik", 6, "Nadir", 4, "Yaygın", 2, "Normal", 0);
        Set<Object> seen = new HashSet<>();
        // The test relies on 5000 kills being enough to roll every rarity and both drop counts at
        // least once.
        for (int i = 0; i < 5000; i++) {
            Collection<ItemEntity> drops = kill(new Monster(new Level(false), 1, 2, 3));
            seen.add(drops.size());
            for (ItemEntity drop : drops) {
                // Each drop spawns at the mob's x and z with y raised by 0.5, so 2 becomes 2.5.
                assertEquals(List.of(1.0, 2.5, 3.0), List.of(drop.x(), drop.y(), drop.z()));
                // m_41783_ is not null-checked, so every drop must carry a tag; a missing
                // DiabloStats reads as an empty compound through m_128469_.
                CompoundTag tag = drop.stack().m_41783_(), stats = tag.m_128469_("DiabloStats");
                String rarity = (String) tag.get("Rarity");
                seen.add(rarity);
                // Only the name's own text is compared: the rarity followed by one space. Siblings
                // are not checked.
                assertEquals(rarity + " ", ((MutableComponent) drop.stack().customName()).text());
                int n = features.get(rarity);
                assertEquals(n > 0, tag.m_128441_("DiabloStats"));
                boolean armor = drop.stack().m_41720_() instanceof ArmorItem;
                // Armor pieces may hold only Health and Armor; everything else may hold only
                // Damage and Speed.
                assertFalse(stats.m_128441_(armor ? "Damage" : "Health") || stats.m_128441_(armor ? "Speed" : "Armor"));
                int a = stats.m_128451_(armor ? "Health" : "Damage"), b = stats.m_128451_(armor ? "Armor" : "Speed");
                // Per-point ranges: armor gets Health 4 to 9 and Armor 2 to 4; other items get
                // Damage 2 to 5 and Speed 1 to 2.
                int[] r = armor ? new int[] {4, 9, 2, 4} : new int[] {2, 5, 1, 2};
                // Passes if some split of the n points, k to the first stat and n-k to the second,
                // fits both ranges. For example, an Epik weapon (n=6) with Damage 11 and Speed 3
                // passes at k=3, where the ranges are 6 to 15 and 3 to 6. Absent stats read 0
                // through m_128451_.
                assertTrue(IntStream.rangeClosed(0, n).anyMatch(k -> a >= k * r[0] && a <= k * r[1] && b >= (n - k) * r[2] && b <= (n - k) * r[3]));
            }
        }
        assertTrue(seen.containsAll(features.keySet()));
        seen.removeAll(features.keySet());
        // Drop counts share the set with rarity names. Once the names are removed, only 1 and 2
        // may be left, so every monster kill drops one or two items and both counts occur.
        assertEquals(Set.of(1, 2), seen);
        // Only a Monster drops loot, and only on a level whose m_5776_ is false.
        assertEquals(List.of(), kill(new LivingEntity(new Level(false), 0, 0, 0)));
        assertEquals(List.of(), kill(new Monster(new Level(true), 0, 0, 0)));
    }

    @Test
    public void statsGiveModifiersInTheItemsOwnSlot() {
        // Each stat maps to its own ADDITION modifier with a fixed id. Speed is scaled by 0.15 per
        // point, so 2 gives 0.3.
        assertEquals(Map.of(
                Attributes.f_22276_, modifier("6a047d1b-8c85-4bd0-b3b3-84061a525164", "Diablo Health", 7),
                Attributes.f_22281_, modifier("49e1eeb8-9ba5-4f48-a006-25cb9a548c26", "Diablo Damage", 5),
                Attributes.f_22284_, modifier("f420e6e7-fa66-41f2-95b0-3773e3c631a9", "Diablo Armor", 3),
                Attributes.f_22283_, modifier("d6dbab2d-eb3b-4861-abeb-61be2db54070", "Diablo Speed", 2 * 0.15)),
                modifiers(withStats(Items.f_42420_, 7, 5, 3, 2), MAINHAND));
        Set<Object> worn = new HashSet<>();
        // Armor-only stats are tried in every slot: the helmet applies only in HEAD, the axe only
        // in MAINHAND, the crossbow in either hand, and the lambda item, which is none of these
        // kinds, nowhere.
        Map.of(Items.f_42407_, Set.of(HEAD), Items.f_42386_, Set.of(MAINHAND), Items.f_42717_, Set.of(MAINHAND, OFFHAND), (Item) () -> "stick", Set.of())
                .forEach((item, slots) -> {
                    for (EquipmentSlot slot : EquipmentSlot.values()) {
                        Map<?, ?> armor = modifiers(withStats(item, 0, 0, 3, 0), slot);
                        assertEquals(slots.contains(slot) ? Set.of(Attributes.f_22284_) : Set.of(), armor.keySet());
                        worn.addAll(armor.values());
                    }
                });
        // Four of those calls yield a modifier, but they must reduce to three distinct records, so
        // exactly one pair of them is equal.
        assertEquals(3, worn.size());
        ItemStack plain = new ItemStack(Items.f_42420_);
        assertEquals(Map.of(), modifiers(plain, MAINHAND));
        // An empty tag created by m_41784_ must still yield no modifiers.
        plain.m_41784_();
        assertEquals(Map.of(), modifiers(plain, MAINHAND));
    }

    @Test
    public void tooltipShowsTheBonusLinesOfStoredKeys() {
        Component blank = Component.m_237113_("");
        // After one blank line, the lines follow a fixed order: Damage, Speed, Health, Armor. This
        // holds whatever order withStats stored the keys in.
        assertEquals(List.of(blank, line("+5 Ekstra Hasar", DARK_RED), line("+2 Saldırı Hızı Seviyesi", YELLOW), line("+7 Maksimum Can", RED),
                line("+3 Ekstra Zırh", BLUE)), tooltip(withStats(Items.f_42383_, 7, 5, 3, 2)));
        assertEquals(List.of(blank, line("+3 Ekstra Zırh", BLUE)), tooltip(withStats(Items.f_42383_, 0, 0, 3, 0)));
        // A stack without a tag gets no lines at all, not even the blank one.
        assertEquals(List.of(), tooltip(new ItemStack(Items.f_42383_)));
    }

    /**
     * Calls the drop handler directly with a fresh list and returns whatever it added.
     */
    private static Collection<ItemEntity> kill(LivingEntity mob) {
        List<ItemEntity> drops = new ArrayList<>();
        MobDropHandler.onMobDrops(new LivingDropsEvent(mob, drops));
        return drops;
    }

    /**
     * Stores only positive values, so a zero stat leaves its key out. No Rarity is set.
     */
    private static ItemStack withStats(Item item, int health, int damage, int armor, int speed) {
        CompoundTag stats = new CompoundTag();
        Map.of("Health", health, "Damage", damage, "Armor", armor, "Speed", speed).forEach((key, value) -> { if (value > 0) stats.m_128405_(key, value); });
        ItemStack stack = new ItemStack(item);
        stack.m_41784_().m_128365_("DiabloStats", stats);
        return stack;
    }

    private static AttributeModifier modifier(String uuid, String name, double amount) {
        return new AttributeModifier(UUID.fromString(uuid), name, amount, AttributeModifier.Operation.ADDITION);
    }

    /**
     * Collects into a map keyed by attribute, so at most one modifier per attribute is visible.
     */
    private static Map<?, ?> modifiers(ItemStack stack, EquipmentSlot slot) {
        ItemAttributeModifierEvent event = new ItemAttributeModifierEvent(stack, slot, new HashMap<>());
        MobDropHandler.onAttributeModify(event);
        return event.getModifiers();
    }

    private static Component line(String text, ChatFormatting color) {
        return Component.m_237113_(text).m_130940_(color);
    }

    private static List<Component> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        MobDropHandler.onTooltip(new ItemTooltipEvent(stack, lines));
        return lines;
    }
}
