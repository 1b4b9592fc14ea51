// Stand-in for Twilight Forest: a boss that keeps to a home point.
package twilightforest.entity;

import net.minecraft.core.GlobalPos;

public interface EnforcedHomePoint {
    void setRestrictionPoint(GlobalPos pos);
}
