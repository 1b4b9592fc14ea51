// Stand-in for Mekanism: draws a chemical in JEI as a gauge of the capacity (nothing is drawn here).
package mekanism.client.jei;

import mezz.jei.api.ingredients.IIngredientRenderer;

public class ChemicalStackRenderer<STACK> implements IIngredientRenderer<STACK> {
    /**
     * Draws nothing here, unlike Mekanism's.
     */
    public ChemicalStackRenderer(long capacity, int width, int height) {
    }
}
