/*
 * Registers one Ponder storyboard for the burner, keyed by the block's registry id under the
 * storyboard name latex_burner. The scene only sets its title and shows the base plate.
 */
package github.com.gengyoubo.CE.compat.create.burner;

import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.minecraft.resources.ResourceLocation;

/**
 * The Ponder scene of the latex burner.
 */
public final class LatexBurnerPonder {
    public static void register(PonderSceneRegistrationHelper<ResourceLocation> helper) {
        helper.addStoryBoard(LatexBurnerCompat.BLOCK.getId(), "latex_burner", (scene, util) -> {
            scene.title("latex_burner", "Heating basins with the Latex Burner");
            scene.showBasePlate();
        });
    }
}
