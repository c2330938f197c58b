/*
 * Unit tests for single rules: when AntiXrayLogic.shouldHide hides an ore, which sections
 * writeMaskedChunkData writes, how FingerprintsData matches and deduplicates fingerprints, and the
 * field order of C2SCheckFingerprintsPacket.
 */
package dalberex.frostshield;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dalberex.frostshield.network.C2SCheckFingerprintsPacket;
import dalberex.frostshield.server.FingerprintsData;
import dalberex.frostshield.server.antixray.AntiXrayLogic;
import dalberex.frostshield.server.antixray.AntiXrayPacketBuilder;
import dalberex.frostshield.util.Fingerprint;

import io.netty.buffer.Unpooled;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.junit.jupiter.api.Test;

class RulesTest {

    private final World world = new World(World.field_234918_g_);
    private final BlockState stone = Blocks.field_150348_b.func_176223_P();
    private final BlockState ore = Blocks.field_150482_ag.func_176223_P();

    @Test
    void anOreIsHiddenUntilANeighbourIsAirNotSolidOrFluid() {
        BlockPos.func_218278_a(new BlockPos(0, 0, 0), new BlockPos(2, 2, 2)).forEach(pos -> world.setBlockState(pos, stone));
        world.setBlockState(new BlockPos(1, 1, 1), ore);
        assertTrue(AntiXrayLogic.shouldHide(world, new BlockPos(1, 1, 1), ore));
        // Each neighbour placed at 1 2 1 must reveal the ore: air, a block neither solid nor
        // liquid, and one whose material is both, so being liquid reveals even when solid.
        for (Block neighbour : new Block[] {Blocks.field_150350_a, new Block("torch", new Material(false, false)), new Block("kelp", new Material(true, true))}) {
            world.setBlockState(new BlockPos(1, 2, 1), neighbour.func_176223_P());
            assertFalse(AntiXrayLogic.shouldHide(world, new BlockPos(1, 1, 1), ore), neighbour.name);
        }
    }

    @Test
    void sectionsOutsideTheMaskOrEmptyAreLeftOut() {
        world.setBlockState(new BlockPos(0, 0, 0), stone);
        world.setBlockState(new BlockPos(0, 16, 0), stone);
        world.setBlockState(new BlockPos(0, 16, 0), Blocks.field_150350_a.func_176223_P());
        world.setBlockState(new BlockPos(0, 32, 0), stone);
        // Section 1 was set back to air and is empty, and section 2 holds stone but mask 0b011
        // omits it, so only bit 0 comes back.
        assertEquals(0b001, AntiXrayPacketBuilder.writeMaskedChunkData(new PacketBuffer(Unpooled.buffer()), world.chunks.values().iterator().next(), 0b011));
    }

    @Test
    void fingerprintsMatchOnAnyNonEmptyHashAndAreStoredOnce() {
        FingerprintsData data = new FingerprintsData();
        PlayerEntity player = new PlayerEntity(world, "A");
        data.add(player, new Fingerprint("", "b", "c"));
        data.add(player, new Fingerprint("", "b", "c"));
        assertEquals(1, data.getAll().size());
        // The empty first hashes never count as a match, and x y shares nothing else.
        assertTrue(data.find(new Fingerprint("", "x", "y")).isEmpty());
        data.ban(player);
        // After the ban, sharing just the third hash c is enough.
        assertTrue(data.isBanned(new Fingerprint("z", "x", "c")));
    }

    @Test
    void theMessageCarriesTheThreeHashesInOrder() {
        PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
        // The U+FFFD character checks that multi-byte UTF-8 survives the round trip.
        C2SCheckFingerprintsPacket.encode(new C2SCheckFingerprintsPacket(new Fingerprint("\uFFFDa", "b", "c")), buf);
        // decode reads the first copy and encode writes a second after it, which the three reads
        // below take.
        C2SCheckFingerprintsPacket.encode(C2SCheckFingerprintsPacket.decode(buf), buf);
        assertEquals("\uFFFDa b c", buf.func_218666_n() + " " + buf.func_218666_n() + " " + buf.func_218666_n());
    }
}
