/*
 * Forge constructs this class as the frostshield mod; the constructor calls NetworkChannel.init()
 * and then registers a new ServerEventHandler on MinecraftForge.EVENT_BUS.
 */
package dalberex.frostshield;

import dalberex.frostshield.network.NetworkChannel;
import dalberex.frostshield.server.ServerEventHandler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

@Mod("frostshield")
public class FrostShield {

    public FrostShield() {
        NetworkChannel.init();
        MinecraftForge.EVENT_BUS.register(new ServerEventHandler());
    }
}
