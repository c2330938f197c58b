/* Stand-in for Minecraft's CompoundNBT (host): named values; a missing one reads as false, "" or an empty list. */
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
        Serializable value = tags.get(key);
        return value instanceof INBT ? (INBT) value : null;
    }

    public void func_186854_a(String key, UUID id) {
        tags.put(key, NBTUtil.func_240626_a_(id));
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
        Serializable value = tags.get(key);
        return value instanceof String ? (String) value : "";
    }

    public ListNBT func_150295_c(String key, int type) {
        Serializable value = tags.get(key);
        return value instanceof ListNBT ? (ListNBT) value : new ListNBT();
    }
}
