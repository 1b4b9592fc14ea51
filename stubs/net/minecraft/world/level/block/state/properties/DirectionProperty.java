// Stand-in for Minecraft: a property of block states that holds some of the directions.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.core.Direction;

public class DirectionProperty extends EnumProperty<Direction> {
    DirectionProperty(String name, Direction... values) {
        super(name, List.of(values));
    }
}
