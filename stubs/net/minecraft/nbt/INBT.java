/* Stand-in for Minecraft's INBT (host): a tag; the stand-in saves tags with Java serialization. */
package net.minecraft.nbt;

import java.io.Serializable;

public interface INBT extends Serializable {
}
