/* Stand-in for Minecraft (host): keys compare by identity. */
package net.minecraft.util;

public class RegistryKey<T> {
}
