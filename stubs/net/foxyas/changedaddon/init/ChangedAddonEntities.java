// Stand-in for Changed Addon: its entity types used here.
package net.foxyas.changedaddon.init;

import net.foxyas.changedaddon.entity.bosses.Experiment009BossEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ChangedAddonEntities {
    public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "changed_addon");
    public static final RegistryObject<EntityType<Experiment009BossEntity>> EXPERIMENT_009_BOSS = REGISTRY.register("experiment_009_boss",
            () -> new EntityType<>(Experiment009BossEntity::new, 0.7F, 1.93F));
    /**
     * Experiment 009 is a bare mob here, whereas Changed Addon gives it an entity class of its
     * own.
     */
    public static final RegistryObject<EntityType<Mob>> EXPERIMENT_009 = REGISTRY.register("experiment_009", () -> new EntityType<>(Mob::new, 0.7F, 1.93F));
}
