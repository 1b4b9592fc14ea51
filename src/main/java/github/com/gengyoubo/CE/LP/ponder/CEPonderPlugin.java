/*
 * Ponder plugin for the changed_extra mod id that hands the scene registration helper first to the
 * space tower scenes and then to the latex burner scene.
 */
package github.com.gengyoubo.CE.LP.ponder;

import github.com.gengyoubo.CE.compat.create.burner.LatexBurnerPonder;

import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class CEPonderPlugin implements PonderPlugin {
    @Override
    public @NotNull String getModId() {
        return "changed_extra";
    }

    @Override
    public void registerScenes(@NotNull PonderSceneRegistrationHelper<ResourceLocation> helper) {
        CESpaceTowerPonderScenes.register(helper);
        LatexBurnerPonder.register(helper);
    }
}
