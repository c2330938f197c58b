/* Stand-in for Minecraft (host): a UUID is four ints. */
package net.minecraft.nbt;

import java.util.UUID;

public class NBTUtil {
    public static UUID func_186860_b(INBT tag) {
        int[] ints = ((IntArrayNBT) tag).value;
        return new UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
    }
}
