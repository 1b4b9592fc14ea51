/*
 * Backs a screen where a player picks a work task for a Changed creature and swaps items with its
 * main hand, which shows beside the player's inventory. The creature is found by entity id in the
 * player's level on every use, and the menu keeps no other reference to it. The chosen task index
 * lives in a synced data slot: it is set from the creature's stored task at open, and it changes
 * when a task button is pressed. Stored state sits in the creature's persistent data under the
 * task tag and the work-owner tag.
 */
package github.com.gengyoubo.CE.compat.maid;

import com.github.tartaricacid.touhoulittlemaid.api.task.IMaidTask;

import github.com.gengyoubo.CE.compat.synergy.ChangedSynergyFeedApi;
import github.com.gengyoubo.CE.compat.synergy.camp.LatexSettlementService;

import java.util.List;

import net.ltxprogrammer.changed.entity.ChangedEntity;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

/**
 * 女仆工作菜单：选择生物的工作任务，并提供玩家背包与生物主手物品槽。
 */
public final class MaidWorkMenu extends AbstractContainerMenu {
    /**
     * Menu slot indices run 0–26 for main inventory, 27–35 for hotbar and 36 for the creature's
     * main hand, following the order the constructor adds them.
     */
    private static final int MAIN_HAND_SLOT = 36;
    private static final int PLAYER_INVENTORY_SIZE = 36;
    private static final int INVENTORY_LEFT = 182;
    private static final int INVENTORY_TOP = 174;
    private static final int SLOT_SIZE = 18;
    private static final int NO_TASK = -1;

    private final int creatureId;
    private final boolean fromWheel;
    /**
     * Holds an index into tasks(), or NO_TASK; being a data slot, the server value reaches the
     * client screen through menu sync.
     */
    private final DataSlot selectedTask = DataSlot.m_39401_();

    public MaidWorkMenu(int containerId, Inventory inventory, FriendlyByteBuf extraData) {
        // Buffer order must match the server's writer: the creature id int, then the wheel flag
        // boolean.
        this(containerId, inventory, extraData.readInt(), extraData.readBoolean());
    }

