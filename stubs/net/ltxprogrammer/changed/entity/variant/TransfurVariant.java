// Stand-in for Changed: a latex form a player can be turned into.
package net.ltxprogrammer.changed.entity.variant;

public class TransfurVariant {
}
