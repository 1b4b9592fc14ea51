// Stand-in for Mekanism: the structure a multiblock tile belongs to; it holds the multiblock while that is formed.
package mekanism.common.lib.multiblock;

import mekanism.generators.common.content.fission.FissionReactorMultiblockData;

public class Structure {
    private FissionReactorMultiblockData data;

    public FissionReactorMultiblockData getMultiblockData() {
        return data != null && data.isFormed() ? data : null;
    }

    public void setMultiblockData(FissionReactorMultiblockData data) {
        this.data = data;
    }
}
