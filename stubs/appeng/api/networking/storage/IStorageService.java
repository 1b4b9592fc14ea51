// Stand-in for AE2: a grid's storage: everything its storage providers mount.
package appeng.api.networking.storage;

import appeng.api.storage.IStorageProvider;
import appeng.api.storage.MEStorage;

public interface IStorageService {
    MEStorage getInventory();

    void addGlobalStorageProvider(IStorageProvider provider);

    void removeGlobalStorageProvider(IStorageProvider provider);
}
