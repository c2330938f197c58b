/* Stand-in for Minecraft (host): tags are saved with Java serialization. */
package net.minecraft.nbt;

import java.io.Serializable;

public interface INBT extends Serializable {
}
