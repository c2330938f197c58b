/* Stand-in for Forge's OnlyIn (host): client and server share one process here, so it changes nothing. */
package net.minecraftforge.api.distmarker;

public @interface OnlyIn {
    Dist value();
}
