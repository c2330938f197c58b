/* Stand-in for Minecraft (host): a player named on the command line, found among those online. */
package net.minecraft.command.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.ServerPlayerEntity;

public class EntityArgument implements ArgumentType<String> {
    public static EntityArgument func_197096_c() {
        return new EntityArgument();
    }

    public String parse(String word) {
        return word;
    }

    public static ServerPlayerEntity func_197089_d(CommandContext<CommandSource> context, String name) throws CommandSyntaxException {
        String playerName = context.getArgument(name, String.class);
        return context.getSource().func_197023_e().players.stream().filter(player -> player.name.equals(playerName))
                .findFirst().orElseThrow(() -> new CommandSyntaxException("No player was found"));
    }
}
