/*
 * Finds an absorption capture left pending in a synergy tag and removes it once it has stayed the
 * same for STABLE_TICKS consecutive game ticks. observe is called with the parent tag on each
 * tick. A gap, a new tag instance or changed contents restarts the count. A false flag, a missing
 * transaction or a finished capture resets all state.
 */
package github.com.gengyoubo.CE.compat.synergy;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

final class SynergyTransactionRecoveryGuard {
    static final String TRANSACTION = "ChangedSynergyTransfurNegotiation";
    static final int STABLE_TICKS = 20;

    private CompoundTag parent;
    private CompoundTag transaction;
    private CompoundTag snapshot;
    private long lastTick;
    private int observations;

    /**
     * True only for ABSORPTION mode with CapturePending set, a source UUID, a non-empty string
     * SourceType, no ResultPlayerForm key and none of the four release flags set.
     */
    static boolean isUnfinishedCapture(CompoundTag tag) {
        return "ABSORPTION".equals(tag.m_128461_("Mode"))
                && tag.m_128471_("CapturePending")
                && tag.m_128403_("SourceUuid")
                // 8 = string tag type
                && tag.m_128425_("SourceType", 8)
                && !tag.m_128461_("SourceType").isEmpty()
                && !tag.m_128441_("ResultPlayerForm")
                && !tag.m_128471_("FormRestorePending")
                && !tag.m_128471_("ExternalReleasePending")
                && !tag.m_128471_("AbsorptionReleasing")
                && !tag.m_128471_("ReleaseWhenSafe");
    }

    boolean observe(CompoundTag synergy, boolean safe, long gameTime) {
        // 10 = compound tag type
        if (!safe || !synergy.m_128425_(TRANSACTION, Tag.f_178203_)) {
            reset();
            return false;
        }
        CompoundTag current = synergy.m_128469_(TRANSACTION);
        if (!isUnfinishedCapture(current)) {
            reset();
            return false;
        }
        // Counting restarts on a new parent or transaction tag, changed contents or a skipped
        // tick. For example, calls at 100, 101 and then 103 leave the count at 1 after 103.
        if (parent != synergy || transaction != current || !current.equals(snapshot)
                || gameTime != lastTick + 1L) {
            parent = synergy;
            transaction = current;
            snapshot = current.m_6426_();
            observations = 0;
        }
        lastTick = gameTime;
        // With calls at ticks 100 through 119, the twentieth call, at 119, removes the transaction
        // and returns true.
        if (++observations < STABLE_TICKS) return false;
        synergy.m_128473_(TRANSACTION);
        reset();
        return true;
    }

    private void reset() {
        parent = null;
        transaction = null;
        snapshot = null;
        observations = 0;
    }
}
