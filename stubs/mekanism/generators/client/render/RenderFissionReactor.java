// Stand-in for Mekanism Generators: the renderer of a formed reactor (nothing is drawn here).
package mekanism.generators.client.render;

import mekanism.generators.common.tile.fission.TileEntityFissionReactorCasing;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class RenderFissionReactor implements BlockEntityRenderer<TileEntityFissionReactorCasing> {
    public RenderFissionReactor(BlockEntityRendererProvider.Context context) {
    }
}
