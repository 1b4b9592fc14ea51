/*
 * Ends an active SynergyPursuitSquad cue on a ChangedEntity when a lumen torch is near it. The
 * torch can be carried by a non-spectator player or placed as a standing or wall torch block.
 * initialize hooks tick onto the Forge bus. tick filters to server-side, living mobs, reads the
 * cue from the mob's persistent data and asks nearLumen whether a torch is in range. On a hit, the
 * cue's Until is set to the current game time, the target is cleared, and particles and a sound
 * are sent.
 */
package github.com.gengyoubo.CE.compat.synergy;

import github.com.gengyoubo.CE.init.CEBlock;
import github.com.gengyoubo.CE.init.CEItem;

import net.ltxprogrammer.changed.entity.ChangedEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

public final class LumenTorchRepel {
    /**
     * Reach in blocks; both distance tests compare it squared, 144, against squared distances.
     */
    static final int RADIUS = 12;
    /**
     * Half-height of the block scan box, so only 9 layers are searched.
     */
    private static final int VERTICAL = 4;
    private static final String SQUAD = "SynergyPursuitSquad";

    public static void initialize() {
        MinecraftForge.EVENT_BUS.addListener(LumenTorchRepel::tick);
    }

    private static void tick(LivingEvent.LivingTickEvent event) {
        // Work runs once per 20 counts of the mob's own counter, at remainder 7, for example at 7,
        // 27 and 47.
        if (!(event.getEntity() instanceof ChangedEntity mob) || !(mob.m_9236_() instanceof ServerLevel level)
                || mob.f_19797_ % 20 != 7 || !mob.m_6084_()) {
            return;
        }
        CompoundTag data = mob.getPersistentData();
        // 10 = compound tag type
        if (!data.m_128425_(SQUAD, Tag.f_178203_)) return;
        CompoundTag cue = data.m_128469_(SQUAD);
        long now = level.m_46467_();
        // An Until at or before now means the cue has already lapsed, so nothing changes and the
        // costly torch search is never run.
        if (cue.m_128454_("Until") <= now || !nearLumen(level, mob)) return;
        // Writing now makes the cue lapse at once, so later ticks stop at the check above until a
        // later Until is stored.
        cue.m_128356_("Until", now);
        data.m_128365_(SQUAD, cue);
        mob.m_6710_(null);
        level.m_8767_(ParticleTypes.f_175827_, mob.m_20185_(), mob.m_20186_() + mob.m_20206_() / 2.0F,
                mob.m_20189_(), 12, mob.m_20205_() / 2.0F, mob.m_20206_() / 3.0F, mob.m_20205_() / 2.0F, 0.02);
        level.m_5594_(null, mob.m_20183_(), SoundEvents.f_144243_, SoundSource.HOSTILE, 0.8F, 1.4F);
    }

    private static boolean nearLumen(ServerLevel level, ChangedEntity mob) {
        // Players are tried first, so the block scan runs only when no nearby player holds a torch
        // in either checked slot.
        for (Player player : level.m_6907_()) {
            if (player.m_20280_(mob) <= RADIUS * (double) RADIUS && !player.m_5833_()
                    && (player.m_21205_().m_150930_(CEItem.LUMEN_TORCH.get())
                    || player.m_21206_().m_150930_(CEItem.LUMEN_TORCH.get()))) {
                return true;
            }
        }
        BlockPos center = mob.m_20183_();
        // The box is 25 by 9 by 25, or 5625 positions. The distance test below trims it to a
        // sphere, so a torch at offset (12, 0, 1), with squared distance 145, is ignored.
        for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-RADIUS, -VERTICAL, -RADIUS),
                center.m_7918_(RADIUS, VERTICAL, RADIUS))) {
            if (!level.m_46749_(pos)) continue;
            BlockState state = level.m_8055_(pos);
            if ((state.m_60713_(CEBlock.LUMEN_TORCH.get())
                    || state.m_60713_(CEBlock.LUMEN_WALL_TORCH.get()))
                    && center.m_123331_(pos) <= (double) RADIUS * RADIUS) {
                return true;
            }
        }
        return false;
    }

    private LumenTorchRepel() {
    }
}
