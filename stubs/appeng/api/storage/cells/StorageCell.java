// Stand-in for AE2: the store inside a storage cell item.
package appeng.api.storage.cells;

import appeng.api.storage.MEStorage;

public interface StorageCell extends MEStorage {
}
