// Stand-in for Curios: an entity's Curios inventory.
package top.theillusivec4.curios.api.type.capability;

import java.util.Map;

import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public interface ICuriosItemHandler {
    /** The rows of slots by slot type id. */
    Map<String, ICurioStacksHandler> getCurios();
}
