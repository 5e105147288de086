// Stand-in for Forge's mod loader and the Minecraft server.
package standin;

import java.lang.reflect.*;
import java.net.*;
import java.nio.file.Path;
import java.util.*;
import java.util.jar.*;
import java.util.regex.*;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.Mod.EventBusSubscriber;

public class ForgeHost {
    private static final List<Method> handlers = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        try (JarFile jar = new JarFile(args[0])) {
            Matcher toml = Pattern.compile("modId\\s*=\\s*\"(.+?)\"").matcher(new String(jar.getInputStream(jar.getEntry("META-INF/mods.toml")).readAllBytes()));
            // Takes the first modId only; Forge loads every mod listed.
            String modId = toml.find() ? toml.group(1) : null;
            ClassLoader loader = new URLClassLoader(new URL[] { Path.of(args[0]).toUri().toURL() });
            for (JarEntry entry : Collections.list(jar.entries())) {
                if (!entry.getName().endsWith(".class")) continue;
                Class<?> type = loader.loadClass(entry.getName().replace('/', '.').replace(".class", ""));
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) type.getConstructor().newInstance();
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber == null || !subscriber.modid().equals(modId) || subscriber.bus() != EventBusSubscriber.Bus.FORGE) continue;
                for (Method method : type.getMethods()) {
                    if (method.isAnnotationPresent(SubscribeEvent.class)) handlers.add(method);
                }
            }
        }
        for (int i = 1; i < args.length; i++) {
            // Drops start empty; Minecraft fills them with loot-table drops before posting.
            LivingDropsEvent death = new LivingDropsEvent(args[i].equals("monster") ? new Monster(new Level(false), i, 64, 0) : new LivingEntity(new Level(false), i, 64, 0), new ArrayList<>());
            System.out.println(args[i] + " dies");
            post(death);
            for (var drop : death.getDrops()) {
                System.out.println("  drop at " + drop.x() + ", " + drop.y() + ", " + drop.z() + ": " + drop.stack().customName() + " " + drop.stack().m_41783_());
                for (EquipmentSlot slot : EquipmentSlot.values()) {
                    System.out.println("    " + slot + ": " + post(new ItemAttributeModifierEvent(drop.stack(), slot, new HashMap<>())).getModifiers().values());
                }
                System.out.println("    tooltip: " + post(new ItemTooltipEvent(drop.stack(), new ArrayList<>())).getToolTip());
            }
        }
    }

    static <E> E post(E event) throws Exception {
        // Runs handlers in discovery order; Forge's bus orders them by EventPriority.
        for (Method handler : handlers) if (handler.getParameterTypes()[0].isInstance(event)) handler.invoke(null, event);
        return event;
    }
}
