// Stand-in for Mekanism: makes gas tanks with their rules of who may put in and take out (nothing is saved on a
// change here, so the listener is not told).
package mekanism.api.chemical;

import java.util.function.BiPredicate;
import java.util.function.Predicate;

import mekanism.api.AutomationType;
import mekanism.api.IContentsListener;
import mekanism.api.chemical.attribute.ChemicalAttributeValidator;
import mekanism.api.chemical.gas.Gas;
import mekanism.api.chemical.gas.IGasTank;
import mekanism.common.capabilities.chemical.BasicGasTank;

public class ChemicalTankBuilder {
    public static final ChemicalTankBuilder GAS = new ChemicalTankBuilder();

    public IGasTank create(long capacity, BiPredicate<Gas, AutomationType> canExtract, BiPredicate<Gas, AutomationType> canInsert,
            Predicate<Gas> validator, ChemicalAttributeValidator attributes, IContentsListener listener) {
        return new BasicGasTank(() -> capacity, canExtract, canInsert, validator.and(attributes));
    }

    /** A tank only the machine fills. */
    public IGasTank output(long capacity, IContentsListener listener) {
        return create(capacity, (gas, automation) -> true, (gas, automation) -> automation == AutomationType.INTERNAL, gas -> true,
                ChemicalAttributeValidator.ALWAYS_ALLOW, listener);
    }
}
