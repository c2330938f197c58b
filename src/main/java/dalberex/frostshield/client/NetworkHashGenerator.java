/*
 * Finds the BSSID (the MAC address of the connected Wi-Fi access point) by running a platform tool
 * and scraping its text output, then hashes it with HardwareHashGenerator.hash. getBSSID picks a
 * branch from the os.name property, and each branch runs commands through runCommand, which merges
 * stderr into stdout and reads every line before waiting for the process. Each scraper looks for a
 * line with a known label and takes the first six-pair colon MAC on it, lower-cased. An exception
 * or an unrecognised OS yields null, which getBSSIDHash turns into an empty string instead of an
 * error.
 */
package dalberex.frostshield.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class NetworkHashGenerator
{
    private NetworkHashGenerator() {}

    /**
     * Matches six colon-separated hex pairs in any case, bounded by word boundaries;
     * hyphen-separated forms such as aa-bb-cc-dd-ee-ff are not matched.
     */
    private static final Pattern MAC_PATTERN =
            Pattern.compile("(?i)\\b(?:[0-9a-f]{2}:){5}[0-9a-f]{2}\\b");

    static String getBSSIDHash() throws NoSuchAlgorithmException
    {
        String bssid = getBSSID();
        // A machine with no access point found still yields a value, the empty string, rather than
        // an exception.
        return (bssid == null) ? "" : HardwareHashGenerator.hash(bssid);
    }

    private static String getBSSID()
    {
        // The empty default keeps toLowerCase from failing when the property is absent; the checks
        // below test substrings, e.g. "windows 10" contains "win" and "mac os x" contains "mac".
        String os = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);

        try
        {
            if (os.contains("win"))
            {
                return getBssidWindows();
            }
            else if (os.contains("mac"))
            {
                return getBssidMac();
            }
            else if (os.contains("nux") || os.contains("nix") || os.contains("aix"))
            {
                return getBssidLinux();
            }
        }
        catch (Exception e) {
        }

        // Reached on an unrecognised OS, when a branch finds nothing, or when a branch threw,
        // since exceptions are swallowed above.
        return null;
    }

    private static String getBssidWindows() throws IOException, InterruptedException
    {
        String out = runCommand(getWindowsCharset(), "netsh", "wlan", "show", "interfaces");

        for (String line : out.split("\\R"))
        {
            String t = line.trim();
            // Matches only a line whose label is exactly BSSID, e.g. "BSSID : aa:bb:cc:dd:ee:ff";
            // the ^ anchor skips labels that merely end in BSSID.
            if (t.matches("(?i)^bssid\\s*:\\s*.*$"))
            {
                Matcher m = MAC_PATTERN.matcher(t);
                if (m.find())
                {
                    return m.group().toLowerCase(Locale.ROOT);
                }
            }
        }

        // Fallback over the whole output when no line matched: DOTALL plus the lazy .*? lets the
        // MAC appear anywhere after the word BSSID, even on a later line.
        Matcher m2 = Pattern.compile("(?is)\\bBSSID\\b.*?((?:[0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2})").matcher(out);
        if (m2.find())
        {
            return m2.group(1).toLowerCase(Locale.ROOT);
        }

        return null;
    }

    private static String getBssidMac() throws IOException, InterruptedException
    {
        String airportPath =
                "/System/Library/PrivateFrameworks/Apple80211.framework/Versions/Current/Resources/airport";
        String out = runCommand(Charset.defaultCharset(), airportPath, "-I");

        for (String line : out.split("\\R"))
        {
            String t = line.trim();
            // Trimming lets an indented label match; only the first BSSID line with a valid MAC
            // counts.
            if (t.startsWith("BSSID:"))
            {
                Matcher m = MAC_PATTERN.matcher(t);
                if (m.find())
                {
                    return m.group().toLowerCase(Locale.ROOT);
                }
            }
        }

        return null;
    }

    private static String getBssidLinux() throws IOException, InterruptedException
    {
        // Tried in order, and the first command whose output parses to a MAC wins; a command that
        // only prints an error message (stderr is merged) parses to null and the next one is
        // tried.
        final List<String> cmds = new ArrayList<>();
        cmds.add("iw dev");
        cmds.add("nmcli -t -f ACTIVE,BSSID dev wifi");
        cmds.add("iwconfig");
        for (String cmd : cmds)
        {
            String out = runShellCommand(cmd);
            String candidate = parseLinuxOutput(out, cmd);
            if (candidate != null)
            {
                return candidate.toLowerCase(Locale.ROOT);
            }
        }
        return null;
    }

    private static String parseLinuxOutput(String out, String cmd)
    {
        if (out == null || out.isEmpty())
        {
            return null;
        }

        // Each block runs only for its exact command string, so cmd must equal one of the literals
        // added in getBssidLinux.
        if (cmd.equals("iw dev"))
        {
            for (String line : out.split("\\R"))
            {
                String t = line.trim();

                // looking for "Connected to xx:xx:xx..."
                if (t.startsWith("Connected to "))
                {
                    Matcher m = MAC_PATTERN.matcher(t);
                    if (m.find())
                    {
                        return m.group();
                    }
                }
            }
        }

        if (cmd.equals("nmcli -t -f ACTIVE,BSSID dev wifi"))
        {
            for (String line : out.split("\\R"))
            {
                // In terse mode the ACTIVE field comes first, so only the active network's line
                // starts with yes:.
                if (line.startsWith("yes:"))
                {
                    // Terse nmcli output escapes colons inside a value as \:, e.g.
                    // yes:AA\:BB\:CC\:DD\:EE\:FF, so they are unescaped before matching.
                    Matcher m = MAC_PATTERN.matcher(line.replace("\\:", ":"));
                    if (m.find())
                    {
                        return m.group();
                    }
                }
            }
        }

        if (cmd.equals("iwconfig"))
        {
            for (String line : out.split("\\R"))
            {
                // The MAC must follow the Access Point label on the same line; a non-MAC value
                // there does not match and the search goes on.
                if (line.contains("Access Point"))
                {
                    Matcher m = MAC_PATTERN.matcher(line);
                    if (m.find())
                    {
                        return m.group();
                    }
                }
            }
        }

        return null;
    }

    /**
     * Passes the whole command line to the platform shell, which splits it into arguments.
     */
    static String runShellCommand(String cmd) throws IOException, InterruptedException
    {
        String os = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
        if (os.contains("win"))
        {
            return runCommand(getWindowsCharset(), "cmd", "/c", cmd);
        }
        else
        {
            return runCommand(Charset.defaultCharset(), "/bin/sh", "-c", cmd);
        }
    }

    private static String runCommand(Charset charset, String... cmd) throws IOException, InterruptedException
    {
        ProcessBuilder pb = new ProcessBuilder(cmd);
        // With stderr merged there is one stream to drain, so the child cannot stall on a full
        // error pipe; error text ends up in the parsed output.
        pb.redirectErrorStream(true);
        Process p = pb.start();

        StringBuilder sb = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream(), charset)))
        {
            String line;
            while ((line = br.readLine()) != null)
            {
                sb.append(line).append(System.lineSeparator());
            }
        }

        // Waits only after the output is fully read; the exit code is ignored, so a failing
        // command returns whatever it printed.
        p.waitFor();
        return sb.toString();
    }

    private static Charset getWindowsCharset()
    {
        return Charset.defaultCharset();
    }
}
