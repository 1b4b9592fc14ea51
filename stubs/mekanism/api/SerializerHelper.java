// Stand-in for Mekanism: reads a gas stack {"gas": ID, "amount": N} from JSON.
package mekanism.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import mekanism.api.chemical.gas.Gas;
import mekanism.api.chemical.gas.GasStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;

public class SerializerHelper {
    public static GasStack getGasStack(JsonObject json, String key) {
        return getGasStack(GsonHelper.m_13930_(json, key));
    }

    public static GasStack getGasStack(JsonObject stack) {
        Gas gas = MekanismAPI.gasRegistry().getValue(new ResourceLocation(GsonHelper.m_13906_(stack, "gas")));
        if (gas == null) {
            throw new JsonSyntaxException("Unknown gas " + stack.get("gas"));
        }
        // Without Mekanism's checks: a missing "amount" throws a null pointer error, and zero or
        // negative amounts are kept.
        return new GasStack(gas, stack.get("amount").getAsLong());
    }
}
