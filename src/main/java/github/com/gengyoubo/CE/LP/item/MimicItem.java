/*
 * Serves as the base for wearable mimics. A subclass supplies the slot through the constructor, an
 * id that names a counter in the player's persistent data, and the transfur to run. Each
 * server-side armour tick raises that counter by one; when it reaches TAKEOVER_TICKS the counter
 * is removed and transfur is called.
 */
package github.com.gengyoubo.CE.LP.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A mimic: a latex creature in the shape of a piece of armour. Worn by a player, it counts its ticks on that player
 * (in the player's data, under its mimic id); after TAKEOVER_TICKS it takes its wearer over (transfur).
 */
public abstract class MimicItem extends ArmorItem {
    /**
     * Counted in armour ticks, once per tick the item is worn on the server.
     */
    public static final int TAKEOVER_TICKS = 6000;

    public MimicItem(ArmorItem.Type type, Item.Properties properties) {
        // Every mimic uses the same vanilla armour material whatever its subclass; only the slot
        // type varies.
        super(ArmorMaterials.f_40453_, type, properties);
    }

    protected abstract ResourceLocation getMimicId();

    protected abstract void transfur(ServerPlayer player, ItemStack stack);

    @Override
    public void onArmorTick(ItemStack stack, Level level, Player player) {
        // Armour ticks on the client player are skipped, so only the server copy of the player
        // counts.
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }
        String key = getMimicId().toString();
        // The + 1 counts this tick. After 5999 has been stored, worn reaches 6000, the comparison
        // fails and the else branch runs, so the takeover happens on the 6000th counted tick.
        int worn = player.getPersistentData().m_128451_(key) + 1;
        if (worn < TAKEOVER_TICKS) {
            player.getPersistentData().m_128405_(key, worn);
        } else {
            // The counter is removed before transfur runs, so the next time a mimic with this id
            // is worn, its count starts over.
            player.getPersistentData().m_128473_(key);
            transfur(serverPlayer, stack);
        }
    }
}
