/* Stand-in for Minecraft (host). */
package net.minecraft.nbt;

public class IntArrayNBT implements INBT {
    public final int[] value;

    public IntArrayNBT(int[] value) {
        this.value = value;
    }
}
