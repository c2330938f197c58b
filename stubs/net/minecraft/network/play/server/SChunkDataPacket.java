/* Stand-in for Minecraft (host): the non-empty sections its mask asks for, and the client's read-back. */
package net.minecraft.network.play.server;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.ChunkSection;

public class SChunkDataPacket implements IPacket<Object> {
    private final int field_149284_a;
    private final int field_149282_b;
    private int field_186948_c;
    private CompoundNBT field_218711_d = new CompoundNBT();
    private byte[] field_186949_d;
    private List<CompoundNBT> field_189557_e = new ArrayList<>();

    /**
     * Unlike Minecraft, no heightmaps, biomes or block entities are written.
     */
    public SChunkDataPacket(Chunk chunk, int mask) {
        this.field_149284_a = chunk.func_76632_l().field_77276_a;
        this.field_149282_b = chunk.func_76632_l().field_77275_b;
        PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
        ChunkSection[] sections = chunk.func_76587_i();
        for (int i = 0; i < sections.length; i++) {
            if (!ChunkSection.func_222628_a(sections[i]) && (mask & 1 << i) != 0) {
                this.field_186948_c |= 1 << i;
                sections[i].func_222630_b(buf);
            }
        }
        this.field_186949_d = new byte[buf.readableBytes()];
        buf.readBytes(this.field_186949_d);
    }

    /**
     * Stub-only: reads back 4096 one-byte registry ids per masked section, unlike Minecraft's
     * palette-compressed sections.
     */
    public void applyTo(Map<BlockPos, BlockState> clientBlocks) {
        PacketBuffer buf = new PacketBuffer(Unpooled.wrappedBuffer(field_186949_d));
        for (int section = 0; section < 16; section++) {
            for (int i = 0; i < 4096 && (field_186948_c & 1 << section) != 0; i++) {
                BlockPos pos = new BlockPos(field_149284_a << 4 | i & 15, section << 4 | i >> 8, field_149282_b << 4 | i >> 4 & 15);
                clientBlocks.put(pos, Blocks.REGISTRY.get(buf.readByte()).func_176223_P());
            }
        }
    }
}
