// Stand-in for Minecraft: a player, with an inventory and an open menu, who can drop items into the level; each tick the
// items worn in its armour slots are told (Forge's armour tick).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final Map<Stat<?>, Integer> stats = new HashMap<>();
    private int attackStrengthTicker;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private boolean shiftKeyDown;
    /** The messages sent to the player, to the chat and the action bar alike. */
    public final List<Component> messages = new ArrayList<>();
    /** The menu of the player's own inventory, always there. */
    public final InventoryMenu f_36095_ = new InventoryMenu();
    /** The open menu; null while none is open. */
    public AbstractContainerMenu f_36096_;
    private final GameProfile profile;

    public Player(Level level, GameProfile profile) {
        super(EntityType.f_20532_, level);
        this.uuid = profile.getId();
        this.profile = profile;
    }

    public GameProfile m_36316_() {
        return profile;
    }

    /** Nothing is heard here. */
    public void m_216990_(SoundEvent sound) {
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void m_20260_(boolean sneaking) {
        shiftKeyDown = sneaking;
    }

    public void m_213846_(Component message) {
        messages.add(message);
    }

    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
    }

    public void m_6915_() {
        if (f_36096_ != null) {
            f_36096_.m_6877_(this);
        }
        // Leaves the open menu null, unlike Minecraft, which sets it back to the player's own
        // inventory menu.
        f_36096_ = null;
    }

    /** No game modes are modelled, so every stand-in player may build and none is in creative mode. */
    public boolean m_36326_() {
        return true;
    }

    public boolean m_7500_() {
        return false;
    }

    /** The player uses the item in the hand on the entity: the item's use on a living entity. */
    public InteractionResult m_36157_(Entity entity, InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        // Only the item is asked, unlike Minecraft, which first lets the entity handle the click
        // itself.
        return entity instanceof LivingEntity living ? stack.m_41720_().m_6880_(stack, this, living, hand) : InteractionResult.PASS;
    }

    /** No teams are modelled, so a player may harm any other. */
    public boolean m_7099_(Player other) {
        return true;
    }

    /** No game modes are modelled, so no stand-in player is a spectator. */
    @Override
    public boolean m_5833_() {
        return false;
    }

    public void m_36334_() {
        attackStrengthTicker = 0;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        cooldowns.m_41518_();
        attackStrengthTicker++;
        for (EquipmentSlot slot : List.of(EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD)) {
            ItemStack worn = m_6844_(slot);
            if (!worn.m_41619_()) {
                worn.m_41720_().onArmorTick(worn, m_9236_(), this);
            }
        }
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    public void m_36246_(Stat<?> stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) {
            return null;
        }
        // Spawns the item at the player's feet, unmoving, with includeThrowerName ignored, unlike
        // Minecraft, which throws it from just below the eyes with a pickup delay.
        ItemEntity entity = new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack);
        m_9236_().m_7967_(entity);
        return entity;
    }
}
