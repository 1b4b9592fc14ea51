// Stand-in for Forge: a kind of thing a block entity can offer, looked up by identity.
package net.minecraftforge.common.capabilities;

/**
 * Empty here; Forge's class has getName and orEmpty.
 */
public class Capability<T> {
}
