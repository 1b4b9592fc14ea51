// Stand-in for AE2: where a storage provider mounts its stores into a grid.
package appeng.api.storage;

public interface IStorageMounts {
    void mount(MEStorage inventory);
}
