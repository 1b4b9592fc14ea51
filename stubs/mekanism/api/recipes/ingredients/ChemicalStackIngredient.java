// Stand-in for Mekanism: an ingredient of gas: one or more gases, each with the amount a recipe needs of it.
package mekanism.api.recipes.ingredients;

import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import mekanism.api.MekanismAPI;
import mekanism.api.chemical.gas.Gas;
import mekanism.api.chemical.gas.GasStack;
import net.minecraft.network.FriendlyByteBuf;

public interface ChemicalStackIngredient {
    record GasStackIngredient(List<GasStack> getRepresentations) implements ChemicalStackIngredient {
        public boolean testType(Gas gas) {
            return getRepresentations.stream().anyMatch(stack -> stack.getType() == gas);
        }

        public boolean testType(GasStack stack) {
            return testType(stack.getType());
        }

        /** Enough of one of its gases. */
        public boolean test(GasStack stack) {
            return getNeededAmount(stack) > 0 && stack.getAmount() >= getNeededAmount(stack);
        }

        public long getNeededAmount(GasStack stack) {
            return getRepresentations.stream().filter(stack::isTypeEqual).mapToLong(GasStack::getAmount).findFirst().orElse(0);
        }

        public JsonElement serialize() {
            JsonArray array = new JsonArray();
            for (GasStack stack : getRepresentations) {
                JsonObject json = new JsonObject();
                json.addProperty("amount", stack.getAmount());
                json.addProperty("gas", MekanismAPI.gasRegistry().getKey(stack.getType()).toString());
                array.add(json);
            }
            return array.size() == 1 ? array.get(0) : array;
        }

        public void write(FriendlyByteBuf buffer) {
            buffer.m_130130_(getRepresentations.size());
            getRepresentations.forEach(stack -> stack.writeToPacket(buffer));
        }
    }
}
