/* Stand-in for Minecraft's NBTUtil (host): a UUID as four ints. */
package net.minecraft.nbt;

import java.util.UUID;

public class NBTUtil {
    public static IntArrayNBT func_240626_a_(UUID id) {
        long most = id.getMostSignificantBits();
        long least = id.getLeastSignificantBits();
        return new IntArrayNBT(new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    public static UUID func_186860_b(INBT tag) {
        int[] ints = ((IntArrayNBT) tag).func_150302_c();
        return new UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
    }
}
