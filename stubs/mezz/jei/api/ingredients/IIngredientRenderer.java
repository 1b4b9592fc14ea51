// Stand-in for JEI: draws an ingredient of a kind (nothing is drawn here).
package mezz.jei.api.ingredients;

public interface IIngredientRenderer<T> {
}
