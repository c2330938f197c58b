/*
 * Holds one stored hardware fingerprint together with the UUID of the player it was added for and
 * a banned flag. FingerprintsData uses instances as HashMap keys, and equality and hashing cover
 * all three fields, including the banned flag.
 */
package dalberex.frostshield.server;

import dalberex.frostshield.util.Fingerprint;

import java.util.Objects;
import java.util.UUID;

public class FingerprintEntry {

    private final UUID id;
    private final Fingerprint fingerprint;
    /**
     * This is the only mutable field. FingerprintsData sets it to true when a player is banned by
     * UUID, or when a new fingerprint matches an entry that is already banned.
     */
    private boolean isBanned;

    public FingerprintEntry(UUID id, Fingerprint fingerprint, boolean isBanned) {
        this.id = id;
        this.fingerprint = fingerprint;
        this.isBanned = isBanned;
    }

    public UUID getId() {
        return id;
    }

    public Fingerprint getFingerprint() {
        return fingerprint;
    }

    public boolean isBanned() {
        return isBanned;
    }

    public void setBanned(boolean banned) {
        isBanned = banned;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FingerprintEntry that = (FingerprintEntry) o;

        return isBanned == that.isBanned && Objects.equals(id, that.id) && Objects.equals(fingerprint, that.fingerprint);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, fingerprint, isBanned);
    }

    @Override
    public String toString() {
        return "FingerprintEntry{" +
                "id=" + id +
                ", fingerprint=" + fingerprint +
                ", isBanned=" + isBanned +
                '}';
    }
}
