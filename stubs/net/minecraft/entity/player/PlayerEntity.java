/* Stand-in for Minecraft's PlayerEntity (host): an offline-mode player, whose UUID comes from the name. */
package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.world.World;

public class PlayerEntity {
    public World field_70170_p;
    private final String name;
    private final UUID uuid;

    public PlayerEntity(World world, String name) {
        this.field_70170_p = world;
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public UUID func_110124_au() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + name + "']";
    }
}
