// Stand-in for AE2: who asks for a storage operation.
package appeng.api.networking.security;

public interface IActionSource {
    static IActionSource ofMachine(IActionHost machine) {
        // The machine is ignored here; AE2's source keeps it.
        return new IActionSource() {
        };
    }
}
