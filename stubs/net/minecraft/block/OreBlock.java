/* Stand-in for Minecraft (host). */
package net.minecraft.block;

import net.minecraft.block.material.Material;

/**
 * Minecraft's OreBlock takes block properties, not a name.
 */
public class OreBlock extends Block {
    public OreBlock(String name) {
        super(name, Material.field_151576_e);
    }
}
