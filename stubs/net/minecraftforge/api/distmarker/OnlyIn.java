/* Stand-in for Forge (host): client and server share one process here. */
package net.minecraftforge.api.distmarker;

public @interface OnlyIn {
    Dist value();
}
