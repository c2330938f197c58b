/*
 * Keeps every known fingerprint entry in the world's saved data named "fingerprints" and answers
 * ban questions from it. The add method records a fingerprint for a player, ban flags all entries
 * of one UUID, and isBanned reports whether any stored entry shares a hash with a fingerprint.
 * Each changing method calls func_76185_a() afterwards. The NBT methods flatten the map into a
 * list of compounds and rebuild it, taking each value from the entry's own id.
 */
package dalberex.frostshield.server;

import dalberex.frostshield.util.Fingerprint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.DimensionSavedDataManager;
import net.minecraft.world.storage.WorldSavedData;
import net.minecraftforge.common.util.Constants;

public class FingerprintsData extends WorldSavedData {

    /**
     * The value always equals the key's getId(), because every put passes the same UUID that the
     * entry was built with.
     */
    private final Map<FingerprintEntry, UUID> fingerprints = new HashMap<>();

    public Map<FingerprintEntry, UUID> getAll() {
        return this.fingerprints;
    }

    /**
     * Asks the world's DimensionSavedDataManager for the data named "fingerprints", passing the
     * no-argument constructor as the factory.
     */
    public static FingerprintsData getInstance(ServerWorld world) {
        DimensionSavedDataManager storage = world.func_217481_x();
        return storage.func_215752_a(FingerprintsData::new, "fingerprints");
    }

    public FingerprintsData() {
        super("fingerprints");
    }

    /**
     * An entry matches when any one of its three hashes is equal to the query's, and an empty hash
     * in the query never matches. Example: a query (a, "", c) matches a stored (x, "", c) through
     * the third hash, but it does not match a stored (x, "", y).
     */
    public List<FingerprintEntry> find(Fingerprint fingerprint) {
        return this.fingerprints
                .keySet()
                .stream()
                .filter(fingerprintEntry ->
                        (
                                (fingerprintEntry.getFingerprint().getBssidHash().equals(fingerprint.getBssidHash()) && !fingerprint.getBssidHash().isEmpty()) ||
                                        (fingerprintEntry.getFingerprint().getBoardHash().equals(fingerprint.getBoardHash()) && !fingerprint.getBoardHash().isEmpty()) ||
                                        (fingerprintEntry.getFingerprint().getSsdHash().equals(fingerprint.getSsdHash()) && !fingerprint.getSsdHash().isEmpty())
                        )
                )
                .collect(Collectors.toList());
    }

    public List<FingerprintEntry> find(PlayerEntity player) {
        return this.fingerprints.entrySet().stream().filter(fpe -> fpe.getValue().equals(player.func_110124_au())).map(Map.Entry::getKey).collect(Collectors.toList());
    }

    /**
     * When no stored entry shares a hash, a fresh unbanned entry is added. Otherwise a new entry
     * is added only when no match is an exact copy, and if any match is banned, every match is set
     * to banned. The new entry itself starts unbanned, but isBanned still reports true for it
     * through its banned neighbours.
     */
    public void add(PlayerEntity player, Fingerprint fingerprint) {
        List<FingerprintEntry> existingFPs = this.find(fingerprint);
        if (existingFPs.isEmpty()) {
            FingerprintEntry newFPEntry = new FingerprintEntry(player.func_110124_au(), fingerprint, false);
            this.fingerprints.put(newFPEntry, player.func_110124_au());
        } else {
            if (existingFPs.stream().noneMatch(fpe -> fpe.getFingerprint().equals(fingerprint))) {
                FingerprintEntry newFPEntry = new FingerprintEntry(player.func_110124_au(), fingerprint, false);
                this.fingerprints.put(newFPEntry, player.func_110124_au());
            }
            if (existingFPs.stream().anyMatch(FingerprintEntry::isBanned)) {
                existingFPs.forEach(fpe -> fpe.setBanned(true));
            }
        }
        this.func_76185_a();
    }

    public boolean isBanned(Fingerprint fingerprint) {
        return this.find(fingerprint).stream().anyMatch(FingerprintEntry::isBanned);
    }

    /**
     * Bans by UUID only, covering every fingerprint stored for this player.
     */
    public void ban(PlayerEntity player) {
        this.fingerprints.entrySet().stream().filter(fpe -> fpe.getValue().equals(player.func_110124_au())).map(Map.Entry::getKey).forEach(fpe -> fpe.setBanned(true));
        this.func_76185_a();
    }

    @Override
    public void func_76184_a(CompoundNBT nbt) {
        // Each element of the list is read as a compound, and the list type is limited to
        // Constants.NBT.TAG_COMPOUND.
        ListNBT readData = nbt.func_150295_c("fingerprints", Constants.NBT.TAG_COMPOUND);
        readData.stream().map(inbt -> (CompoundNBT)inbt).map(this::convert).forEach(fp -> {
            fingerprints.put(fp, fp.getId());
        });
    }

    @Override
    public CompoundNBT func_189551_b(CompoundNBT nbt) {
        ListNBT writeData = new ListNBT();
        this.fingerprints.keySet().stream().map(this::convert).forEach(writeData::add);
        nbt.func_218657_a("fingerprints", writeData);
        return nbt;
    }

    private CompoundNBT convert(FingerprintEntry fpe) {
        CompoundNBT fpNBT = new CompoundNBT();
        fpNBT.func_186854_a("id", fpe.getId());
        fpNBT.func_74757_a("banned", fpe.isBanned());
        fpNBT.func_74778_a("hash1", fpe.getFingerprint().getBssidHash());
        fpNBT.func_74778_a("hash2", fpe.getFingerprint().getBoardHash());
        fpNBT.func_74778_a("hash3", fpe.getFingerprint().getSsdHash());
        return fpNBT;
    }

    private FingerprintEntry convert(CompoundNBT nbt) {
        UUID id = NBTUtil.func_186860_b(Objects.requireNonNull(nbt.func_74781_a("id")));
        boolean isBanned = nbt.func_74767_n("banned");
        String hash1 = nbt.func_74779_i("hash1");
        String hash2 = nbt.func_74779_i("hash2");
        String hash3 = nbt.func_74779_i("hash3");
        return new FingerprintEntry(id, new Fingerprint(hash1, hash2, hash3), isBanned);
    }
}
