// Stand-in for Minecraft: a chat text that can be built on (nothing is added to it here).
package net.minecraft.network.chat;

public class MutableComponent extends Component {
    MutableComponent(String text, boolean translatable, Object[] args) {
        super(text, translatable, args);
    }
}
