/*
 * Builds client hardware hashes: readSerials picks a shell command by operating system, runs it
 * through NetworkHashGenerator.runShellCommand and passes the text to parseSerials, which joins
 * the serial values with commas; hash then digests that string with SHA-256. A failing command or
 * output without serials gives an empty string, which hash returns unhashed.
 */
package dalberex.frostshield.client;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class HardwareHashGenerator
{
    private HardwareHashGenerator() {}

    static String getMotherboardHash() throws NoSuchAlgorithmException
    {
        return hash(readSerials(
                "wmic baseboard get serialnumber",
                "ioreg -rd1 -c IOPlatformExpertDevice | grep IOPlatformSerialNumber",
                "cat /sys/class/dmi/id/board_serial 2>/dev/null"));
    }

    static String getDisksHash() throws NoSuchAlgorithmException
    {
        return hash(readSerials(
                "wmic diskdrive get serialnumber",
                "system_profiler SPSerialATADataType SPNVMeDataType | grep 'Serial Number'",
                "lsblk -dno SERIAL 2>/dev/null"));
    }

    private static String readSerials(String windows, String mac, String linux)
    {
        String os = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
        // "win" is checked before "mac"; any other name, or a missing os.name read as "", uses the
        // Linux command.
        String cmd = os.contains("win") ? windows : os.contains("mac") ? mac : linux;

        try
        {
            return parseSerials(NetworkHashGenerator.runShellCommand(cmd));
        }
        catch (Exception e)
        {
            return "";
        }
    }

    /** Joins the serials of lines such as "SERIAL", "Serial Number: SERIAL" or "\"Key\" = \"SERIAL\"". */
    static String parseSerials(String out)
    {
        List<String> serials = new ArrayList<>();
        for (String line : out.split("\\R"))
        {
            // The greedy pattern drops everything through the last ':' or '=', then all quotes, so
            // the ioreg line "IOPlatformSerialNumber" = "C02X" gives C02X; the wmic header
            // SerialNumber survives this and is skipped by the check below.
            String value = line.replaceFirst("^.*[:=]", "").replace("\"", "").trim();
            if (!value.isEmpty() && !value.equalsIgnoreCase("SerialNumber"))
            {
                serials.add(value);
            }
        }
        return String.join(",", serials);
    }

    static String hash(String value) throws NoSuchAlgorithmException
    {
        MessageDigest hasher = MessageDigest.getInstance("SHA-256");
        // Signum 1 keeps the digest positive, and %064x pads it with leading zeros to exactly 64
        // hex digits.
        return value.isEmpty() ? "" : String.format("%064x", new BigInteger(1, hasher.digest(value.getBytes(StandardCharsets.UTF_8))));
    }
}
