// Stand-in for Mekanism: attributes of block types that change nothing here (active state, redstone control, security).
package mekanism.common.block.attribute;

public class Attributes {
    public static final Attribute ACTIVE = new Attribute() {
    };
    public static final Attribute REDSTONE = new Attribute() {
    };
    public static final Attribute SECURITY = new Attribute() {
    };
}
