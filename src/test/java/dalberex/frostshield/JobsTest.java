/*
 * Each test runs console lines on a standin.Server built on a world path and checks its printed
 * output, covering ore hiding, kicks for a missing fingerprint, bans matched on a shared hash and
 * bans kept across restarts.
 */
package dalberex.frostshield;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dalberex.frostshield.network.C2SCheckFingerprintsPacket;
import dalberex.frostshield.network.NetworkChannel;
import dalberex.frostshield.util.Fingerprint;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Launcher;
import standin.Server;

public class JobsTest {

    @TempDir
    Path world;

    /** Runs console lines on a new stand-in server; "send NAME H1 H2 H3" sends a fingerprint from NAME's client. */
    static String run(String args, String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // drive is called reflectively on this class as loaded by Launcher.newLoader(), not on the
        // test's own copy.
        Launcher.newLoader().loadClass(JobsTest.class.getName()).getMethod("drive", String.class, String[].class, PrintStream.class)
                .invoke(null, args, lines, new PrintStream(out, true));
        return out.toString();
    }

    public static void drive(String args, String[] lines, PrintStream out) throws Exception {
        Server server = new Server(args.split(" "), out);
        for (String line : lines) {
            String[] words = line.split(" ");
            if (words[0].equals("send")) {
                // Makes the named player Server.localClient so the packet below goes out as that
                // client; a send line needs three hashes after the name.
                Server.localClient = server.player(words[1]);
                NetworkChannel.CHANNEL.sendToServer(new C2SCheckFingerprintsPacket(new Fingerprint(words[2], words[3], words[4])));
            } else {
                server.execute(line);
            }
        }
        server.stop();
    }

    private void assertRun(String expected, String... lines) throws Exception {
        String out = run(world.toString(), lines);
        assertTrue(out.contains(expected), out);
    }

    @Test
    void startsThroughTheLauncherAndRunsCommands() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Launcher.run(new String[] {world.toString()}, new ByteArrayInputStream("banforever Nobody\nstop\n".getBytes()), new PrintStream(out, true));
        assertEquals("Server started\nNo player was found\nServer stopped\n", out.toString());
    }

    @Test
    void enclosedOresAreSentAsStoneUntilABreakRevealsThemToEveryWatcher() throws Exception {
        // Stone everywhere but air at 11 5 5: the diamond and the coal at 9 5 5 are enclosed, the
        // coal at 10 5 5 touches air, and breaking 6 5 5 exposes the diamond.
        assertRun("A sees stone at 5 5 5\nA sees stone at 9 5 5\nA sees coal_ore at 10 5 5\nB sees diamond_ore at 5 5 5",
                "fill 0 0 0 15 15 15 stone", "fill 5 5 5 5 5 5 diamond_ore", "fill 9 5 5 10 5 5 coal_ore", "fill 11 5 5 11 5 5 air",
                "join A", "join B", "see A 5 5 5", "see A 9 5 5", "see A 10 5 5", "break A 6 5 5", "see B 5 5 5");
        // With nether after the path, a hidden ore is sent as netherrack instead of stone.
        assertTrue(run(world + " nether", "fill 0 0 0 2 2 2 netherrack", "fill 1 1 1 1 1 1 coal_ore", "join A", "see A 1 1 1")
                .contains("A sees netherrack at 1 1 1"));
    }

    @Test
    void aPlayerWhoSendsNoFingerprintIsKickedAtTheHundredthTick() throws Exception {
        // B (nomod) sends nothing and outlasts 99 ticks but not 101; A sent fingerprints, so
        // banforever kicks it.
        assertRun("B joined\nA sees air at 0 0 0\nB was kicked: Required authentication is missing.\nA was kicked",
                "join A", "join B nomod", "tick 99", "see A 0 0 0", "tick 101", "banforever A");
    }

    @Test
    void aFingerprintSharingAHashWithABannedOneIsKicked() throws Exception {
        // B shares only the second hash, b, with the banned A.
        assertRun("B was kicked: You are banned on this server!",
                "join A nomod", "send A a b c", "banforever A", "join B nomod", "send B x b y");
    }

    @Test
    void banforeverBansAndKicksOnlyAPlayerWithFingerprints() throws Exception {
        // B sent no fingerprints, so banforever only warns; A did, so it is kicked; Nobody is
        // offline.
        assertRun("Player has not sent fingerprints yet, or something is very broken!\nA was kicked: You has been banned on this server.\n"
                + "Banned player: ServerPlayerEntity['A'](1 fingerprints)\nNo player was found",
                "join A", "join B nomod", "banforever B", "banforever A", "banforever Nobody");
    }

    @Test
    void bansLastAcrossARestart() throws Exception {
        // A is banned on this world path, and a later run on the same path matches B by the hash
        // c.
        run(world.toString(), "join A nomod", "send A a b c", "banforever A");
        assertRun("B was kicked: You are banned on this server!", "join B nomod", "send B x y c");
    }
}
