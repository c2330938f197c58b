/* Stand-in for Minecraft (host): a named block with one state. */
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class Block {
    public final String name;
    public final Material material;
    private final BlockState defaultState = new BlockState(this);

    public Block(String name, Material material) {
        this.name = name;
        this.material = material;
    }

    public BlockState func_176223_P() {
        return defaultState;
    }
}
