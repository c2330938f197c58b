/*
 * Registers one command that takes a single target player and looks up the fingerprint entries
 * stored under that player's UUID in the world's FingerprintsData. If any exist, it marks them all
 * banned, disconnects the player and reports the number of entries to the command source. A player
 * with no stored fingerprints cannot be banned this way, so the command fails until fingerprints
 * have been recorded for them.
 */
package dalberex.frostshield.server;

import com.mojang.brigadier.CommandDispatcher;

import java.util.List;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.command.arguments.EntityArgument;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.text.StringTextComponent;

public final class BanCommands {

    private BanCommands() {}

    public static void register(CommandDispatcher<CommandSource> dispatcher) {
        dispatcher.register(
            Commands.func_197057_a("banforever").requires(cs -> cs.func_197034_c(4))
            .then(Commands.func_197056_a("target", EntityArgument.func_197096_c())
                    .executes(ctx -> {
                        ServerPlayerEntity target = EntityArgument.func_197089_d(ctx, "target");
                        // The lookup goes by UUID, not by hardware hashes, so only entries added
                        // under this player's own UUID are counted here.
                        List<FingerprintEntry> fingerprints = FingerprintsData.getInstance(ctx.getSource().func_197023_e()).find(target);
                        if (fingerprints.isEmpty()) {
                            ctx.getSource().func_197021_a(new StringTextComponent("Player has not sent fingerprints yet, or something is very broken!"));
                            // Nothing is banned in this branch, and the command returns 0 instead
                            // of the 1 returned on success.
                            return 0;
                        }
                        FingerprintsData.getInstance(ctx.getSource().func_197023_e()).ban(target);
                        target.field_71135_a.func_194028_b(new StringTextComponent("You has been banned on this server."));
                        ctx.getSource().func_197030_a(new StringTextComponent("Banned player: " + target + "(" + fingerprints.size() + " fingerprints)"), true);
                        return 1;
                    })));
    }
}
