/* Stand-in for Minecraft (host). */
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material(false, false);
    public static final Material field_151576_e = new Material(true, false);
    public static final Material field_151586_h = new Material(false, true);

    public final boolean solid;
    public final boolean liquid;

    /**
     * Minecraft's Material also carries color, flammability and movement flags.
     */
    public Material(boolean solid, boolean liquid) {
        this.solid = solid;
        this.liquid = liquid;
    }
}
