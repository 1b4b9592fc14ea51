// Stand-in for Minecraft: the loot parameters used here.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class LootContextParams {
    /**
     * Names are plain strings here, where Minecraft keys these parameters by resource location.
     */
    public static final LootContextParam<BlockState> f_81461_ = new LootContextParam<>("block_state");
    public static final LootContextParam<Vec3> f_81460_ = new LootContextParam<>("origin");
    public static final LootContextParam<ItemStack> f_81463_ = new LootContextParam<>("tool");
    public static final LootContextParam<Float> f_81464_ = new LootContextParam<>("explosion_radius");
    public static final LootContextParam<BlockEntity> f_81462_ = new LootContextParam<>("block_entity");
}
