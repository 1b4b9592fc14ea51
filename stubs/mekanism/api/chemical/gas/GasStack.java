// Stand-in for Mekanism: an amount of a gas, in mB.
package mekanism.api.chemical.gas;

import java.util.function.Consumer;

public record GasStack(Gas getType, long getAmount) {
    public static final GasStack EMPTY = new GasStack(null, 0);

    public boolean isEmpty() {
        return getType == null || getAmount <= 0;
    }

    public <A> void ifAttributePresent(Class<A> type, Consumer<A> action) {
        if (!isEmpty()) {
            getType.attributes.stream().filter(type::isInstance).map(type::cast).findFirst().ifPresent(action);
        }
    }
}
