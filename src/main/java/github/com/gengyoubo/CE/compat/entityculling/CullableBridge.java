/*
 * Calls EntityCulling features through method handles without a compile-time link to that mod. Two
 * static helpers are looked up once by class name; when neither helper class provides one,
 * ignoresCulling reports false and getRenderOffset falls back to the renderer's own m_7860_. The
 * per-object calls bind handles to the object's runtime class on first use and reuse them
 * afterwards. Every invocation failure is rethrown through propagate.
 */
package github.com.gengyoubo.CE.compat.entityculling;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public final class CullableBridge {
    /**
     * Caches one Access per runtime class, so reflection runs once per class; a class lacking any
     * of the three public methods throws IllegalStateException, and the failure is not cached, so
     * the next call retries.
     */
    private static final ClassValue<Access> ACCESS = new ClassValue<>() {
        @Override protected Access computeValue(Class<?> type) {
            try {
                var lookup = MethodHandles.publicLookup();
                // asType widens the receiver to Object so invokeExact can be called with a plain
                // Object argument.
                return new Access(
                        lookup.unreflect(type.getMethod("isForcedVisible"))
                                .asType(MethodType.methodType(boolean.class, Object.class)),
                        lookup.unreflect(type.getMethod("isCulled"))
                                .asType(MethodType.methodType(boolean.class, Object.class)),
                        lookup.unreflect(type.getMethod("setOutOfCamera", boolean.class))
                                .asType(MethodType.methodType(void.class, Object.class, boolean.class)));
            } catch (ReflectiveOperationException exception) {
                throw new IllegalStateException("Cannot link EntityCulling methods on " + type.getName(), exception);
            }
        }
    };
    /**
     * Two package layouts, tried in order; the first that loads and has the method wins.
     */
    private static final String[] HELPERS = {
            "dev.tr7zw.entityculling.util.NMSCullingHelper",
            "dev.tr7zw.entityculling.NMSCullingHelper"
    };
    private static final MethodHandle IGNORES_CULLING = helper("ignoresCulling",
            MethodType.methodType(boolean.class, Entity.class));
    private static final MethodHandle GET_RENDER_OFFSET = helper("getRenderOffset",
            MethodType.methodType(Vec3.class, EntityRenderer.class, Entity.class, float.class));

    // Returns null when no known helper class provides the method
    private static MethodHandle helper(String name, MethodType type) {
        for (String className : HELPERS) {
            try {
                // The false flag loads the class without initializing it; LinkageError covers a
                // class that is found but cannot link.
                var helper = Class.forName(className, false, CullableBridge.class.getClassLoader());
                return MethodHandles.publicLookup().findStatic(helper, name, type);
            } catch (ReflectiveOperationException | LinkageError ignored) {}
        }
        return null;
    }

    private CullableBridge() {}

    public static boolean ignoresCulling(Entity entity) {
        // Without the helper, no entity is reported as ignoring culling.
        if (IGNORES_CULLING == null) return false;
        try {
            return (boolean) IGNORES_CULLING.invokeExact(entity);
        } catch (Throwable exception) {
            throw propagate(exception);
        }
    }

    public static Vec3 getRenderOffset(EntityRenderer renderer, Entity entity, float partialTick) {
        if (GET_RENDER_OFFSET == null) return renderer.m_7860_(entity, partialTick);
        try {
            return (Vec3) GET_RENDER_OFFSET.invokeExact(renderer, entity, partialTick);
        } catch (Throwable exception) {
            throw propagate(exception);
        }
    }

    /**
     * value must not be null, and its runtime class must expose a public isForcedVisible, or the
     * ClassValue lookup fails.
     */
    public static boolean isForcedVisible(Object value) {
        try {
            return (boolean) ACCESS.get(value.getClass()).isForcedVisible.invokeExact(value);
        } catch (Throwable exception) {
            throw propagate(exception);
        }
    }

    public static boolean isCulled(Object value) {
        try {
            return (boolean) ACCESS.get(value.getClass()).isCulled.invokeExact(value);
        } catch (Throwable exception) {
            throw propagate(exception);
        }
    }

    public static void setOutOfCamera(Object value, boolean culled) {
        try {
            ACCESS.get(value.getClass()).setOutOfCamera.invokeExact(value, culled);
        } catch (Throwable exception) {
            throw propagate(exception);
        }
    }

    /**
     * Errors are thrown from here directly, runtime exceptions come back unchanged, and checked
     * ones are wrapped, so each caller can write throw propagate(exception).
     */
    private static RuntimeException propagate(Throwable exception) {
        if (exception instanceof Error error) throw error;
        if (exception instanceof RuntimeException runtime) return runtime;
        return new IllegalStateException("EntityCulling method invocation failed", exception);
    }

    private record Access(
            MethodHandle isForcedVisible,
            MethodHandle isCulled,
            MethodHandle setOutOfCamera
    ) {}
}
