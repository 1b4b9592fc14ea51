// Stand-in for Mekanism: a button labelled by a translation key.
package mekanism.client.gui.element.button;

import java.util.function.IntSupplier;

import mekanism.api.text.ILangEntry;
import mekanism.client.gui.IGuiWrapper;
import mekanism.client.gui.element.GuiElement;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class TranslationButton extends Button {
    public TranslationButton(IGuiWrapper gui, int x, int y, int width, int height, ILangEntry text, Runnable onPress, GuiElement.IHoverable onHover,
            IntSupplier colorizer) {
        // Hover text and colour are ignored in this stub, unlike Mekanism's button.
        super(x, y, width, height, Component.m_237115_(text.getTranslationKey()), button -> onPress.run(), null);
    }
}
