/* Stand-in for Minecraft (host): one instance a name, kept in the world's data folder. */
package net.minecraft.world.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundNBT;

public class DimensionSavedDataManager {
    private final File folder;
    private final Map<String, WorldSavedData> loaded = new HashMap<>();

    public DimensionSavedDataManager(File folder) {
        this.folder = folder;
    }

    @SuppressWarnings("unchecked")
    public <T extends WorldSavedData> T func_215752_a(Supplier<T> factory, String name) {
        if (!loaded.containsKey(name)) {
            T data = factory.get();
            File file = new File(folder, name + ".dat");
            if (file.exists()) {
                // This reads a Java-serialized CompoundNBT, where Minecraft reads a compressed NBT
                // file whose data tag holds the saved values.
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                    data.func_76184_a((CompoundNBT) in.readObject());
                } catch (IOException | ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            loaded.put(name, data);
        }
        return (T) loaded.get(name);
    }

    public void func_212775_b() throws IOException {
        folder.mkdirs();
        for (WorldSavedData data : loaded.values()) {
            // dirty stays set after the write, unlike Minecraft, which clears it on save.
            if (data.dirty) {
                try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(folder, data.field_195522_a + ".dat")))) {
                    out.writeObject(data.func_189551_b(new CompoundNBT()));
                }
            }
        }
    }
}
