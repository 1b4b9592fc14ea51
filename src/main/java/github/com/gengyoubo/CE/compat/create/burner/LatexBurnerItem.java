/*
 * Defines one block item class that serves as two variants of the latex burner, chosen by a
 * constructor flag that every override below checks. Both variants place the same block from
 * LatexBurnerCompat. The empty variant hands entity interactions to LatexBurnerCapture.capture and
 * shows a capture hint. The filled variant lists a summary of its stored block entity data.
 */
package github.com.gengyoubo.CE.compat.create.burner;

import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public final class LatexBurnerItem extends BlockItem {
    /**
     * Fixed at construction; it decides naming, registration, interaction and tooltip for this
     * instance.
     */
    private final boolean filled;

    public LatexBurnerItem(boolean filled) {
        // Both variants use the same block; only the filled one passes 1 to m_41487_ on its
        // properties.
        super(LatexBurnerCompat.BLOCK.get(), filled ? new Properties().m_41487_(1) : new Properties());
        this.filled = filled;
    }

    // Only the filled variant is registered as the block's item, so the empty one never replaces it.
    @Override
    public void m_6192_(Map<Block, Item> blocks, Item item) {
        if (filled) {
            super.m_6192_(blocks, item);
        }
    }

    @Override
    public String m_5524_() {
        // Each variant gets its own translation key, so the two show different names.
        return filled ? "block.changed_extra.latex_burner" : "item.changed_extra.empty_latex_burner";
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // Filled returns PASS so the interaction falls through to other handling.
        return filled ? InteractionResult.PASS : LatexBurnerCapture.capture(stack, player, target, hand);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
        if (!filled) {
            list.add(Component.m_237115_("changed_extra.latex_burner.capture_hint"));
            return;
        }
        // Stacks with no stored block entity data show no summary lines, since a null tag is
        // skipped.
        CompoundTag tag = stack.m_41737_("BlockEntityTag");
        if (tag != null) {
            LatexBurnerBlockEntity.itemSummary(tag).forEach(list::add);
        }
    }
}
