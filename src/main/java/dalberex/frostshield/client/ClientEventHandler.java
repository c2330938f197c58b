/*
 * Runs only on the client: Forge registers the static onLoggedIn through the annotation, and each
 * LoggedInEvent sends one C2SCheckFingerprintsPacket holding FingerprintGenerator's fingerprint to
 * the server over NetworkChannel.CHANNEL.
 */
package dalberex.frostshield.client;

import dalberex.frostshield.network.C2SCheckFingerprintsPacket;
import dalberex.frostshield.network.NetworkChannel;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "frostshield", value = Dist.CLIENT)
public class ClientEventHandler
{
    @SubscribeEvent
    public static void onLoggedIn(ClientPlayerNetworkEvent.LoggedInEvent event)
    {
        NetworkChannel.CHANNEL.sendToServer(new C2SCheckFingerprintsPacket(FingerprintGenerator.getFingerprint()));
    }
}
