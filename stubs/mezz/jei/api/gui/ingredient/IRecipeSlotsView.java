// Stand-in for JEI: the slots of a laid-out recipe, as a category draws it.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {
}