    MaidWorkMenu(int containerId, Inventory inventory, int creatureId, boolean fromWheel) {
        super(LatexMaidCompat.WORK_MENU.get(), containerId);
        this.creatureId = creatureId;
        this.fromWheel = fromWheel;
        this.m_38895_(selectedTask);
        // Defaults to no task; only the server then looks up the stored id, and the client learns
        // the result through the data slot.
        selectedTask.m_6422_(NO_TASK);

        ChangedEntity creature = this.getCreature(inventory.f_35978_);
        if (inventory.f_35978_ instanceof ServerPlayer && creature != null) {
            // An unparsable or missing stored id gives null here, which matches no task uid, so
            // the selection stays NO_TASK.
            ResourceLocation current = ResourceLocation.m_135820_(creature.getPersistentData().m_128461_(LatexMaidCompat.taskTag()));
            List<IMaidTask> available = this.tasks();
            for (int index = 0; index < available.size(); ++index) {
                if (!available.get(index).getUid().equals(current)) {
                    continue;
                }
                selectedTask.m_6422_(index);
                break;
            }
        }

        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                // Player inventory indices 9–35 fill three rows; for example row 1, column 2 is
                // inventory index 20 at x 218, y 192.
                this.m_38897_(new Slot(inventory, column + row * 9 + 9, INVENTORY_LEFT + column * SLOT_SIZE, INVENTORY_TOP + row * SLOT_SIZE));
            }
        }
        for (int column = 0; column < 9; ++column) {
            this.m_38897_(new Slot(inventory, column, INVENTORY_LEFT + column * SLOT_SIZE, 232));
        }
        // The hand slot is added last, so it gets menu index 36, the value quick-move checks
        // against.
        this.m_38897_(new Slot(new MainHandContainer(inventory.f_35978_, creatureId), 0, 125, 225));
    }

    public List<IMaidTask> tasks() {
        return LatexMaidCompat.tasks();
    }

    public int creatureId() {
        return this.creatureId;
    }

    public boolean fromWheel() {
        return this.fromWheel;
    }

    public int selectedTaskIndex() {
        return this.selectedTask.m_6501_();
    }

    public boolean m_6875_(@NotNull Player player) {
        ChangedEntity creature = this.getCreature(player);
        // The distance check compares squared distance, so 64 means 8 blocks.
        if (creature == null || !creature.m_6084_() || player.m_20280_(creature) > 64.0D) {
            return false;
        }
        // The client lacks the familiarity and owner data, so it only checks presence, liveness
        // and range.
        if (player.m_9236_().m_5776_()) {
            return true;
        }
        return player instanceof ServerPlayer serverPlayer
            && ChangedSynergyFeedApi.hasMaximumFamiliarity(creature, serverPlayer)
            && !LatexMaidCompat.isWorkBoundToOtherPlayer(creature, serverPlayer);
    }

    private ChangedEntity getCreature(Player player) {
        return player.m_9236_().m_6815_(this.creatureId) instanceof ChangedEntity changed ? changed : null;
    }

    /** 按钮编号对应任务下标；编号等于任务数量时清除当前任务。 */
    @Override
    public boolean m_6366_(Player player, int buttonId) {
        List<IMaidTask> available = this.tasks();
        // Ids 0 to size-1 pick a task and id size clears; with 4 tasks, id 4 clears and 5 is
        // refused.
        if (buttonId < 0 || buttonId > available.size() || !(player instanceof ServerPlayer serverPlayer)) {
            return false;
        }
        ChangedEntity creature = this.getCreature(player);
        if (creature == null || !creature.m_6084_() || player.m_20280_(creature) > 64.0D
            || !ChangedSynergyFeedApi.hasMaximumFamiliarity(creature, serverPlayer)
            || LatexMaidCompat.isWorkBoundToOtherPlayer(creature, serverPlayer)) {
            return false;
        }
        if (buttonId == available.size()) {
            // Clearing removes only the task tag; the work-owner tag stays as it was.
            creature.getPersistentData().m_128473_(LatexMaidCompat.taskTag());
            selectedTask.m_6422_(NO_TASK);
            return true;
        }
        // Camp residents must first be made ready for work by the settlement service; if that
        // fails the player gets an action-bar message and nothing changes.
        if (creature.getPersistentData().m_128403_("changed_extra_camp_resident")
            && !LatexSettlementService.prepareMaidWork(creature, serverPlayer)) {
            serverPlayer.m_5661_(Component.m_237115_("camp.changed_extra.release_before_work"), true);
            return false;
        }
        ResourceLocation taskId = available.get(buttonId).getUid();
        creature.getPersistentData().m_128359_(LatexMaidCompat.taskTag(), taskId.toString());
        // Records the choosing player as work owner, the binding other players are later checked
        // against.
        creature.getPersistentData().m_128362_(LatexMaidCompat.workOwnerTag(), serverPlayer.m_20148_());
        selectedTask.m_6422_(buttonId);
        return true;
    }

    @Override
    public @NotNull ItemStack m_7648_(@NotNull Player player, int index) {
        if (index < 0 || index >= this.f_38839_.size()) {
            return ItemStack.f_41583_;
        }
        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = slot.m_7993_();
        ItemStack original = stack.m_41777_();
        // From the hand the item may go to any player slot (0–35); from main inventory to hotbar
        // (27–35); from hotbar to main inventory (0–26). Shift-click never moves items into the
        // hand.
        int start = index == MAIN_HAND_SLOT ? 0 : index < 27 ? 27 : 0;
        int end = index == MAIN_HAND_SLOT ? PLAYER_INVENTORY_SIZE : index < 27 ? PLAYER_INVENTORY_SIZE : 27;
        // The end index is exclusive, so 36 covers slots up to 35 and 27 stops before the hotbar.
        if (!this.m_38903_(stack, start, end, false)) {
            return ItemStack.f_41583_;
        }
        if (stack.m_41619_()) {
            slot.m_269060_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        // Returning the pre-move copy when something moved lets the caller repeat until nothing
        // moves.
        return original;
    }

    /** 把生物的主手物品作为单格容器暴露给菜单。 */
    private static final class MainHandContainer extends SimpleContainer {
        private final Player player;
        private final int creatureId;

        MainHandContainer(Player player, int creatureId) {
            super(1);
            this.player = player;
            this.creatureId = creatureId;
        }

        private ChangedEntity creature() {
            return this.player.m_9236_().m_6815_(this.creatureId) instanceof ChangedEntity changed ? changed : null;
        }

        @Override
        public ItemStack m_8020_(int slot) {
            ChangedEntity creature = this.creature();
            // Reads straight from the creature each time, so the slot shows changes made to the
            // hand outside the menu.
            return slot == 0 && creature != null ? creature.m_21205_() : ItemStack.f_41583_;
        }

        @Override
        public void m_6836_(int slot, ItemStack stack) {
            ChangedEntity creature = this.creature();
            if (slot == 0 && creature != null) {
                // Writes go to the creature's equipment, not to the SimpleContainer's own storage,
                // which stays unused.
                creature.m_8061_(EquipmentSlot.MAINHAND, stack);
            }
        }

        @Override
        public ItemStack m_7407_(int slot, int amount) {
            ChangedEntity creature = this.creature();
            if (slot != 0 || creature == null || amount <= 0) {
                return ItemStack.f_41583_;
            }
            // Splits a copy and writes the rest back; with 10 held and amount 3, it returns 3 and
            // leaves 7 in the hand.
            ItemStack remainder = creature.m_21205_().m_41777_();
            ItemStack removed = remainder.m_41620_(amount);
            this.m_6836_(0, remainder);
            return removed;
        }

        @Override
        public ItemStack m_8016_(int slot) {
            ChangedEntity creature = this.creature();
            if (slot != 0 || creature == null) {
                return ItemStack.f_41583_;
            }
            // Takes the held stack itself, not a copy, before putting an empty stack in the hand.
            ItemStack removed = creature.m_21205_();
            this.m_6836_(0, ItemStack.f_41583_);
            return removed;
        }

        @Override
        public int m_6643_() {
            return 1;
        }

        @Override
        public boolean m_7983_() {
            // Empty when there is no creature or when its hand is empty, since the getter gives an
            // empty stack then.
            return this.m_8020_(0).m_41619_();
        }

        @Override
        public void m_6211_() {
            this.m_6836_(0, ItemStack.f_41583_);
        }
    }
}
