/*
 * Overrides the weather accessors of a derived per-level data view so that the clear, rain and
 * thunder timers and the raining and thundering flags are read from and written to a separate
 * LatexSpaceWeatherData object. All other values still come from the parent, built from the global
 * and server data.
 */
package github.com.gengyoubo.CE.weather;

import net.minecraft.world.level.storage.DerivedLevelData;
import net.minecraft.world.level.storage.ServerLevelData;
import net.minecraft.world.level.storage.WorldData;

public final class LatexSpaceLevelData extends DerivedLevelData {

    /**
     * All ten overrides below delegate to this object, so no weather value is stored in this class
     * itself.
     */
    private final LatexSpaceWeatherData weather;

    public LatexSpaceLevelData(WorldData globalData, ServerLevelData serverData, LatexSpaceWeatherData weatherData) {
        super(globalData, serverData);
        // Not null-checked, so a null weatherData fails only at the first weather read or write.
        this.weather = weatherData;
    }

    @Override
    public int m_6537_() {
        return this.weather.getClearTime();
    }

    @Override
    public void m_6393_(int time) {
        // The setters pass values through unchecked, so a negative time reaches the weather object
        // unchanged.
        this.weather.setClearTime(time);
    }

    @Override
    public int m_6531_() {
        return this.weather.getRainTime();
    }

    @Override
    public void m_6399_(int time) {
        this.weather.setRainTime(time);
    }

    @Override
    public int m_6558_() {
        return this.weather.getThunderTime();
    }

    @Override
    public void m_6398_(int time) {
        this.weather.setThunderTime(time);
    }

    @Override
    public boolean m_6533_() {
        return this.weather.isRaining();
    }

    @Override
    public void m_5565_(boolean isRaining) {
        this.weather.setRaining(isRaining);
    }

    @Override
    public boolean m_6534_() {
        return this.weather.isThundering();
    }

    @Override
    public void m_5557_(boolean isThundering) {
        this.weather.setThundering(isThundering);
    }
}
