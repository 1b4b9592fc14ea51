// Stand-in for Forge: posted each tick of a living entity, to decide whether it breathes and gets its air back.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingBreatheEvent extends LivingEvent {
    private boolean canBreathe;
    private boolean canRefillAir;

    public LivingBreatheEvent(LivingEntity entity, boolean canBreathe) {
        super(entity);
        this.canBreathe = canBreathe;
        this.canRefillAir = canBreathe;
    }

    public boolean canBreathe() {
        return canBreathe;
    }

    public void setCanBreathe(boolean canBreathe) {
        this.canBreathe = canBreathe;
    }

    public boolean canRefillAir() {
        return canRefillAir;
    }

    public void setCanRefillAir(boolean canRefillAir) {
        this.canRefillAir = canRefillAir;
    }
}
