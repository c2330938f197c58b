/* Stand-in for Minecraft (host): a Netty buffer with length-prefixed UTF-8 strings. */
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

import java.nio.charset.StandardCharsets;

@SuppressWarnings("deprecation")
public class PacketBuffer extends DuplicatedByteBuf {
    public PacketBuffer(ByteBuf buffer) {
        super(buffer);
    }

    public PacketBuffer func_180714_a(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        // A four-byte length; Minecraft writes a VarInt and limits string length.
        writeInt(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public String func_218666_n() {
        byte[] bytes = new byte[readInt()];
        readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
