/*
 * Registers two Ponder storyboards, each keyed by one tower block's registry id. Each scene only
 * sets its title and shows the base plate so far. The string passed with each block and the first
 * argument of its title use the same scene name.
 */
package github.com.gengyoubo.CE.LP.ponder;

import github.com.gengyoubo.CE.LP.init.CELPBlock;

import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.minecraft.resources.ResourceLocation;

/**
 * Ponder scenes of the two dimension space towers.
 */
public final class CESpaceTowerPonderScenes {
    public static void register(PonderSceneRegistrationHelper<ResourceLocation> helper) {
        helper.addStoryBoard(CELPBlock.DIMENSION_SPACE_TOWER.getId(), "dimension_space_tower", (scene, util) -> {
            scene.title("dimension_space_tower", "Keeping chunks loaded with the Dimension Space Tower");
            scene.showBasePlate();
        });
        helper.addStoryBoard(CELPBlock.FLUID_DIMENSION_SPACE_TOWER.getId(), "fluid_dimension_space_tower", (scene, util) -> {
            scene.title("fluid_dimension_space_tower", "Sharing fluids over a channel with Fluid Dimension Space Towers");
            scene.showBasePlate();
        });
    }
}
