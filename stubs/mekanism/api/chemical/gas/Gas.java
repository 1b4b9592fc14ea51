// Stand-in for Mekanism: a gas, with its attributes.
package mekanism.api.chemical.gas;

import java.util.List;

public class Gas {
    final List<Object> attributes;

    public Gas(Object... attributes) {
        this.attributes = List.of(attributes);
    }

    public boolean has(Class<?> type) {
        return attributes.stream().anyMatch(type::isInstance);
    }

    public GasStack getStack(long amount) {
        return new GasStack(this, amount);
    }
}
