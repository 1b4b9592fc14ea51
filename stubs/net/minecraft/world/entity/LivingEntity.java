// Stand-in for Minecraft: an entity with health, attributes and equipment; hurt posts Forge's attack and hurt events, death its
// death, drops and experience events. It carries the data Changed's mixin adds to it (its own accessory slots). Each tick
// Forge's LivingBreatheEvent decides whether it breathes: its air runs out by 1 a tick (no drowning here) or comes back
// by 4. No entity glides (no elytra) or sleeps (no beds) here.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.ltxprogrammer.changed.data.AccessorySlots;
import net.ltxprogrammer.changed.entity.LivingEntityDataExtension;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingBreatheEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class LivingEntity extends Entity implements LivingEntityDataExtension {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private float health = 20.0F;
    private boolean dead;
    private int deathTime;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private Player lastHurtByPlayer;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    public boolean f_20911_;
    private AccessorySlots accessorySlots;
    private int airSupply = 300;

    public LivingEntity(Level level) {
        super(level);
    }

    /** Its own accessory slots, made on first use. */
    @Override
    public Optional<AccessorySlots> getAccessorySlots() {
        if (accessorySlots == null) {
            accessorySlots = new AccessorySlots(this);
        }
        return Optional.of(accessorySlots);
    }

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    public float m_21233_() {
        return (float) m_21051_(Attributes.f_22276_).m_22135_();
    }

    public boolean m_6084_() {
        return !m_213877_() && health > 0.0F;
    }

    public boolean m_21224_() {
        return health <= 0.0F;
    }

    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    public int m_21213_() {
        return lastHurtByMobTimestamp;
    }

    /** Invisible while under the invisibility effect. */
    public boolean m_20145_() {
        return m_21124_(MobEffects.f_19609_) != null;
    }

    public void m_6598_(Player player) {
        this.lastHurtByPlayer = player;
    }

    public boolean m_6779_(LivingEntity target) {
        return target.m_6084_();
    }

    public void m_5634_(float amount) {
        // No LivingHealEvent is posted here, while Forge lets listeners change or cancel the heal.
        if (health > 0.0F) {
            m_21153_(health + amount);
        }
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    @Override
    public Iterable<ItemStack> m_20158_() {
        List<ItemStack> slots = new ArrayList<>();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            slots.add(m_6844_(slot));
        }
        return slots;
    }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && !m_6117_()) {
            useItem = stack;
            useItemRemaining = stack.m_41779_();
        }
    }

    public void m_5810_() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    public boolean m_6117_() {
        return !useItem.m_41619_();
    }

    public ItemStack m_21211_() {
        return useItem;
    }

    public int m_21212_() {
        return useItemRemaining;
    }

    public void m_6674_(InteractionHand hand) {
        // The hand is ignored here, while Minecraft also records which arm swings.
        f_20911_ = true;
    }

    /** One tick: Forge's LivingTickEvent first; the item in use counts down, and is let go once its duration is over. */
    @Override
    public void m_8119_() {
        // Whether the event is canceled is ignored here, while in Forge a canceled LivingTickEvent
        // skips the rest of the tick.
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this));
        super.m_8119_();
        // When the count runs out the item is only let go, while Minecraft finishes using it then,
        // as in eating or drinking.
        if (m_6117_() && --useItemRemaining <= 0) {
            useItem = ItemStack.f_41583_;
        }
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(m_21233_(), health));
    }

    /** A dead entity is taken away twenty ticks after it died. */
    @Override
    public void m_6075_() {
        super.m_6075_();
        LivingBreatheEvent breathe = new LivingBreatheEvent(this, !isEyeInFluidType(ForgeMod.WATER_TYPE.get()));
        MinecraftForge.EVENT_BUS.post(breathe);
        if (!breathe.canBreathe()) {
            airSupply = Math.max(0, airSupply - 1);
        } else if (breathe.canRefillAir()) {
            airSupply = Math.min(300, airSupply + 4);
        }
        if (m_21224_() && ++deathTime >= 20 && !m_213877_()) {
            m_142687_(RemovalReason.KILLED);
        }
    }

    public int m_20146_() {
        return airSupply;
    }

    public boolean m_21255_() {
        return false;
    }

    public boolean m_5803_() {
        return false;
    }

    /** How far into the swimming pose; never taken here (see Entity). */
    public float m_20998_(float partialTick) {
        return 0.0F;
    }

    public boolean m_21219_() {
        boolean any = !effects.isEmpty();
        // The effects are cleared without Forge's remove events and without undoing their
        // attribute changes, both of which Minecraft and Forge do.
        effects.clear();
        return any;
    }

    public boolean m_7292_(MobEffectInstance effect) {
        // Any effect of the same kind is always replaced and true returned, while Minecraft may
        // refuse the effect or merge it with the running one.
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    /**
     * Takes the hit after Forge's LivingAttackEvent and LivingHurtEvent have had their say; false when one was
     * canceled or the entity is dead. At no health left, the totem check may still save the entity; else it dies.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount)) || m_21224_()) {
            return false;
        }
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return false;
        }
        if (source.m_7639_() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = f_19797_;
            if (attacker instanceof Player player) {
                lastHurtByPlayer = player;
            }
        }
        // Armour, effects and absorption take nothing off and no LivingDamageEvent follows, and
        // there are no invulnerability ticks, unlike Minecraft with Forge.
        m_21153_(health - event.getAmount());
        if (health <= 0.0F && !m_21262_(source)) {
            m_6667_(source);
        }
        return true;
    }

    /**
     * Dies, unless Forge's LivingDeathEvent is canceled: the drops (its loot table, entities/ID, rolled, then m_7472_'s)
     * go through LivingDropsEvent and, when a player killed it, the experience through LivingExperienceDropEvent.
     */
    public void m_6667_(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)) || dead || m_213877_()) {
            return;
        }
        dead = true;
        List<ItemEntity> drops = new ArrayList<>();
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(m_6095_());
        if (id != null && m_9236_() instanceof ServerLevel level) {
            level.m_7654_().m_278653_().m_278676_(new ResourceLocation(id.m_135827_(), "entities/" + id.m_135815_()))
                    .m_287195_(new LootParams.Builder(level).m_287235_(LootContextParamSets.f_81415_))
                    .forEach(stack -> drops.add(new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), stack)));
        }
        m_7472_(source, drops);
        // The looting level is always 0 here, while Forge passes the killer's looting level.
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, 0, lastHurtByPlayer != null))) {
            drops.forEach(m_9236_()::m_7967_);
        }
        LivingExperienceDropEvent experience = new LivingExperienceDropEvent(this, lastHurtByPlayer, m_213860_());
        if (lastHurtByPlayer != null && !MinecraftForge.EVENT_BUS.post(experience) && experience.getDroppedExperience() > 0) {
            // One orb carries all the experience here, while Minecraft splits it over several
            // orbs.
            m_9236_().m_7967_(new ExperienceOrb(m_9236_(), m_20185_(), m_20186_(), m_20189_(), experience.getDroppedExperience()));
        }
    }

    /** Adds what the entity drops at death to the list. */
    protected void m_7472_(DamageSource source, List<ItemEntity> drops) {
    }

    public int m_213860_() {
        return 0;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", health);
        ListTag saved = new ListTag();
        attributes.forEach((attribute, instance) -> {
            CompoundTag entry = new CompoundTag();
            // Attributes are saved under their description id here, while Minecraft saves them
            // under their registry name.
            entry.m_128359_("Name", attribute.m_22087_());
            entry.m_128347_("Base", instance.m_22115_());
            saved.add(entry);
        });
        tag.m_128365_("Attributes", saved);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        ListTag saved = tag.m_128437_("Attributes", 10);
        for (int i = 0; i < saved.size(); i++) {
            Attribute attribute = Attribute.byName(saved.m_128728_(i).m_128461_("Name"));
            if (attribute != null) {
                m_21051_(attribute).m_22100_(saved.m_128728_(i).m_128459_("Base"));
            }
        }
        if (tag.m_128441_("Health")) {
            m_21153_(tag.m_128457_("Health"));
        }
    }

    /** The vanilla totem is not in the stand-in, so nothing saves the entity here unless a mixin does. */
    private boolean m_21262_(DamageSource source) {
        return false;
    }
}
