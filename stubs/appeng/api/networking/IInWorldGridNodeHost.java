// Stand-in for AE2: a block entity that has a grid node in the world.
package appeng.api.networking;

public interface IInWorldGridNodeHost {
}
