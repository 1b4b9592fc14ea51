// Stand-in for Mojang's brigadier: holds the registered commands and runs a command line through them.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        root.then(command);
        return command;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        Command<S> command = find(root.getChildren(), new StringReader(input), source, arguments);
        if (command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return command.run(new CommandContext<>(source, arguments));
    }

    private Command<S> find(List<ArgumentBuilder<S, ?>> nodes, StringReader reader, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        int start = reader.getCursor();
        CommandSyntaxException failure = null;
        // Siblings are tried in registration order and the first leading to a command wins; real
        // brigadier takes a matching literal over its argument siblings.
        for (ArgumentBuilder<S, ?> node : nodes) {
            reader.setCursor(start);
            if (!node.canUse(source)) {
                continue;
            }
            try {
                if (!node.parse(reader, arguments)) {
                    continue;
                }
            } catch (CommandSyntaxException e) {
                failure = e;
                continue;
            }
            if (!reader.canRead()) {
                if (node.getCommand() != null) {
                    return node.getCommand();
                }
                continue;
            }
            reader.skip();
            Command<S> command = find(node.getChildren(), reader, source, arguments);
            if (command != null) {
                return command;
            }
        }
        if (failure != null) {
            throw failure;
        }
        return null;
    }
}
