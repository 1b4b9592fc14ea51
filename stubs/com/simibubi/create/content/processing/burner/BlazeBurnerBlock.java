// Stand-in for Create: the heat levels a burner shows in its block state, which basins above read.
package com.simibubi.create.content.processing.burner;

import net.minecraft.world.level.block.state.properties.EnumProperty;

public class BlazeBurnerBlock {
    public static final EnumProperty<HeatLevel> HEAT_LEVEL = EnumProperty.m_61587_("blaze", HeatLevel.class);

    /** From cold to hottest. */
    public enum HeatLevel {
        /**
         * Create also has FADING between SMOULDERING and KINDLED; this stub does not.
         */
        NONE,
        SMOULDERING,
        KINDLED,
        SEETHING;

        public boolean isAtLeast(HeatLevel heat) {
            return ordinal() >= heat.ordinal();
        }
    }
}
