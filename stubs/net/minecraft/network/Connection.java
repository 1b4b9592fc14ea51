// Stand-in for Minecraft: the link between a player on the server and its client; in one process both ends hold the same link.
package net.minecraft.network;

/**
 * Empty here; Minecraft's Connection carries packets.
 */
public class Connection {
}
