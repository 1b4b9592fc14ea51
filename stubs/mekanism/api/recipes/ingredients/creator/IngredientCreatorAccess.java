// Stand-in for Mekanism: reads gas ingredients from JSON (an object {"gas", "amount"} or an array of them) and packets.
package mekanism.api.recipes.ingredients.creator;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import mekanism.api.SerializerHelper;
import mekanism.api.chemical.gas.GasStack;
import mekanism.api.recipes.ingredients.ChemicalStackIngredient.GasStackIngredient;
import net.minecraft.network.FriendlyByteBuf;

public class IngredientCreatorAccess {
    private static final IngredientCreatorAccess GAS = new IngredientCreatorAccess();

    public static IngredientCreatorAccess gas() {
        return GAS;
    }

    /**
     * An empty JSON array gives an ingredient with no gases, where Mekanism rejects an empty
     * ingredient array with a JsonSyntaxException.
     */
    public GasStackIngredient deserialize(JsonElement json) {
        List<GasStack> stacks = new ArrayList<>();
        (json.isJsonArray() ? json.getAsJsonArray() : List.of(json)).forEach(element -> stacks.add(SerializerHelper.getGasStack(element.getAsJsonObject())));
        return new GasStackIngredient(stacks);
    }

    public GasStackIngredient read(FriendlyByteBuf buffer) {
        List<GasStack> stacks = new ArrayList<>();
        for (int i = buffer.m_130242_(); i > 0; i--) {
            stacks.add(GasStack.readFromPacket(buffer));
        }
        return new GasStackIngredient(stacks);
    }
}
