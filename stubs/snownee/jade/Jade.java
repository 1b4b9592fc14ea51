// Stand-in for Jade: once the mods are loaded it runs the @WailaPlugin plugins and keeps what they register; looking
// at a block gathers its server data, then the tooltip lines of its block's providers.
package snownee.jade;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

@Mod("jade")
public class Jade {
    /**
     * In both maps the provider is the key, so registering one provider for a second class
     * replaces its first class here, while Jade keeps the provider for every class it was
     * registered for.
     */
    public static final Map<IServerDataProvider<BlockAccessor>, Class<? extends BlockEntity>> DATA_PROVIDERS = new LinkedHashMap<>();
    public static final Map<IBlockComponentProvider, Class<? extends Block>> COMPONENT_PROVIDERS = new LinkedHashMap<>();

    public Jade() {
        FMLJavaModLoadingContext.get().getModEventBus().addListener((FMLLoadCompleteEvent event) -> loadPlugins());
    }

    private static void loadPlugins() {
        for (String name : ModList.get().getAnnotatedClasses(WailaPlugin.class)) {
            IWailaPlugin plugin;
            try {
                plugin = (IWailaPlugin) Class.forName(name).getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to load Jade plugin " + name, e);
            }
            plugin.register(DATA_PROVIDERS::put);
            if (FMLEnvironment.dist == Dist.CLIENT) {
                plugin.registerClient(COMPONENT_PROVIDERS::put);
            }
        }
    }

    /** The tooltip of the block at the position: the server's data for its block entity, then each provider's lines. */
    public static List<Component> tooltip(Level serverLevel, BlockPos pos) {
        BlockEntity entity = serverLevel.m_7702_(pos);
        CompoundTag data = new CompoundTag();
        DATA_PROVIDERS.forEach((provider, type) -> {
            if (type.isInstance(entity)) {
                provider.appendServerData(data, new BlockAccessor(entity, data));
            }
        });
        List<Component> lines = new ArrayList<>();
        COMPONENT_PROVIDERS.forEach((provider, type) -> {
            if (type.isInstance(serverLevel.m_8055_(pos).m_60734_())) {
                provider.appendTooltip(lines::add, new BlockAccessor(entity, data.m_6426_()), null);
            }
        });
        return lines;
    }
}
