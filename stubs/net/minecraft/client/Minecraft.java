// Stand-in for Minecraft: the client, with its local player, level, screen and model layers, joined to the integrated server.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import io.netty.buffer.Unpooled;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RecipesUpdatedEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class Minecraft {
    private static Minecraft instance;
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public final MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode(this);
    public final Font f_91062_ = new Font();
    public Screen f_91080_;
    private final ItemColors itemColors = new ItemColors();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final BlockEntityRenderDispatcher blockEntityRenderer = new BlockEntityRenderDispatcher();
    private MinecraftServer server;
    private ServerPlayer connection;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public ItemColors getItemColors() {
        return itemColors;
    }

    public BlockEntityRenderDispatcher m_167982_() {
        return blockEntityRenderer;
    }

    public EntityModelSet m_167973_() {
        return entityModels;
    }

    /** The player on the integrated server that this client plays as. */
    public ServerPlayer getConnection() {
        return connection;
    }

    /** Joins the server as one player; the client's player takes the id and UUID of the server's; Forge tells the mods, then the recipes arrive. */
    public void join(MinecraftServer server, String name) {
        this.server = server;
        GameProfile profile = new GameProfile(UUID.randomUUID(), name);
        connection = new ServerPlayer(server, server.m_129783_(), profile);
        server.m_6846_().placeNewPlayer(connection);
        f_91073_ = new ClientLevel(connection.m_9236_());
        f_91074_ = new LocalPlayer(f_91073_, profile);
        f_91074_.m_20234_(connection.m_19879_());
        f_91073_.m_7967_(f_91074_);
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(connection.f_8906_.f_9742_));
        receiveRecipes(server.m_129894_());
    }

    /** Leaves the server: Forge tells the mods on both sides; the player leaves the server's list and level. */
    public void leave() {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(connection.f_8906_.f_9742_));
        server.m_6846_().m_11286_(connection);
    }

    /** The server sends its recipes as bytes, each through its serializer; then Forge posts the recipes update. */
    public void receiveRecipes(RecipeManager recipes) {
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.m_130130_(recipes.m_44051_().size());
        recipes.m_44051_().forEach(recipe -> send(buffer, recipe));
        List<Recipe<?>> received = new ArrayList<>();
        for (int i = buffer.m_130242_(); i > 0; i--) {
            RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(buffer.m_130281_());
            received.add(serializer.m_8005_(buffer.m_130281_(), buffer));
        }
        f_91073_.m_7465_().m_44024_(received);
        MinecraftForge.EVENT_BUS.post(new RecipesUpdatedEvent(f_91073_.m_7465_()));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Recipe<?>> void send(FriendlyByteBuf buffer, T recipe) {
        buffer.m_130085_(ForgeRegistries.RECIPE_SERIALIZERS.getKey(recipe.m_7707_()));
        buffer.m_130085_(recipe.m_6423_());
        ((RecipeSerializer<T>) recipe.m_7707_()).m_6178_(buffer, recipe);
    }

    /** The attack key: Forge's input event first; unless canceled, the hand swings. */
    public void startAttack() {
        InputEvent.InteractionKeyMappingTriggered event = new InputEvent.InteractionKeyMappingTriggered(0, InteractionHand.MAIN_HAND);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            if (event.shouldSwingHand()) {
                f_91074_.m_6674_(InteractionHand.MAIN_HAND);
            }
            return;
        }
        // This stub only swings the hand; Minecraft first attacks the entity or starts breaking
        // the block under the crosshair.
        f_91074_.m_6674_(InteractionHand.MAIN_HAND);
    }

    /** The use key: Forge's input event first; unless canceled, the held item is used. */
    public void startUseItem() {
        InputEvent.InteractionKeyMappingTriggered event = new InputEvent.InteractionKeyMappingTriggered(1, InteractionHand.MAIN_HAND);
        // Only the main hand is tried, and a canceled event never swings; Minecraft tries both
        // hands, swings when shouldSwingHand says so, and first interacts with the entity or block
        // aimed at.
        if (!MinecraftForge.EVENT_BUS.post(event)) {
            f_91074_.m_21205_().m_41720_().m_7203_(f_91073_, f_91074_, InteractionHand.MAIN_HAND);
        }
    }

    /** Draws the open screen, as the game renderer does: Forge's Render.Pre first; canceled, the screen is not drawn. */
    public void render(GuiGraphics graphics, int mouseX, int mouseY) {
        if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(f_91080_))) {
            // No ScreenEvent.Render.Post follows, unlike Forge, which posts one after drawing.
            f_91080_.m_88315_(graphics, mouseX, mouseY, 0.0F);
        }
    }

    /** A left click on the open screen, as the mouse handler passes it on: Forge's MouseButtonPressed.Pre first. */
    public void click(double mouseX, double mouseY) {
        if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(f_91080_))) {
            // No MouseButtonPressed.Post follows, unlike Forge.
            f_91080_.m_6375_(mouseX, mouseY, 0);
        }
    }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) {
            // Always 320 by 240 here; Minecraft uses the window's GUI-scaled size and calls
            // removed() on the replaced screen.
            screen.m_6575_(this, 320, 240);
        }
    }

    /** The server opened a menu for this client's player: the client's copy is made from the bytes sent, with its screen. */
    public void openMenu(MenuType<?> type, int containerId, Component title, FriendlyByteBuf extraData) {
        AbstractContainerMenu menu = type.create(containerId, f_91074_.m_150109_(), extraData);
        f_91074_.f_36096_ = menu;
        m_91152_(MenuScreens.create(menu, f_91074_.m_150109_(), title));
    }

    /** One tick of the integrated server, which sends the open menu's contents; then of the client's level, player and screen; client tick events around. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        server.tick();
        if (connection.f_36096_ != null && f_91074_.f_36096_ != null && connection.f_36096_.f_38840_ == f_91074_.f_36096_.f_38840_) {
            connection.f_36096_.sendTo(f_91074_.f_36096_);
        }
        f_91073_.tickTime();
        f_91074_.m_8119_();
        if (f_91080_ != null) {
            f_91080_.m_86600_();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
