/*
 * Pipe tier values: the single constructor gives every constant maxTransfer 100 and capacity 1000.
 */
package github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity;

/**
  传输线类型的置管道容量和可以传输速率
 */
public enum WireType{
    BASIC(),
    ;


    public final int maxTransfer ;
    public final int capacity ;
    WireType() {
        this.maxTransfer = 100;
        this.capacity = 1000;
    }
}
