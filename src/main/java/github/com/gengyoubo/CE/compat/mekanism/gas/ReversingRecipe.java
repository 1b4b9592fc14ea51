/*
 * Defines a gas-to-gas recipe that adds a duration in ticks and per-second WLP and DLP rates, and
 * checks them whenever one is built. JSON gives the time in seconds, which the serializer turns
 * into ticks. The network form writes the base recipe followed by the three ints, in the order the
 * reader expects. The signature string combines every defining value, and the reverser uses it to
 * tell a changed recipe from the one it was running.
 */
package github.com.gengyoubo.CE.compat.mekanism.gas;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.math.BigDecimal;

import mekanism.api.SerializerHelper;
import mekanism.api.chemical.gas.GasStack;
import mekanism.api.recipes.GasToGasRecipe;
import mekanism.api.recipes.ingredients.ChemicalStackIngredient;
import mekanism.api.recipes.ingredients.creator.IngredientCreatorAccess;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;

public final class ReversingRecipe extends GasToGasRecipe {
    private final int ticks;
    private final int whiteRate;
    private final int darkRate;
    private final String signature;

    public ReversingRecipe(ResourceLocation id, ChemicalStackIngredient.GasStackIngredient input, GasStack output, int ticks, int whiteRate, int darkRate) {
        super(id, input, output);
        // Ticks and rates must be positive and the rates at most 2,000,000. The output and every
        // input representation must fit the 10000 tank, and input amounts must be positive.
        // Network reads pass through this same check.
        if (ticks <= 0 || whiteRate <= 0 || darkRate <= 0 || whiteRate > 2_000_000 || darkRate > 2_000_000
                || output.getAmount() > ReverserBlockEntity.TANK_CAPACITY || input.getRepresentations().stream().anyMatch(stack -> stack.getAmount() <= 0 || stack.getAmount() > ReverserBlockEntity.TANK_CAPACITY)) {
            throw new JsonSyntaxException("Invalid reversing quantity, duration or dual energy rate: " + id);
        }
        this.ticks = ticks;
        this.whiteRate = whiteRate;
        this.darkRate = darkRate;
        // Two recipes with equal id, ingredient, output, time and rates produce equal signatures,
        // so a reload of the same data keeps a machine's progress.
        signature = id + "|" + input.serialize() + "|" + output.write(new CompoundTag()) + "|" + ticks + "|" + whiteRate + "|" + darkRate;
    }

    public int ticks() { return ticks; }
    public int whiteRate() { return whiteRate; }
    public int darkRate() { return darkRate; }
    public String signature() { return signature; }

    @Override
    public RecipeType<ReversingRecipe> m_6671_() {
        return GasCompat.REVERSING_TYPE.get();
    }

    @Override
    public RecipeSerializer<ReversingRecipe> m_7707_() {
        return GasCompat.REVERSING_SERIALIZER.get();
    }

    @Override
    public String m_6076_() {
        return "changed_extra:reversing";
    }

    @Override
    public ItemStack m_8042_() {
        return GasCompat.REVERSER.getItemStack();
    }

    @Override
    public void write(FriendlyByteBuf buffer) {
        super.write(buffer);
        // Written after the base data in the order ticks, white, dark, which is the order m_8005_
        // reads them back.
        buffer.m_130130_(ticks);
        buffer.m_130130_(whiteRate);
        buffer.m_130130_(darkRate);
    }

    public static final class Serializer implements RecipeSerializer<ReversingRecipe> {
        @Override
        public ReversingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            JsonElement input = json.get("input");
            if (input == null || (!input.isJsonObject() && !input.isJsonArray())) {
                throw new JsonSyntaxException("Reversing input must be a gas ingredient: " + id);
            }
            int ticks;
            try {
                // Seconds times 20 must be a whole number: 1.5 gives 30 ticks, while 0.01 gives
                // 0.2 and throws. A zero or negative time passes here, but the constructor rejects
                // it.
                ticks = new BigDecimal(GsonHelper.m_13906_(json, "time")).multiply(BigDecimal.valueOf(20)).intValueExact();
            } catch (ArithmeticException | NumberFormatException error) {
                throw new JsonSyntaxException("Reversing time must be positive seconds in exact 0.05 s steps: " + id, error);
            }
            return new ReversingRecipe(id, IngredientCreatorAccess.gas().deserialize(input), SerializerHelper.getGasStack(json, "output"), ticks,
                    GsonHelper.m_13927_(json, "wlp_per_second"), GsonHelper.m_13927_(json, "dlp_per_second"));
        }

        @Override
        public ReversingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            return new ReversingRecipe(id, IngredientCreatorAccess.gas().read(buffer), GasStack.readFromPacket(buffer),
                    buffer.m_130242_(), buffer.m_130242_(), buffer.m_130242_());
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, ReversingRecipe recipe) {
            recipe.write(buffer);
        }
    }
}
