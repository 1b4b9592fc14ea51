// Stand-in for Minecraft: the level the client sees: the blocks of the server level it joined, with its own block entities.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    private final RecipeManager recipeManager = new RecipeManager();
    private final Level server;

    public ClientLevel(Level server) {
        super(true, server.m_46472_());
        this.server = server;
    }

    @Override
    public RecipeManager m_7465_() {
        return recipeManager;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        // Reads the server level's block, unlike Minecraft, whose client keeps its own copy of the
        // chunks.
        return server.m_8055_(pos);
    }

    /** The client's own entity for the block seen there, made when the block first shows or changes. */
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        BlockState state = m_8055_(pos);
        BlockEntity entity = super.m_7702_(pos);
        if (entity != null && entity.m_58900_() == state) {
            return entity;
        }
        entity = state.m_60734_() instanceof EntityBlock block ? block.m_142194_(pos, state) : null;
        if (entity != null) {
            m_151523_(entity);
        }
        return entity;
    }
}
