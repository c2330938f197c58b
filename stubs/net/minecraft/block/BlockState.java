/* Stand-in for Minecraft (host): answers from the block's material. */
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.fluid.FluidState;

public class BlockState {
    private final Block block;

    BlockState(Block block) {
        this.block = block;
    }

    public Block func_177230_c() {
        return block;
    }

    public Material func_185904_a() {
        return block.material;
    }

    public boolean func_196958_f() {
        return block.material == Material.field_151579_a;
    }

    public boolean func_200132_m() {
        return block.material.solid;
    }

    public FluidState func_204520_s() {
        return new FluidState(!block.material.liquid);
    }

    /**
     * Gives the bare block name; Minecraft prints Block{id} and properties.
     */
    public String toString() {
        return block.name;
    }
}
