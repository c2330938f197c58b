/*
 * Creates the mod's network channel and registers its one message type.
 */
package dalberex.frostshield.network;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public class NetworkChannel
{
    private static final String PROTOCOL = "1";

    /**
     * Each side accepts a peer only when it reports the same protocol string, so changing PROTOCOL
     * makes old and new versions refuse each other, and a peer without this channel is refused as
     * well.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("frostshield", "main"),
            () -> PROTOCOL,
            v -> PROTOCOL.equals(v),
            v -> PROTOCOL.equals(v)
    );

    private NetworkChannel() {}

    public static void init()
    {
        int id = 0;

        // Ids follow registration order, so both sides must register messages in the same order.
        CHANNEL.messageBuilder(C2SCheckFingerprintsPacket.class, id)
                .decoder(C2SCheckFingerprintsPacket::decode)
                .encoder(C2SCheckFingerprintsPacket::encode)
                .consumer(C2SCheckFingerprintsPacket::handle)
                .add();
        id++;
    }
}
