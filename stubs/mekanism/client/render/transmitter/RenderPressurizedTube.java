// Stand-in for Mekanism: draws the gas in pressurized tubes (nothing is drawn here).
package mekanism.client.render.transmitter;

import mekanism.common.tile.transmitter.TileEntityPressurizedTube;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class RenderPressurizedTube implements BlockEntityRenderer<TileEntityPressurizedTube> {
    /**
     * Draws no gas here; Mekanism's renderer draws the tube's contents.
     */
    public RenderPressurizedTube(BlockEntityRendererProvider.Context context) {
    }
}
