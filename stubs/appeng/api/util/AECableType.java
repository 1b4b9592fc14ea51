// Stand-in for AE2: how cables attach to a block.
package appeng.api.util;

public enum AECableType {
    /**
     * Only SMART exists here; AE2's enum also has NONE, GLASS, COVERED and the dense kinds.
     */
    SMART
}
