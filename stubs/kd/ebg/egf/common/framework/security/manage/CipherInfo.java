/*
 * Stand-in for the host platform's CipherInfo: stored file bytes and the cipher version they were
 * stored with. The stand-in stores uploads unencrypted.
 */
package kd.ebg.egf.common.framework.security.manage;

public class CipherInfo {
    private final byte[] fileBytes;
    private final String cipherVersion;

    public CipherInfo(byte[] fileBytes, String cipherVersion) {
        this.fileBytes = fileBytes;
        this.cipherVersion = cipherVersion;
    }

    public byte[] getFileBytes() {
        return fileBytes;
    }

    public String getCipherVersion() {
        return cipherVersion;
    }
}
