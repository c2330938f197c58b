/* Stand-in for Minecraft's IntArrayNBT (host). */
package net.minecraft.nbt;

public class IntArrayNBT implements INBT {
    private final int[] value;

    public IntArrayNBT(int[] value) {
        this.value = value;
    }

    public int[] func_150302_c() {
        return value;
    }
}
