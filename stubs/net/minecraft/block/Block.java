/* Stand-in for Minecraft's Block (host): a named block with a material and one state. */
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class Block {
    private final String name;
    private final Material material;
    private final BlockState defaultState = new BlockState(this);

    public Block(String name, Material material) {
        this.name = name;
        this.material = material;
    }

    public BlockState func_176223_P() {
        return defaultState;
    }

    public Material getMaterial() {
        return material;
    }

    @Override
    public String toString() {
        return name;
    }
}
