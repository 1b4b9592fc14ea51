// Stand-in for AE2: told when a cell's contents change.
package appeng.api.storage.cells;

public interface ISaveProvider {
}
