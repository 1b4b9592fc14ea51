package github.com.gengyoubo.CE.compat.maid;

import net.ltxprogrammer.changed.entity.ChangedEntity;

/**
 * Lets callers reach the Changed entity behind a workplace maid.
 */
public interface MaidWorkBody {
    /** Returns the real Changed body attached to this workplace maid. */
    ChangedEntity workBody();
}
