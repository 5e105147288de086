// Stand-in for Minecraft's Attributes.
package net.minecraft.world.entity.ai.attributes;

/**
 * Names only, whereas Minecraft's attributes also carry default values.
 */
public interface Attributes {
    Attribute f_22276_ = new Attribute("max_health"), f_22281_ = new Attribute("attack_damage"), f_22284_ = new Attribute("armor"), f_22283_ = new Attribute("attack_speed");
}
