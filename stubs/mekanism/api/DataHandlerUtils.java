// Stand-in for Mekanism: reads saved tanks back, each compound naming its tank by "Tank".
package mekanism.api;

import java.util.List;

import mekanism.api.chemical.gas.GasStack;
import mekanism.api.chemical.gas.IGasTank;
import net.minecraft.nbt.ListTag;

public class DataHandlerUtils {
    public static void readContainers(List<IGasTank> tanks, ListTag saved) {
        tanks.forEach(IGasTank::setEmpty);
        for (int i = 0; i < saved.size(); i++) {
            int tank = saved.m_128728_(i).m_128451_("Tank");
            if (tank < tanks.size()) {
                tanks.get(tank).setStack(GasStack.readFromNBT(saved.m_128728_(i)));
            }
        }
    }
}
