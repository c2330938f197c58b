/*
 * Brackets ChunkManager.playerLoadedChunk so that chunk packets built during that call know which
 * player and chunk they are for. The HEAD hook stores a Context in
 * AntiXrayChunkSendContext.CURRENT, and the RETURN hook clears both CURRENT and REENTRANT so they
 * do not carry over into later work.
 */
package dalberex.frostshield.mixin;

import dalberex.frostshield.server.antixray.AntiXrayChunkSendContext;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.IPacket;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.server.ChunkManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ChunkManager.class)
public class ChunkManagerMixin
{
    @Inject(
            method = "playerLoadedChunk",
            at = @At("HEAD")
    )
    private void antixray$beginChunkPacket(ServerPlayerEntity player,
                                           IPacket<?>[] packets,
                                           Chunk chunk,
                                           CallbackInfo ci)
    {
        AntiXrayChunkSendContext.CURRENT.set(
                new AntiXrayChunkSendContext.Context(player, chunk)
        );
    }

    @Inject(
            method = "playerLoadedChunk",
            at = @At("RETURN")
    )
    private void antixray$endChunkPacket(ServerPlayerEntity player,
                                         IPacket<?>[] packets,
                                         Chunk chunk,
                                         CallbackInfo ci)
    {
        // Clearing is needed because SChunkDataPacketMixin rewrites any chunk packet built while
        // CURRENT holds a value; a stale value would mask packets built outside this call.
        AntiXrayChunkSendContext.CURRENT.remove();
        AntiXrayChunkSendContext.REENTRANT.remove();
    }
}
