/*
 * Decides which blocks to disguise. A block is hidden when it is an ore block whose six neighbours
 * all fail the exposure checks. A hidden block is replaced by one fixed filler state, chosen by
 * the world's dimension.
 */
package dalberex.frostshield.server.antixray;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.OreBlock;
import net.minecraft.block.material.Material;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class AntiXrayLogic {

	private AntiXrayLogic() {
	}

	public static boolean isOre(BlockState state) {
		return state.func_177230_c() != Blocks.field_150348_b &&
				state.func_185904_a() == Material.field_151576_e &&
				state.func_177230_c() instanceof OreBlock;
	}

	public static boolean isExposed(World world, BlockPos pos) {
		for (Direction dir : Direction.values()) {
			BlockPos n = pos.func_177972_a(dir);
			BlockState neighbour = world.func_180495_p(n);
			// One neighbour passing either check is enough to expose the block. The method returns
			// false only when all six neighbours pass neither check.
			if (neighbour.func_196958_f() || !neighbour.func_200132_m()) {
				return true;
			}
			if (!neighbour.func_204520_s().func_206888_e()) {
				return true;
			}
		}
		return false;
	}

	public static BlockState getFakeState(World world, BlockPos pos, BlockState real) {
		if (world.func_234923_W_() == World.field_234919_h_) {
			return Blocks.field_150424_aL.func_176223_P();
		}
		return Blocks.field_150348_b.func_176223_P();
	}

	public static boolean shouldHide(World world, BlockPos pos, BlockState state) {
		return isOre(state) && !isExposed(world, pos);
	}
}
