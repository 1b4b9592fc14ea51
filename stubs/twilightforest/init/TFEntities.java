// Stand-in for Twilight Forest: its bosses, as plain mobs (the knight phantom has its own class).
package twilightforest.init;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import twilightforest.entity.boss.KnightPhantom;

public class TFEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "twilightforest");
    public static final RegistryObject<EntityType<KnightPhantom>> KNIGHT_PHANTOM = ENTITIES.register("knight_phantom", () -> new EntityType<>(KnightPhantom::new, 1.5F, 3.0F));

    static {
        // Each boss here is a plain mob sized 1.5 by 3, without Twilight Forest's boss behaviour.
        for (String boss : new String[] {"naga", "lich", "minoshroom", "alpha_yeti", "snow_queen", "hydra", "ur_ghast"}) {
            ENTITIES.register(boss, () -> new EntityType<>(Mob::new, 1.5F, 3.0F));
        }
    }
}
