/*
 * The three latex energy kinds: LP, WLP and DLP.
 */
package github.com.gengyoubo.CE.LP;

public enum LatexEnergyType {
    LP,
    WLP,
    DLP
}
