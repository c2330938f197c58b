/* Stand-in for Minecraft (host): feedback and errors go to the console. */
package net.minecraft.command;

import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.server.ServerWorld;
import standin.Server;

public class CommandSource {
    private final ServerWorld world;
    private final int permissionLevel;

    public CommandSource(ServerWorld world, int permissionLevel) {
        this.world = world;
        this.permissionLevel = permissionLevel;
    }

    public boolean func_197034_c(int level) {
        return permissionLevel >= level;
    }

    public ServerWorld func_197023_e() {
        return world;
    }

    /**
     * Ignores allowLogging; Minecraft also tells operators when it is true.
     */
    public void func_197030_a(StringTextComponent message, boolean allowLogging) {
        Server.out.println(message.getString());
    }

    public void func_197021_a(StringTextComponent message) {
        Server.out.println(message.getString());
    }
}
