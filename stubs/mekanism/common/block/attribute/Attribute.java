// Stand-in for Mekanism: something a Mekanism block type has.
package mekanism.common.block.attribute;

public interface Attribute {
}
