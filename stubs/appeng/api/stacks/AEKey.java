// Stand-in for AE2: a kind of thing a grid stores.
package appeng.api.stacks;

public interface AEKey {
}
