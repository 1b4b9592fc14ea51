// Stand-in for Touhou Little Maid: a maid work task, known by its id.
package com.github.tartaricacid.touhoulittlemaid.api.task;

import net.minecraft.resources.ResourceLocation;

public interface IMaidTask {
    ResourceLocation getUid();
}
