/* Stand-in for Minecraft (host). */
package net.minecraft.util;

public class ResourceLocation {
    public ResourceLocation(String namespace, String path) {
    }
}
