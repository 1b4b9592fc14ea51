// Stand-in for Minecraft: the buffer a model is drawn into (nothing is drawn here).
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
