/* Stand-in for Brigadier (not served here): runs "command argument" lines. */
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> commands = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        commands.put(command.literal, command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        String[] words = input.trim().split("\\s+");
        LiteralArgumentBuilder<S> command = commands.get(words[0]);
        if (command == null || !command.requirement.test(source)) {
            throw new CommandSyntaxException("Unknown command: " + words[0]);
        }
        RequiredArgumentBuilder<S, ?> argument = command.argument;
        // Unlike Brigadier, which walks a tree of nested nodes, this accepts only a literal
        // followed by exactly one argument word.
        if (argument == null || words.length != 2) {
            throw new CommandSyntaxException("Incorrect argument for command: " + input);
        }
        return argument.command.run(new CommandContext<>(source, Collections.singletonMap(argument.name, argument.type.parse(words[1]))));
    }
}
