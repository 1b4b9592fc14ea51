// Stand-in for Mekanism: told when the contents of a container change.
package mekanism.api;

public interface IContentsListener {
    void onContentsChanged();
}
