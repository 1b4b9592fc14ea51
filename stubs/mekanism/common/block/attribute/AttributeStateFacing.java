// Stand-in for Mekanism: the block's states face a horizontal direction.
package mekanism.common.block.attribute;

public class AttributeStateFacing implements Attribute {
}
