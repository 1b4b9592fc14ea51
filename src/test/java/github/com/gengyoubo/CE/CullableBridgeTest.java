/*
 * Checks CullableBridge when Entity Culling is absent from the test runtime. In that case
 * ignoresCulling reports false, and the render offset comes from the renderer itself. The culling
 * state of any object is reached through its own isCulled, isForcedVisible and setOutOfCamera
 * methods, tested here on the local Culled class.
 */
package github.com.gengyoubo.CE;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import github.com.gengyoubo.CE.compat.entityculling.CullableBridge;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class CullableBridgeTest {
    /**
     * Declares only the three methods the bridge calls and implements no interface, so the bridge
     * has to reach them on the object's own class.
     */
    public static class Culled {
        public boolean culled = true;

        public boolean isForcedVisible() {
            return false;
        }

        public boolean isCulled() {
            return culled;
        }

        public void setOutOfCamera(boolean outOfCamera) {
            culled = outOfCamera;
        }
    }

    @Test
    void withoutEntityCullingTheBridgeFallsBackAndReachesCullableObjectsByTheirMethods() {
        Vec3 offset = new Vec3(0, 1, 0);
        // An anonymous renderer whose m_7860_ returns one fixed vector, so the bridge's result can
        // be compared with offset by equality.
        EntityRenderer<Entity> renderer = new EntityRenderer<>() {
            @Override
            public Vec3 m_7860_(Entity entity, float partialTick) {
                return offset;
            }
        };
        assertFalse(CullableBridge.ignoresCulling(null));
        assertEquals(offset, CullableBridge.getRenderOffset(renderer, null, 0));
        Culled culled = new Culled();
        assertTrue(CullableBridge.isCulled(culled) && !CullableBridge.isForcedVisible(culled));
        // Passing false clears culled, which shows the bridge's setOutOfCamera reaches the
        // object's own setter.
        CullableBridge.setOutOfCamera(culled, false);
        assertFalse(CullableBridge.isCulled(culled));
    }
}
