// Stand-in for Forge: what an item gives its stacks as capabilities.
package net.minecraftforge.common.capabilities;

/**
 * Empty here; Forge's declares getCapability.
 */
public interface ICapabilityProvider {
}
