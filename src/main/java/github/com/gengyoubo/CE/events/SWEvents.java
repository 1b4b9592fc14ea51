/*
 * Shifts the damage of each hit by enchantment levels on the m_20158_ stacks of both sides. On the
 * attacker, SOSTRONG counts double and PREETTYSTRONG once, and both add. On the target, SOWEEK
 * counts double and PRETTYWEEK once, and both subtract. The result is then floored at 1.
 */
package github.com.gengyoubo.CE.events;

import github.com.gengyoubo.CE.init.CEEnchantment;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class SWEvents {

    public static void onLivingHurt(LivingHurtEvent event){

        Entity source = event.getSource().m_7639_();
        LivingEntity targetEntity = event.getEntity();
        float damage = event.getAmount();
        float increment = 0;

        // Crawl through all equipment slots and (de)buff the hit by the enchantment levels
        int levelSum = 0;
        int soLevelWeight = 2;
        // A source that is not a LivingEntity adds nothing, but the target's levels still
        // subtract.
        if(source instanceof LivingEntity sourceEntity){

            for (ItemStack equipped : sourceEntity.m_20158_()){
                levelSum+=equipped.getEnchantmentLevel(CEEnchantment.SOSTRONG.get())*soLevelWeight;
                levelSum+=equipped.getEnchantmentLevel(CEEnchantment.PREETTYSTRONG.get());
            }

            increment+=levelSum;
        }

        levelSum = 0;

        // Same, but for the target
        for (ItemStack equipped : targetEntity.m_20158_()){
            levelSum+=equipped.getEnchantmentLevel(CEEnchantment.SOWEEK.get())*soLevelWeight;
            levelSum+=equipped.getEnchantmentLevel(CEEnchantment.PRETTYWEEK.get());
        }

        increment-=levelSum;

        // Worked: 5 damage, attacker SOSTRONG II (+4) and target PRETTYWEEK III (−3) give 6; a
        // target with SOWEEK V (−10) gives −5, which the floor raises to 1. A 0.5 hit with no
        // enchantments is also raised to 1.
        damage+=increment;
        if(damage < 1){
            // The hit always deals at least 1 damage
            damage = 1;
        }
        event.setAmount(damage);
    }

}
