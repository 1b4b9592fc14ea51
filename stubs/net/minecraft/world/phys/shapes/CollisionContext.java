// Stand-in for Minecraft: who asks for a block's shape; the shapes here do not depend on it.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
