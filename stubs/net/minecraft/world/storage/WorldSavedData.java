/* Stand-in for Minecraft (host). */
package net.minecraft.world.storage;

import net.minecraft.nbt.CompoundNBT;

public abstract class WorldSavedData {
    public final String field_195522_a;
    public boolean dirty;

    public WorldSavedData(String name) {
        this.field_195522_a = name;
    }

    public abstract void func_76184_a(CompoundNBT nbt);

    public abstract CompoundNBT func_189551_b(CompoundNBT nbt);

    public void func_76185_a() {
        dirty = true;
    }
}
