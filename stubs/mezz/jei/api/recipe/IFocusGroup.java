// Stand-in for JEI: what the player looked up when a recipe is shown.
package mezz.jei.api.recipe;

public interface IFocusGroup {
}
