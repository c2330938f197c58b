/*
 * Feeds parseSerials wmic-style output with a header and CRLF lines, an ioreg key-value line, and
 * a blank line that gives an empty string.
 */
package dalberex.frostshield.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class HardwareHashGeneratorTest {

    @Test
    void serialsAreReadFromEachSystemsOutput() {
        assertEquals("PF1X,S3Z", HardwareHashGenerator.parseSerials("SerialNumber  \r\nPF1X  \r\nS3Z\r\n\r\n"));
        assertEquals("C02X", HardwareHashGenerator.parseSerials("    \"IOPlatformSerialNumber\" = \"C02X\"\n"));
        assertEquals("", HardwareHashGenerator.parseSerials("\n"));
    }
}
