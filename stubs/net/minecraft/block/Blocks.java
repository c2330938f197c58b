/* Stand-in for Minecraft (host): the known blocks, in id order. */
package net.minecraft.block;

import java.util.Arrays;
import java.util.List;

import net.minecraft.block.material.Material;

public class Blocks {
    public static final Block field_150350_a = new Block("air", Material.field_151579_a);
    public static final Block field_150348_b = new Block("stone", Material.field_151576_e);
    public static final Block field_150424_aL = new Block("netherrack", Material.field_151576_e);
    public static final Block field_150355_j = new Block("water", Material.field_151586_h);
    public static final Block field_150365_q = new OreBlock("coal_ore");
    public static final Block field_150482_ag = new OreBlock("diamond_ore");
    /**
     * Not in Minecraft; its index is each block's chunk-data byte.
     */
    public static final List<Block> REGISTRY = Arrays.asList(field_150350_a, field_150348_b, field_150424_aL,
            field_150355_j, field_150365_q, field_150482_ag);
}
