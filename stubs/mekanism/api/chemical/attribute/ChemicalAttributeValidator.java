// Stand-in for Mekanism: which gases a tank takes by their attributes.
package mekanism.api.chemical.attribute;

import java.util.function.Predicate;

import mekanism.api.chemical.gas.Gas;

public interface ChemicalAttributeValidator extends Predicate<Gas> {
    ChemicalAttributeValidator ALWAYS_ALLOW = gas -> true;
}
