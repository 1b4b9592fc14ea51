// Stand-in for Touhou Little Maid: its work tasks in the order they were registered (idle, attack, farm here).
package com.github.tartaricacid.touhoulittlemaid.entity.task;

import java.util.List;
import java.util.stream.Stream;

import com.github.tartaricacid.touhoulittlemaid.api.task.IMaidTask;
import net.minecraft.resources.ResourceLocation;

public class TaskManager {
    /**
     * Only three tasks in this stub; the real mod registers many more.
     */
    private static final List<IMaidTask> TASK_INDEX = Stream.of("idle", "attack", "farm")
            .<IMaidTask>map(id -> () -> new ResourceLocation("touhou_little_maid", id)).toList();

    public static List<IMaidTask> getTaskIndex() {
        return TASK_INDEX;
    }
}
