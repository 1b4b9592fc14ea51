// Stand-in for Changed: a kind of latex (dark, white...), an entry of Changed's latex type registry.
package net.ltxprogrammer.changed.entity.latex;

public class LatexType {
}
