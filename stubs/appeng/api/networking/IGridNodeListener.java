// Stand-in for AE2: told when a grid node's owner has data to save.
package appeng.api.networking;

public interface IGridNodeListener<T> {
    void onSaveChanges(T nodeOwner);
}
