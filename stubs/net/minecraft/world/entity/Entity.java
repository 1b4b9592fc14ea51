// Stand-in for Minecraft: an entity in a level, with an id, a UUID, a position and a facing.
package net.minecraft.world.entity;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private int id = NEXT_ID.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    protected EntityType<?> type;
    private final Level level;
    private final RandomSource random = RandomSource.m_216327_();
    private double x;
    private double y;
    private double z;
    private float yRot;

    public Entity(Level level) {
        this.level = level;
    }

    public Level m_9236_() {
        return level;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public int m_19879_() {
        return id;
    }

    public void m_20234_(int id) {
        this.id = id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public double m_20280_(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20275_(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    /** The horizontal direction it faces. */
    public Direction m_6350_() {
        return Direction.m_122364_(yRot);
    }

    /** Writes the id of its type and its data (the stand-in entities keep no other saved data); false for an entity whose type has no id. */
    public boolean m_20223_(CompoundTag tag) {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);
        if (id != null) {
            tag.m_128359_("id", id.toString());
        }
        return id != null;
    }

    /** Takes it out of its level. */
    public void m_146870_() {
        level.removeEntity(this);
    }

    /** Every stand-in entity is as tall as a player. */
    public float m_20206_() {
        return 1.8F;
    }

    public RandomSource m_217043_() {
        return random;
    }

    public Iterable<ItemStack> m_20158_() {
        return List.of();
    }
}
