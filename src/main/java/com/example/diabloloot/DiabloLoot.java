/*
 * Marks the class the loader instantiates for mod id diabloloot; it has no members.
 */
package com.example.diabloloot;

import net.minecraftforge.fml.common.Mod;

@Mod("diabloloot")
public class DiabloLoot {
}
