// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

public enum ChatFormatting { RED, GOLD, DARK_PURPLE, BLUE, GREEN, WHITE, BOLD, DARK_RED, YELLOW }
