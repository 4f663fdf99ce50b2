/*
 * Stand-in for the host platform's DesUtil. The stand-in stores uploads unencrypted, so there is
 * nothing to decrypt and the bytes come back as they are.
 */
package kd.ebg.egf.common.utils;

public class DesUtil {
    public static byte[] decryptProxyCert(byte[] fileBytes, String customID, String cipherVersion, String certID) {
        return fileBytes;
    }
}
