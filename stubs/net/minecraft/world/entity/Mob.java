// Stand-in for Minecraft: a mob: goals, looks, navigation (no paths), a target, blows, a home it keeps to, persistence and AI flags; despawns in peaceful when its kind says so.
package net.minecraft.world.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    private final LookControl lookControl = new LookControl();
    private final PathNavigation navigation = new PathNavigation();
    private LivingEntity target;
    private BlockPos restrictCenter = BlockPos.f_121853_;
    private float restrictRadius = -1.0F;
    private boolean persistenceRequired;
    private boolean noAi;
    protected int f_21364_ = 5;

    public Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public LookControl m_21563_() {
        return lookControl;
    }

    public PathNavigation m_21573_() {
        return navigation;
    }

    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    public LivingEntity m_5448_() {
        return target;
    }

    public void m_21446_(BlockPos center, int radius) {
        this.restrictCenter = center;
        this.restrictRadius = radius;
    }

    public BlockPos m_21534_() {
        return restrictCenter;
    }

    public void m_21530_() {
        persistenceRequired = true;
    }

    public void m_21557_(boolean noAi) {
        this.noAi = noAi;
    }

    public boolean m_21525_() {
        return noAi;
    }

    /** Nothing blocks sight here: a mob sees what is in its level. */
    public boolean m_142582_(Entity target) {
        return target.m_9236_() == m_9236_();
    }

    /** A blow with the mob's attack damage. */
    public boolean m_7327_(Entity target) {
        // Only the attack damage counts here, while Minecraft adds enchantment damage, knockback
        // and fire aspect.
        return target.m_6469_(m_269291_().m_269333_(this), (float) m_21051_(Attributes.f_22281_).m_22135_());
    }

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) {
        return data;
    }

    public boolean m_8028_() {
        return false;
    }

    protected void m_8024_() {
    }

    /** A tick; in peaceful a mob whose kind despawns there is discarded, and a mob with AI takes its AI step. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_ || m_213877_()) {
            // Only the peaceful check is made here, while Minecraft also despawns a mob far from
            // every player unless persistence is required.
            return;
        }
        if (m_9236_().m_46791_() == Difficulty.PEACEFUL && m_8028_()) {
            m_146870_();
        } else if (!noAi) {
            f_21345_.m_25373_();
            m_8024_();
        }
    }

    /** A mob drops what it holds and wears. */
    @Override
    protected void m_7472_(DamageSource source, List<ItemEntity> drops) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            // Every held and worn stack drops here, while Minecraft drops each only by its slot's
            // drop chance, always when it was picked up.
            if (!m_6844_(slot).m_41619_()) {
                drops.add(new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), m_6844_(slot)));
            }
        }
    }

    @Override
    public int m_213860_() {
        return f_21364_;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("PersistenceRequired", persistenceRequired);
        tag.m_128379_("NoAI", noAi);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        persistenceRequired = tag.m_128471_("PersistenceRequired");
        noAi = tag.m_128471_("NoAI");
    }
}
