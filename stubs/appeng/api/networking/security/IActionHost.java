// Stand-in for AE2: something that acts on a grid, such as a machine.
package appeng.api.networking.security;

public interface IActionHost {
}
