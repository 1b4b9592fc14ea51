// Stand-in for Changed: a form a player can be transfurred into.
package net.ltxprogrammer.changed.entity.variant;

public class TransfurVariant {
}
