/* Stand-in for a dedicated server and Forge's mod loader (host): a console on one world. */
package standin;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.block.Blocks;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.IPacket;
import net.minecraft.network.play.server.SChangeBlockPacket;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;

public final class Server {
    public static PrintStream out;
    /** The server player of the client that the local client's messages come from. */
    public static ServerPlayerEntity localClient;

    private final ServerWorld world;
    private final CommandDispatcher<CommandSource> dispatcher = new CommandDispatcher<>();

    public static void main(String[] args, InputStream in, PrintStream console) throws Exception {
        Server server = new Server(args, console);
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null && !line.trim().equals("stop"); ) {
            server.execute(line.trim());
        }
        server.stop();
    }

    public Server(String[] args, PrintStream console) throws Exception {
        out = console;
        List<String> options = new ArrayList<>(Arrays.asList(args));
        boolean nether = options.remove("nether");
        world = new ServerWorld(nether ? World.field_234919_h_ : World.field_234918_g_,
                new File(options.isEmpty() ? "run/world" : options.get(0)));
        loadMods();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        out.println("Server started");
    }

    /** As Forge does: scans the mod's classes, constructs each @Mod and registers each @Mod.EventBusSubscriber. */
    private void loadMods() throws Exception {
        Path root = Paths.get(Server.class.getClassLoader().getResource("META-INF/mods.toml").toURI()).getParent().getParent();
        List<Class<?>> subscribers = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList())) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                String annotations = node.visibleAnnotations == null ? ""
                        : node.visibleAnnotations.stream().map(annotation -> annotation.desc).collect(Collectors.joining());
                if (annotations.contains("Lnet/minecraftforge/fml/common/Mod;")) {
                    Class.forName(node.name.replace('/', '.'), true, Server.class.getClassLoader()).getConstructor().newInstance();
                } else if (annotations.contains("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) {
                    subscribers.add(Class.forName(node.name.replace('/', '.'), true, Server.class.getClassLoader()));
                }
            }
        }
        // Every subscriber class goes on the one Forge bus, whatever its Dist values, while Forge
        // skips classes not meant for the running side and can put them on the mod bus.
        subscribers.forEach(MinecraftForge.EVENT_BUS::register);
    }

    public void execute(String line) {
        String[] words = line.split("\\s+");
        switch (words[0]) {
            case "":
                break;
            case "fill":
                String block = words[7];
                BlockPos.func_218278_a(pos(words, 1), pos(words, 4)).forEach(pos -> world.setBlockState(pos, Blocks.REGISTRY.stream()
                        .filter(b -> b.name.equals(block)).findFirst().orElseThrow(IllegalArgumentException::new).func_176223_P()));
                break;
            case "join":
                join(words[1], !(words.length > 2 && words[2].equals("nomod")));
                break;
            case "leave":
                player(words[1]).field_71135_a.onDisconnect();
                out.println(words[1] + " left");
                break;
            case "break":
                BlockPos pos = pos(words, 2);
                // When the break is canceled, nothing is sent here, while Forge resends the block
                // to the breaking player.
                if (!MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world, pos, player(words[1])))) {
                    world.setBlockState(pos, Blocks.field_150350_a.func_176223_P());
                    // The change goes out at once to each watcher, while Minecraft queues it in
                    // the chunk holder and sends it on a later tick.
                    world.func_72863_F().field_217237_a.func_219097_a(new ChunkPos(pos), false)
                            .forEach(watcher -> watcher.field_71135_a.func_147359_a(new SChangeBlockPacket(world, pos)));
                }
                break;
            case "see":
                out.println(words[1] + " sees " + player(words[1]).field_71135_a.clientBlocks.getOrDefault(pos(words, 2),
                        Blocks.field_150350_a.func_176223_P()) + " at " + words[2] + " " + words[3] + " " + words[4]);
                break;
            case "tick":
                // Only player tick events are posted, START then END for each player in a copy of
                // the list, while Forge also posts server and world tick events.
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    for (ServerPlayerEntity player : new ArrayList<>(world.players)) {
                        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
                        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
                    }
                }
                break;
            default:
                try {
                    dispatcher.execute(line, new CommandSource(world, 4));
                } catch (CommandSyntaxException e) {
                    out.println(e.getMessage());
                }
        }
    }

    private void join(String name, boolean modded) {
        ServerPlayerEntity player = new ServerPlayerEntity(world, name);
        world.players.add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        // Every chunk in the world is sent, each with its own packet array, while Minecraft sends
        // only chunks within the player's view distance.
        for (Chunk chunk : world.chunks.values()) {
            world.func_72863_F().field_217237_a.playerLoadedChunk(player, new IPacket<?>[2], chunk);
        }
        out.println(name + " joined");
        if (modded) {
            localClient = player;
            // The client event goes on the same bus as the server events, since the client and
            // server share this process; in Forge only a client fires it.
            MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggedInEvent());
        }
    }

    public ServerPlayerEntity player(String name) {
        return world.players.stream().filter(player -> player.name.equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException(name + " is not online"));
    }

    public void stop() throws Exception {
        // Only the world's saved data is written, so blocks set with fill are not saved, while
        // Minecraft also saves chunks and player data when it stops.
        world.func_217481_x().func_212775_b();
        out.println("Server stopped");
    }

    private static BlockPos pos(String[] words, int from) {
        return new BlockPos(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }
}
