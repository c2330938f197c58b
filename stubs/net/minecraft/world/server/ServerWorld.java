/* Stand-in for Minecraft (host): the stand-in server's one world, its players and saved data. */
package net.minecraft.world.server;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.RegistryKey;
import net.minecraft.world.World;
import net.minecraft.world.storage.DimensionSavedDataManager;

public class ServerWorld extends World {
    public final List<ServerPlayerEntity> players = new ArrayList<>();
    private final ServerChunkProvider chunkProvider = new ServerChunkProvider();
    private final DimensionSavedDataManager savedData;

    public ServerWorld(RegistryKey<World> dimension, File folder) {
        super(dimension);
        // Any dimension keeps its data in folder/data here, while Minecraft keeps other
        // dimensions' data in their own subfolders, such as DIM-1 for the nether.
        this.savedData = new DimensionSavedDataManager(new File(folder, "data"));
    }

    public ServerChunkProvider func_72863_F() {
        return chunkProvider;
    }

    public DimensionSavedDataManager func_217481_x() {
        return savedData;
    }

    public ServerWorld getWorldServer() {
        return this;
    }
}
