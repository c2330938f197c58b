/*
 * Builds the client's Fingerprint from three hashes: the Wi-Fi access point's BSSID, the
 * motherboard and the disks, and puts a fixed placeholder in all three fields when any of them
 * throws.
 */
package dalberex.frostshield.client;

import dalberex.frostshield.util.Fingerprint;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class FingerprintGenerator
{
    private FingerprintGenerator() {}

    public static Fingerprint getFingerprint()
    {
        try
        {
            return new Fingerprint(
                    NetworkHashGenerator.getBSSIDHash(),
                    HardwareHashGenerator.getMotherboardHash(),
                    HardwareHashGenerator.getDisksHash()
            );
        }
        catch (Exception e)
        {
            // A failure in any one hash replaces all three values, so a partial fingerprint is
            // never returned.
            return new Fingerprint("client error", "client error", "client error");
        }
    }
}
