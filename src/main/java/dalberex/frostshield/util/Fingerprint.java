/*
 * Immutable value holding three hash strings, compared field by field so that two instances with
 * the same three strings are equal and hash alike.
 */
package dalberex.frostshield.util;

import java.util.Objects;

public class Fingerprint {

    private final String bssidHash;
    private final String boardHash;
    private final String ssdHash;
    public Fingerprint(String bssidHash, String boardHash, String ssdHash) {
        this.bssidHash = bssidHash;
        this.boardHash = boardHash;
        this.ssdHash = ssdHash;
    }
    public String getBssidHash() {
        return bssidHash;
    }
    public String getBoardHash() {
        return boardHash;
    }
    public String getSsdHash() {
        return ssdHash;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so a subclass instance never equals a plain one, and
        // null fields match other nulls through Objects.equals.
        if (o == null || getClass() != o.getClass()) return false;
        Fingerprint that = (Fingerprint) o;
        return Objects.equals(bssidHash, that.bssidHash) && Objects.equals(boardHash, that.boardHash) && Objects.equals(ssdHash, that.ssdHash);
    }
    @Override
    public String toString() {
        // Fields print under the labels hash1, hash2 and hash3, in constructor order.
        return "Fingerprint{" +
                "hash1='" + bssidHash + '\'' +
                ", hash2='" + boardHash + '\'' +
                ", hash3='" + ssdHash + '\'' +
                '}';
    }
    @Override
    public int hashCode() {
        return Objects.hash(bssidHash, boardHash, ssdHash);
    }
}
