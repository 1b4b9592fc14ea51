// Stand-in for Minecraft: the level the client sees.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final RecipeManager recipeManager = new RecipeManager();

    public ClientLevel(ResourceKey<Level> dimension) {
        super(true, dimension);
    }

    @Override
    public RecipeManager m_7465_() {
        return recipeManager;
    }
}
