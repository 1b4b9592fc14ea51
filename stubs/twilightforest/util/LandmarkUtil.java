// Stand-in for Twilight Forest: finds a landmark's structure start in the chunk at its region's centre, and marks it conquered.
package twilightforest.util;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import twilightforest.world.components.structures.start.TFStructureStart;

public class LandmarkUtil {
    private static final Map<ResourceKey<Structure>, Structure> STRUCTURES = new ConcurrentHashMap<>();

    public static Structure structureForKey(ServerLevel level, ResourceKey<Structure> key) {
        // Each key gets a blank structure made on first use and cached, not the structure
        // registered for that key as in Twilight Forest.
        return STRUCTURES.computeIfAbsent(key, k -> new Structure());
    }

    public static Optional<StructureStart> locateNearestLandmarkStart(ServerLevel level, ResourceKey<Structure> key, BlockPos pos) {
        BlockPos center = LegacyLandmarkPlacements.getNearestCenterXZ(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
        return Optional.ofNullable(level.m_46745_(center).m_213652_(structureForKey(level, key)));
    }

    public static void markStructureConquered(ServerLevel level, GlobalPos pos, ResourceKey<Structure> key, boolean conquered) {
        if (locateNearestLandmarkStart(level, key, pos.m_122646_()).orElse(null) instanceof TFStructureStart start) {
            start.setConquered(conquered);
        }
    }
}
