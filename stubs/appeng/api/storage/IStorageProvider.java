// Stand-in for AE2: something that mounts stores into a grid's storage.
package appeng.api.storage;

public interface IStorageProvider {
    void mountInventories(IStorageMounts mounts);
}
