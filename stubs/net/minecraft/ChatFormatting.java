// Stand-in for Minecraft: the text colours the code uses.
package net.minecraft;

public enum ChatFormatting {
    RED
}
