// Stand-in for AE2: a store of amounts by kind.
package appeng.api.storage;

import appeng.api.config.Actionable;
import appeng.api.networking.security.IActionSource;
import appeng.api.stacks.AEKey;

public interface MEStorage {
    /** Stores up to the amount; returns how much it took. */
    long insert(AEKey what, long amount, Actionable mode, IActionSource source);

    /** Takes out up to the amount; returns how much it gave. */
    long extract(AEKey what, long amount, Actionable mode, IActionSource source);
}
