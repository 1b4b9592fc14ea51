// Stand-in for Mekanism: a recipe turning an amount of one gas into another gas.
package mekanism.api.recipes;

import java.util.List;

import mekanism.api.chemical.gas.GasStack;
import mekanism.api.recipes.ingredients.ChemicalStackIngredient.GasStackIngredient;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public abstract class GasToGasRecipe extends MekanismRecipe {
    private final GasStackIngredient input;
    private final GasStack output;

    protected GasToGasRecipe(ResourceLocation id, GasStackIngredient input, GasStack output) {
        super(id, null);
        this.input = input;
        this.output = output;
    }

    public GasStackIngredient getInput() {
        return input;
    }

    public boolean test(GasStack stack) {
        return input.test(stack);
    }

    /**
     * Ignores the input and hands back the stored stack itself, where Mekanism returns a copy.
     */
    public GasStack getOutput(GasStack stack) {
        return output;
    }

    public List<GasStack> getOutputDefinition() {
        return List.of(output);
    }

    public void write(FriendlyByteBuf buffer) {
        input.write(buffer);
        output.writeToPacket(buffer);
    }

    public abstract String m_6076_();

    public abstract ItemStack m_8042_();
}
