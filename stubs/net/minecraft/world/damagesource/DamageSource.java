// Stand-in for Minecraft: the cause of a hit, with the entity that dealt it and the one that caused it (or null), and its damage type tags.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;

public class DamageSource {
    @Nullable
    private final Entity entity;
    @Nullable
    private final Entity direct;
    private final Set<TagKey<DamageType>> tags;

    @SafeVarargs
    public DamageSource(@Nullable Entity entity, TagKey<DamageType>... tags) {
        this(entity, entity, tags);
    }

    @SafeVarargs
    public DamageSource(@Nullable Entity direct, @Nullable Entity entity, TagKey<DamageType>... tags) {
        this.entity = entity;
        this.direct = direct;
        this.tags = Set.of(tags);
    }

    @Nullable
    public Entity m_7640_() {
        return direct;
    }

    public boolean m_269533_(TagKey<DamageType> tag) {
        return tags.contains(tag);
    }

    @Nullable
    public Entity m_7639_() {
        return entity;
    }
}
