// Stand-in for Minecraft: the outcome of a use.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    CONSUME,
    PASS,
    FAIL;

    /** Whether the use did something, so that nothing else is tried. */
    public boolean m_19077_() {
        // There is no CONSUME_PARTIAL here, unlike Minecraft, where it is a result of its own and
        // also counts as acting.
        return this == SUCCESS || this == CONSUME;
    }

    public static InteractionResult m_19078_(boolean clientSide) {
        return clientSide ? SUCCESS : CONSUME;
    }
}
