// Stand-in for Forge: the common setup event posted on each mod bus after registration.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

/**
 * Lacks enqueueWork, which Forge's common setup event has.
 */
public class FMLCommonSetupEvent extends Event {
}
