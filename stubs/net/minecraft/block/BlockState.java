/* Stand-in for Minecraft's BlockState (host): a block's only state, answering from its material. */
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
        return block.getMaterial();
    }

    public boolean func_196958_f() {
        return block.getMaterial() == Material.field_151579_a;
    }

    public boolean func_200132_m() {
        return block.getMaterial().func_76220_a();
    }

    public FluidState func_204520_s() {
        return new FluidState(!block.getMaterial().func_76224_d());
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
