// Stand-in for Tinkers' Construct: draws a tank's fluid (nothing is drawn here).
package slimeknights.tconstruct.smeltery.client.render;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider.Context;

import slimeknights.tconstruct.smeltery.block.entity.component.TankBlockEntity;

public class TankBlockEntityRenderer<T extends TankBlockEntity> implements BlockEntityRenderer<T> {
    public TankBlockEntityRenderer(Context context) {
    }
}
