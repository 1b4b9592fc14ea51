// Stand-in for Minecraft: a kind of entity, which makes new ones of its size, of a category.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /**
     * Through the short constructor the cow type gets MISC here, while Minecraft's cow type is of
     * the CREATURE category.
     */
    public static final EntityType<Cow> f_20557_ = new EntityType<>(Cow::new, 0.9F, 1.4F);
    public static final EntityType<LightningBolt> f_20465_ = new EntityType<>(LightningBolt::new, 0.0F, 0.0F);
    /** Players join with their profile; the type makes none. */
    public static final EntityType<Player> f_20532_ = new EntityType<>((type, level) -> null, 0.6F, 1.8F);
    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;

    public EntityType(EntityFactory<T> factory, float width, float height) {
        this(factory, MobCategory.MISC, width, height);
    }

    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
    }

    public MobCategory m_20674_() {
        return category;
    }

    public T m_20615_(Level level) {
        return factory.m_20721_(this, level);
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }
}
