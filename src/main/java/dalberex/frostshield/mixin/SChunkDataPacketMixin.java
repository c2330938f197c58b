/*
 * Replaces the section data of a newly built chunk data packet with a masked version when the
 * packet is built during a tracked chunk send. After the constructor returns, it writes the chunk
 * through AntiXrayPacketBuilder into a fresh buffer and stores the returned mask and the written
 * bytes in the packet's shadowed fields.
 */
package dalberex.frostshield.mixin;

import dalberex.frostshield.server.antixray.AntiXrayChunkSendContext;
import dalberex.frostshield.server.antixray.AntiXrayPacketBuilder;

import io.netty.buffer.Unpooled;

import java.util.List;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.play.server.SChunkDataPacket;
import net.minecraft.world.chunk.Chunk;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SChunkDataPacket.class)
public abstract class SChunkDataPacketMixin {

    @Shadow private byte[] field_186949_d;

    @Shadow private int field_186948_c;

    @Shadow private CompoundNBT field_218711_d;

    @Shadow private List<CompoundNBT> field_189557_e;

    @Inject(
            method = "<init>(Lnet/minecraft/world/chunk/Chunk;I)V",
            at = @At("RETURN")
    )
    private void antixray$rewritePacket(Chunk chunk, int mask, CallbackInfo ci)
    {
        AntiXrayChunkSendContext.Context ctx = AntiXrayChunkSendContext.CURRENT.get();
        // Packets built with no context set keep the data the constructor wrote.
        if (ctx == null)
        {
            return;
        }

        PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
        int newMask = AntiXrayPacketBuilder.writeMaskedChunkData(buf, chunk, mask);

        // The mask comes from the builder, not the constructor argument, so it matches the
        // sections actually written; the array is sized to exactly the readable bytes before they
        // are copied in.
        this.field_186948_c = newMask;
        this.field_186949_d = new byte[buf.readableBytes()];
        buf.readBytes(this.field_186949_d);
    }
}
