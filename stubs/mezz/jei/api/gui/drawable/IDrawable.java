// Stand-in for JEI: something a category draws, such as its icon, of a size (nothing is drawn here).
package mezz.jei.api.gui.drawable;

public interface IDrawable {
    int getWidth();

    int getHeight();
}
