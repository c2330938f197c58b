/*
 * Carries the client's fingerprint to the server and acts on it there. encode and decode write and
 * read the three hash strings in the same order (BSSID, board, disk), and that order must stay
 * aligned. handle runs its work on the server thread through enqueueWork: it records the
 * fingerprint for the sending player, disconnects the player if that fingerprint is banned, and
 * removes the player from ServerEventHandler.WAIT_TICKS.
 */
package dalberex.frostshield.network;

import dalberex.frostshield.server.FingerprintsData;
import dalberex.frostshield.server.ServerEventHandler;
import dalberex.frostshield.util.Fingerprint;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.fml.network.NetworkEvent;

public class C2SCheckFingerprintsPacket
{
    private final Fingerprint fingerprint;

    public C2SCheckFingerprintsPacket(Fingerprint fingerprint)
    {
        this.fingerprint = fingerprint;
    }

    public static void encode(C2SCheckFingerprintsPacket msg, PacketBuffer buf)
    {
        buf.func_180714_a(msg.fingerprint.getBssidHash());
        buf.func_180714_a(msg.fingerprint.getBoardHash());
        buf.func_180714_a(msg.fingerprint.getSsdHash());
    }

    public static C2SCheckFingerprintsPacket decode(PacketBuffer buf)
    {
        String bssidHash = buf.func_218666_n();
        String boardHash = buf.func_218666_n();
        String ssdHash   = buf.func_218666_n();

        return new C2SCheckFingerprintsPacket(
                new Fingerprint(bssidHash, boardHash, ssdHash)
        );
    }

    public static void handle(C2SCheckFingerprintsPacket msg, Supplier<NetworkEvent.Context> ctxSupplier)
    {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() ->
        {
            ServerPlayerEntity player = ctx.getSender();
            // The sender is null when the packet did not come from a server player, and then
            // nothing is recorded.
            if (player == null)
                return;

            // The fingerprint is stored before the ban check, so a banned player's current hashes
            // are recorded too.
            FingerprintsData.getInstance(player.func_71121_q().getWorldServer()).add(player, msg.fingerprint);
            if (FingerprintsData.getInstance(player.func_71121_q().getWorldServer()).isBanned(msg.fingerprint))
            {
                player.field_71135_a.func_194028_b(new StringTextComponent("You are banned on this server!"));
            }

            // Runs whether or not the player was just disconnected.
            ServerEventHandler.WAIT_TICKS.remove(player.func_110124_au());

        });

        // Marked handled at once, before the queued work has run.
        ctx.setPacketHandled(true);
    }
}
