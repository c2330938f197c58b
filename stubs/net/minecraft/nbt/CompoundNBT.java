/* Stand-in for Minecraft (host): a missing value reads as false, "" or an empty list. */
package net.minecraft.nbt;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundNBT implements INBT {
    private final Map<String, Serializable> tags = new HashMap<>();

    public void func_218657_a(String key, INBT value) {
        tags.put(key, value);
    }

    public INBT func_74781_a(String key) {
        return tags.get(key) instanceof INBT ? (INBT) tags.get(key) : null;
    }

    public void func_186854_a(String key, UUID id) {
        long most = id.getMostSignificantBits();
        long least = id.getLeastSignificantBits();
        tags.put(key, new IntArrayNBT(new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least}));
    }

    public void func_74757_a(String key, boolean value) {
        tags.put(key, value);
    }

    public boolean func_74767_n(String key) {
        return Boolean.TRUE.equals(tags.get(key));
    }

    public void func_74778_a(String key, String value) {
        tags.put(key, value);
    }

    public String func_74779_i(String key) {
        return tags.get(key) instanceof String ? (String) tags.get(key) : "";
    }

    public ListNBT func_150295_c(String key, int type) {
        // type is ignored; Minecraft returns an empty list if the stored list holds another tag
        // type.
        return tags.get(key) instanceof ListNBT ? (ListNBT) tags.get(key) : new ListNBT();
    }
}
