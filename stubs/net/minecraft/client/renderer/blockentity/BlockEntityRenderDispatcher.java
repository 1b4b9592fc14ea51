// Stand-in for Minecraft: the renderer of a block entity, by its type.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

public class BlockEntityRenderDispatcher {
    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> BlockEntityRenderer<E> m_112265_(E entity) {
        var provider = (BlockEntityRendererProvider<E>) BlockEntityRenderers.PROVIDERS.get(entity.m_58903_());
        // New renderer each call; Minecraft caches them.
        return provider == null ? null : provider.m_173570_(new BlockEntityRendererProvider.Context());
    }
}
