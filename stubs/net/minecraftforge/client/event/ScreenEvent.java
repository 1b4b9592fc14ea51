// Stand-in for Forge: events of a client screen: its widgets made (Init.Post), drawn (Render.Pre) and clicked
// (MouseButtonPressed.Pre).
package net.minecraftforge.client.event;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class ScreenEvent extends Event {
    private final Screen screen;

    ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public abstract static class Init extends ScreenEvent {
        Init(Screen screen) {
            super(screen);
        }

        public void addListener(GuiEventListener listener) {
            // A listener that is not an AbstractWidget throws ClassCastException here, though
            // Forge's event takes any GuiEventListener.
            getScreen().widgets.add((AbstractWidget) listener);
        }

        public void removeListener(GuiEventListener listener) {
            getScreen().widgets.remove(listener);
        }

        public static class Post extends Init {
            public Post(Screen screen) {
                super(screen);
            }
        }
    }

    public abstract static class Render extends ScreenEvent {
        Render(Screen screen) {
            super(screen);
        }

        @Cancelable
        public static class Pre extends Render {
            public Pre(Screen screen) {
                super(screen);
            }
        }
    }

    public abstract static class MouseButtonPressed extends ScreenEvent {
        MouseButtonPressed(Screen screen) {
            super(screen);
        }

        @Cancelable
        public static class Pre extends MouseButtonPressed {
            public Pre(Screen screen) {
                super(screen);
            }
        }
    }
}
