/*
 * Accessors for state a fuel module carries: its parent block entity, dynamic core readiness and
 * whether its fuel is a latex batch.
 */
package github.com.gengyoubo.CE.compat.tinkers.smeltery;

import slimeknights.mantle.block.entity.MantleBlockEntity;

public interface LatexFuelAccess {
    MantleBlockEntity changed_extra$parent();

    boolean changed_extra$coreReady();

    void changed_extra$setCoreReady(boolean ready);

    boolean changed_extra$latexBatch();

    void changed_extra$setLatexBatch(boolean latex);
}
