/*
 * Registers the Jade tooltip providers of the Mekanism gas and Mekanism Generators fission compat
 * parts, each only when ModList reports its mod loaded. The common and client hooks test the same
 * mods in the same way, so each part's common half and client half are registered together or not
 * at all.
 */
package github.com.gengyoubo.CE.Jade;

import github.com.gengyoubo.CE.compat.mekanism.fission.FissionThermoelectricJade;
import github.com.gengyoubo.CE.compat.mekanism.gas.GasJade;

import net.minecraftforge.fml.ModList;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

/**
 * The mod's Jade plugin: the tooltips of the compat parts whose mods are loaded.
 */
@WailaPlugin
public class CEJadePlugin implements IWailaPlugin {
    @Override
    public void register(IWailaCommonRegistration registration) {
        if (ModList.get().isLoaded("mekanism")) {
            GasJade.registerCommon(registration);
        }
        if (ModList.get().isLoaded("mekanismgenerators")) {
            FissionThermoelectricJade.registerCommon(registration);
        }
    }

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        if (ModList.get().isLoaded("mekanism")) {
            GasJade.registerClient(registration);
        }
        if (ModList.get().isLoaded("mekanismgenerators")) {
            FissionThermoelectricJade.registerClient(registration);
        }
    }
}
