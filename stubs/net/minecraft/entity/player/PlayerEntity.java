/* Stand-in for Minecraft (host): an offline-mode player, whose UUID comes from the name. */
package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.world.World;

public class PlayerEntity {
    public final World field_70170_p;
    public final String name;

    public PlayerEntity(World world, String name) {
        this.field_70170_p = world;
        this.name = name;
    }

    public UUID func_110124_au() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String toString() {
        return getClass().getSimpleName() + "['" + name + "']";
    }
}
