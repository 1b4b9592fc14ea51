/*
 * JEI recipe category for reversing recipes, together with its registration hooks. The static
 * categories, recipes and catalysts methods add this category, fill it with the reversing recipes
 * of the loaded client level, and mark the reverser as its catalyst. Each recipe is laid out with
 * an input gas gauge on the left, an output gauge on the right, a thin coloured bar at each edge
 * and an animated arrow between them. The tooltips over the arrow and the bars give the duration
 * and the rates.
 */
package github.com.gengyoubo.CE.compat.mekanism.gas;

import java.util.List;

import mekanism.api.chemical.gas.GasStack;
import mekanism.client.gui.GuiUtils;
import mekanism.client.jei.ChemicalStackRenderer;
import mekanism.client.jei.MekanismJEI;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class GasJei implements IRecipeCategory<ReversingRecipe> {
    /**
     * The JEI recipe type id is changed_extra:reversing.
     */
    public static final RecipeType<ReversingRecipe> TYPE = RecipeType.create(
            "changed_extra", "reversing", ReversingRecipe.class
    );
    /**
     * mekanism() resolves each texture under Mekanism's gui folder.
     */
    private static final ResourceLocation BAR = mekanism("bar/base.png");
    private static final ResourceLocation PROGRESS = mekanism("progress/large_right.png");
    private static final ResourceLocation TICKS = mekanism("gauge/standard.png");
    private static final ResourceLocation GAUGE_INPUT = mekanism("gauge/red.png");
    private static final ResourceLocation GAUGE_OUTPUT = mekanism("gauge/blue.png");
    /**
     * Layout values are pixels within the 150x60 background. The edge bars are 6 wide, so the
     * right bar at 144 ends exactly at 150.
     */
    private static final int WIDTH = 150;
    private static final int HEIGHT = 60;
    private static final int INPUT_X = 10;
    private static final int OUTPUT_X = 122;
    private static final int WLP_X = 0;
    private static final int DLP_X = 144;
    private static final int ARROW_X = 51;
    private static final int ARROW_Y = 26;

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawable ticks;

    private GasJei(IGuiHelper helper) {
        this.background = helper.createBlankDrawable(WIDTH, HEIGHT);
        this.icon = helper.createDrawableItemStack(GasCompat.REVERSER.getItemStack());
        // The overlay is the 16x58 gauge graphic, matching the size the gas renderer is given.
        this.ticks = helper.drawableBuilder(TICKS, 0, 0, 16, 58).setTextureSize(16, 58).build();
    }

    private static ResourceLocation mekanism(String path) {
        return ResourceLocation.fromNamespaceAndPath("mekanism", "gui/" + path);
    }

    public static void categories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new GasJei(registration.getJeiHelpers().getGuiHelper()));
    }

    public static void recipes(IRecipeRegistration registration) {
        // Recipes come from the client level's recipe manager, so none are added when no level is
        // loaded at registration.
        ClientLevel world = Minecraft.m_91087_().f_91073_;
        if (world != null) {
            registration.addRecipes(
                    TYPE,
                    world.m_7465_()
                            .m_44013_(GasCompat.REVERSING_TYPE.get())
                            .stream()
                            .filter(recipe -> !recipe.m_142505_())
                            .toList()
            );
        }
        // These info pages are added whether or not a level is loaded.
        registration.addItemStackInfo(GasCompat.GAS_PIPE.getItemStack(), Component.m_237115_("jei.changed_extra.gas.pipe"));
        registration.addItemStackInfo(
                GasCompat.REVERSER.getItemStack(),
                Component.m_237115_("tooltip.changed_extra.reverser"),
                Component.m_237115_("tooltip.changed_extra.reverser.ports")
        );
    }

    public static void catalysts(IRecipeCatalystRegistration registration) {
        registration.addRecipeCatalyst(GasCompat.REVERSER.getItemStack(), TYPE);
    }

    @Override
    public RecipeType<ReversingRecipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("block.changed_extra.reverser");
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, ReversingRecipe recipe, IFocusGroup focuses) {
        List<GasStack> inputs = recipe.getInput().getRepresentations();
        List<GasStack> outputs = recipe.getOutputDefinition();
        // Both slots share one renderer scaled to the largest amount among inputs and outputs, so
        // both gauges use the same scale. For example, input 100 and output 250 give capacity 250,
        // and the input gauge shows 40% full. An empty list counts as 1.
        long capacity = Math.max(
                inputs.stream().mapToLong(GasStack::getAmount).max().orElse(1L),
                outputs.stream().mapToLong(GasStack::getAmount).max().orElse(1L)
        );
        ChemicalStackRenderer<GasStack> renderer = new ChemicalStackRenderer<>(capacity, 16, 58);
        // Slots sit 1 pixel right and down inside the 18x60 gauge frames drawn in draw.
        builder.addSlot(RecipeIngredientRole.INPUT, INPUT_X + 1, 1)
                .addIngredients(MekanismJEI.TYPE_GAS, inputs)
                .setCustomRenderer(MekanismJEI.TYPE_GAS, renderer)
                .setOverlay(ticks, 0, 0);
        builder.addSlot(RecipeIngredientRole.OUTPUT, OUTPUT_X + 1, 1)
                .addIngredients(MekanismJEI.TYPE_GAS, outputs)
                .setCustomRenderer(MekanismJEI.TYPE_GAS, renderer)
                .setOverlay(ticks, 0, 0);
    }

    @Override
    public void draw(
            ReversingRecipe recipe,
            IRecipeSlotsView ignored,
            GuiGraphics graphics,
            double mouseX,
            double mouseY
    ) {
        // Gauge frames are 18x60 at INPUT_X and OUTPUT_X, stretched from textures with 2-pixel
        // borders.
        GuiUtils.renderExtendedTexture(graphics, GAUGE_INPUT, 2, 2, INPUT_X, 0, 18, 60);
        GuiUtils.renderExtendedTexture(graphics, GAUGE_OUTPUT, 2, 2, OUTPUT_X, 0, 18, 60);
        // The left bar is light and the right bar is dark, each with a brighter stripe.
        bar(graphics, WLP_X, 0xfff0f0e8, 0xffffffff);
        bar(graphics, DLP_X, 0xff3a3446, 0xff6a6280);

        // Clamping to at least 1 avoids dividing by zero or taking a remainder by zero.
        int ticks = Math.max(1, recipe.ticks());
        // The empty arrow is drawn from the top 8 rows of the 48x24 sheet. The next call overlays
        // the filled arrow from rows 8 to 16, cut to the elapsed fraction.
        graphics.m_280163_(PROGRESS, ARROW_X, ARROW_Y, 0, 0, 48, 8, 48, 24);
        // Util's clock reading is divided by 50 and taken modulo ticks, so the fill grows from 0
        // to just under 48 pixels and restarts every ticks steps. For example, with ticks 200 and
        // step 150, the width is 48*150/200 = 36 pixels.
        graphics.m_280163_(PROGRESS, ARROW_X, ARROW_Y, 0, 8, (int) (48L * ((Util.m_137550_() / 50L) % ticks) / ticks), 8, 48, 24);
    }

    /**
     * Draws a framed 6x60 bar, fills its inside from x+1 to x+5 and y 1 to 59 with color, then
     * overlays a 1-pixel lit stripe at the inner left edge.
     */
    private static void bar(GuiGraphics graphics, int x, int color, int lit) {
        GuiUtils.renderExtendedTexture(graphics, BAR, 2, 2, x, 0, 6, 60);
        graphics.m_280509_(x + 1, 1, x + 5, 59, color);
        graphics.m_280509_(x + 1, 1, x + 2, 59, lit);
    }

    @Override
    public List<Component> getTooltipStrings(
            ReversingRecipe recipe,
            IRecipeSlotsView view,
            double mouseX,
            double mouseY
    ) {
        // Nothing is shown above or below the background.
        if (mouseY < 0.0D || mouseY >= HEIGHT) {
            return List.of();
        }
        // The hit area is the 48x8 arrow drawn at (51,26). The progress shown is always 0 out of
        // the recipe's length in seconds.
        if (mouseX >= ARROW_X && mouseX < 99.0D && mouseY >= ARROW_Y && mouseY < 34.0D) {
            return List.of(Component.m_237110_(
                    "gui.changed_extra.reverser.progress",
                    0,
                    recipe.ticks() / 20.0D
            ));
        }
        // Each bar's hit area is its 6-pixel-wide strip at the edge.
        boolean white = mouseX >= WLP_X && mouseX < 6.0D;
        boolean dark = mouseX >= DLP_X && mouseX < 150.0D;
        if (!white && !dark) {
            return List.of();
        }
        // Per-second rates over the whole recipe, rounded up
        long whiteTotal = (recipe.whiteRate() * (long) recipe.ticks() + 19L) / 20L;
        long darkTotal = (recipe.darkRate() * (long) recipe.ticks() + 19L) / 20L;
        // The first line shows the hovered bar's per-second rate with its label, and the second
        // shows both totals. Adding 19 before dividing by 20 rounds up, so rate 3 over 30 ticks
        // gives (90+19)/20 = 5, not 4.
        return List.of(
                Component.m_237113_((white ? recipe.whiteRate() : recipe.darkRate()) + " " + (white ? "WLP" : "DLP") + "/s"),
                Component.m_237110_("jei.changed_extra.gas.energy", whiteTotal, darkTotal)
        );
    }
}
