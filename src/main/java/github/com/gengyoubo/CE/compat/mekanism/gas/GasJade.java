/*
 * Jade tooltip plugin for the reverser, with one enum instance serving both sides. On the server
 * it copies the block entity's status, progress and process length into the synced data. On the
 * client it turns that data into a state line and a progress line.
 */
package github.com.gengyoubo.CE.compat.mekanism.gas;

import java.util.Locale;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.config.IPluginConfig;

public enum GasJade implements IBlockComponentProvider, IServerDataProvider<BlockAccessor> {
    INSTANCE;

    public static void registerCommon(IWailaCommonRegistration registration) {
        registration.registerBlockDataProvider(INSTANCE, ReverserBlockEntity.class);
    }

    public static void registerClient(IWailaClientRegistration registration) {
        registration.registerBlockComponent(INSTANCE, ReverserBlock.class);
    }

    @Override
    public void appendServerData(CompoundTag data, BlockAccessor accessor) {
        // Other block entities leave the data untouched, and the client then shows nothing for
        // them.
        if (accessor.getBlockEntity() instanceof ReverserBlockEntity tile) {
            // The status name is lowercased with Locale.ROOT, so the translation key suffix stays
            // the same in every locale.
            data.m_128359_("CEReverserState", tile.status().name().toLowerCase(Locale.ROOT));
            data.m_128405_("CEReverserProgress", tile.progress());
            data.m_128405_("CEReverserTicks", tile.processTicks());
        }
    }

    @Override
    public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
        CompoundTag data = accessor.getServerData();
        // A missing state key means the server added nothing, so no lines are shown.
        if (!data.m_128441_("CEReverserState")) {
            return;
        }
        tooltip.add(Component.m_237115_("state.changed_extra.reverser." + data.m_128461_("CEReverserState")));
        // Tick counts are divided by 20 to give seconds; for example, progress 50 of 200 ticks
        // shows 2.5 and 10.0.
        tooltip.add(Component.m_237110_(
                "gui.changed_extra.reverser.progress",
                data.m_128451_("CEReverserProgress") / 20.0D,
                data.m_128451_("CEReverserTicks") / 20.0D
        ));
    }

    @Override
    public ResourceLocation getUid() {
        return ResourceLocation.parse("changed_extra:reverser");
    }
}
