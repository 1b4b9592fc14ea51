// Stand-in for Changed: what brought a transfur about.
package net.ltxprogrammer.changed.entity;

public enum TransfurCause {
    DEFAULT
}
