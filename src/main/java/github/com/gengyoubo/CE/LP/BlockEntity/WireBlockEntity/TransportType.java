package github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity;

/**
 * 管道可以运输的资源类型。
 */
public enum TransportType {
    /**
     * 能量管道运输能量单位。
     */
    ENERGY,
    /**
     * 流体管道运输流体。
     */
    FLUID,
    /**
     * 物品管道运输物品堆栈。
     */
    ITEM
}
