// Stand-in for Minecraft: an entity in a level, with an id, a UUID, a type, a position, a facing, a box, synced and persistent data, and its removal.
// It is in water when water is at its feet; no vehicles, and no swimming pose (sprinting is not modelled).
package net.minecraft.world.entity;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.ForgeRegistries;

public class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private int id = NEXT_ID.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    private Level level;
    private final RandomSource random = RandomSource.m_216327_();
    private final SynchedEntityData entityData = new SynchedEntityData();
    private CompoundTag persistentData;
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private Component customName;
    private RemovalReason removalReason;
    private int remainingFireTicks;
    public int f_19797_;
    public float f_19789_;
    public boolean f_19812_;
    public int f_19802_;
    private float yRot;
    private boolean noGravity;

    public Entity(Level level) {
        this(null, level);
    }

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    protected void m_8097_() {
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public SynchedEntityData m_20088_() {
        return entityData;
    }

    /** Forge: data kept with the entity for mods. */
    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    public Level m_9236_() {
        return level;
    }

    protected void setLevel(Level level) {
        this.level = level;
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

    public int m_146903_() {
        return (int) Math.floor(x);
    }

    public int m_146907_() {
        return (int) Math.floor(z);
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public boolean m_5833_() {
        return false;
    }

    /** No teams are modelled, so no entity is allied to another. */
    public boolean m_7307_(Entity other) {
        return false;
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

    public void m_20035_(BlockPos pos, float yaw, float pitch) {
        // Yaw and pitch are ignored, as they are in m_7678_ too, though Minecraft's moveTo sets
        // the facing from them.
        m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
    }

    public void m_7678_(double x, double y, double z, float yaw, float pitch) {
        m_6034_(x, y, z);
    }

    public void m_6021_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    public float m_20205_() {
        return type == null ? 0.6F : type.width();
    }

    /** As tall as its type; a stand-in entity without a type is as tall as a player. */
    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    /** The horizontal direction it faces. */
    public Direction m_6350_() {
        return Direction.m_122364_(yRot);
    }

    /** Every stand-in entity is as tall as a player. */
    public float m_20206_() {
        return type == null ? 1.8F : type.height();
    }

    public float m_20192_() {
        return m_20206_() * 0.85F;
    }

    /** The box around the entity's feet position, as wide and tall as the entity. */
    public AABB m_20191_() {
        double half = m_20205_() / 2.0D;
        return new AABB(x - half, y, z - half, x + half, y + m_20206_(), z + half);
    }

    /** Forge: whether the fluid at its eyes is of the type. */
    public boolean isEyeInFluidType(FluidType type) {
        // This reads the block at eye height on each call, unlike Minecraft, which checks once a
        // tick and only counts fluid whose surface is above the eyes.
        return level.m_6425_(BlockPos.m_274561_(x, y + m_20192_(), z)).m_76152_().getFluidType() == type;
    }

    public boolean m_20069_() {
        return level.m_6425_(m_20183_()).m_76152_() == Fluids.f_76193_;
    }

    public boolean m_6067_() {
        return false;
    }

    public boolean m_20159_() {
        return false;
    }

    public boolean m_20068_() {
        return noGravity;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public RandomSource m_217043_() {
        return random;
    }

    public Iterable<ItemStack> m_20158_() {
        return List.of();
    }

    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    public boolean m_8077_() {
        return customName != null;
    }

    public Component m_7770_() {
        return customName;
    }

    public void m_6593_(Component name) {
        this.customName = name;
    }

    /** The custom name, else the name of the type. */
    public Component m_5446_() {
        if (customName != null) {
            return customName;
        }
        ResourceLocation key = type == null ? null : ForgeRegistries.ENTITY_TYPES.getKey(type);
        return key == null ? Component.m_237113_("entity") : Component.m_237115_("entity." + key.m_135827_() + "." + key.m_135815_());
    }

    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    public int m_20094_() {
        return remainingFireTicks;
    }

    public void m_20254_(int seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    /** Struck by lightning: set on fire and hurt by it. */
    public void m_8038_(ServerLevel level, LightningBolt lightning) {
        // The count starts at 0 here and never drops below it, so the 8-second fire is never set.
        // Minecraft starts it at -1, so a first strike sets that fire.
        remainingFireTicks++;
        if (remainingFireTicks == 0) {
            m_20254_(8);
        }
        m_6469_(m_269291_().m_269548_(), 5.0F);
    }

    /** A plain entity takes no damage. */
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public void m_8119_() {
        m_6075_();
    }

    public void m_6075_() {
        f_19797_++;
        // This only counts ticks and burns the fire down. Minecraft's baseTick also hurts a
        // burning entity every 20 ticks, puts fire out in water, and handles lava and portals.
        if (remainingFireTicks > 0) {
            remainingFireTicks--;
        }
    }

    public boolean m_213877_() {
        return removalReason != null;
    }

    public RemovalReason m_146911_() {
        return removalReason;
    }

    /** Removes the entity for the reason, taking it out of its level. */
    public void m_142687_(RemovalReason reason) {
        if (removalReason == null) {
            removalReason = reason;
            level.removeEntity(this);
        }
    }

    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    /** Saves the entity: the id of its type, its position, UUID, Forge data and what its kind adds; false when it has been removed or its type has no id. */
    public boolean m_20223_(CompoundTag tag) {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);
        if (id != null) {
            tag.m_128359_("id", id.toString());
        }
        // The position goes in X, Y and Z doubles and the name as plain text, and it is written
        // even when false is returned. Minecraft writes a Pos list and a JSON name, with motion,
        // rotation and fire, and writes nothing when false is returned.
        tag.m_128347_("X", x);
        tag.m_128347_("Y", y);
        tag.m_128347_("Z", z);
        tag.m_128362_("UUID", uuid);
        if (customName != null) {
            tag.m_128359_("CustomName", customName.getString());
        }
        if (persistentData != null) {
            tag.m_128365_("ForgeData", persistentData.m_6426_());
        }
        m_7380_(tag);
        return id != null && removalReason == null;
    }

    public void m_20258_(CompoundTag tag) {
        m_6034_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"));
        if (tag.m_128403_("UUID")) {
            uuid = tag.m_128342_("UUID");
        }
        if (tag.m_128441_("CustomName")) {
            customName = Component.m_237113_(tag.m_128461_("CustomName"));
        }
        if (tag.m_128441_("ForgeData")) {
            persistentData = tag.m_128469_("ForgeData").m_6426_();
        }
        m_7378_(tag);
    }

    protected void m_7380_(CompoundTag tag) {
    }

    protected void m_7378_(CompoundTag tag) {
    }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
    }
}
