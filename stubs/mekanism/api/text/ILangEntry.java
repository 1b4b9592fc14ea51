// Stand-in for Mekanism: a translation key.
package mekanism.api.text;

public interface ILangEntry {
    String getTranslationKey();
}
