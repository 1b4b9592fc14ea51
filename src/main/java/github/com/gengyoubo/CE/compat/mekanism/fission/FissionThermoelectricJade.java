/*
 * Carries a thermoelectric module's summary lines from server to client for Jade tooltips. On the
 * server, each summary component is serialized to a string and stored in a list under
 * ThermoelectricSummary. The client reads that list back, parses each string and adds every
 * component that parses to the tooltip. Registration binds the data side to the block entity class
 * and the display side to the block class.
 */
package github.com.gengyoubo.CE.compat.mekanism.fission;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.config.IPluginConfig;

/** Jade provider that sends and shows thermoelectric module summaries. */
public enum FissionThermoelectricJade implements IBlockComponentProvider, IServerDataProvider<BlockAccessor> {
    INSTANCE;

    public static void registerCommon(final IWailaCommonRegistration registration) {
        registration.registerBlockDataProvider(INSTANCE, FissionThermoelectricBlockEntity.class);
    }

    public static void registerClient(final IWailaClientRegistration registration) {
        registration.registerBlockComponent(INSTANCE, FissionThermoelectricBlock.class);
    }

    @Override
    public void appendServerData(final CompoundTag data, final BlockAccessor accessor) {
        // Block entities that are not modules add no key, so the client finds an empty list and
        // shows nothing.
        if (!(accessor.getBlockEntity() instanceof FissionThermoelectricBlockEntity module)) {
            return;
        }
        final ListTag lines = new ListTag();
        module.summary().forEach(line -> lines.add(StringTag.m_129297_(Component.Serializer.m_130703_(line))));
        data.m_128365_("ThermoelectricSummary", lines);
    }

    @Override
    public void appendTooltip(final ITooltip tooltip, final BlockAccessor accessor, final IPluginConfig config) {
        // 8 is the NBT string tag type
        for (Tag value : accessor.getServerData().m_128437_("ThermoelectricSummary", 8)) {
            final Component component = Component.Serializer.m_130701_(value.m_7916_());
            // Strings that do not parse into a component are skipped, not added.
            if (component != null) {
                tooltip.add(component);
            }
        }
    }

    @Override
    public ResourceLocation getUid() {
        return ResourceLocation.parse("changed_extra:fission_thermoelectric");
    }
}
