/*
 * Writes a chunk's sections into a packet buffer, using a masked copy in place of any section that
 * holds an enclosed ore. The returned bit mask shows which section indexes were actually written,
 * in index order.
 */
package dalberex.frostshield.server.antixray;

import net.minecraft.block.BlockState;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.ChunkSection;

public final class AntiXrayPacketBuilder {

	public static int writeMaskedChunkData(PacketBuffer buf, Chunk chunk, int mask) {

		int newMask = 0;

		ChunkSection[] sections = chunk.func_76587_i();

		for (int sectionIndex = 0; sectionIndex < sections.length; sectionIndex++) {
			ChunkSection section = sections[sectionIndex];

			// Sections that are null, that pass ChunkSection.func_222628_a, or whose bit is clear
			// in the requested mask are skipped, and their bit stays clear in the result. Example:
			// mask 0b101 with section 2 skipped returns 0b001.
			if (section == null || ChunkSection.func_222628_a(section)) continue;
			if ((mask & (1 << sectionIndex)) == 0) continue;

			ChunkSection toWrite = maskSection(chunk, section);

			toWrite.func_222630_b(buf);
			newMask |= 1 << sectionIndex;
		}

		return newMask;
	}

	private static ChunkSection maskSection(Chunk chunk, ChunkSection original) {

		// A section with no ore at all is written unchanged, so no copy is made.
		if (!original.func_235962_a_(AntiXrayLogic::isOre)) {
			return original;
		}

		World world = chunk.func_177412_p();

		int bottomY = original.func_222632_g();

		int minX = chunk.func_76632_l().func_180334_c();
		int minZ = chunk.func_76632_l().func_180333_d();

		ChunkSection copy = new ChunkSection(bottomY);

		BlockPos.Mutable pos = new BlockPos.Mutable();

		// Copy the section, replacing enclosed ores with a filler block
		for (int y = 0; y < 16; y++) {
			for (int z = 0; z < 16; z++) {
				for (int x = 0; x < 16; x++) {

					BlockState state = original.func_177485_a(x, y, z);
					BlockState out = state;

					if (AntiXrayLogic.isOre(state)) {

						// Exposure is checked against the live world at absolute coordinates, so
						// neighbours in adjacent sections and chunks count too.
						pos.func_181079_c(minX + x, bottomY + y, minZ + z);

						if (!AntiXrayLogic.isExposed(world, pos)) {
							out = AntiXrayLogic.getFakeState(world, pos, state);
						}
					}

					copy.func_177484_a(x, y, z, out, false);
				}
			}
		}

		copy.func_76672_e();

		return copy;
	}
}
