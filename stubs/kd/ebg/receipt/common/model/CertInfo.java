/*
 * Stand-in for the host platform's CertInfo: one file that a customer uploaded for a bank login
 * setting (the stand-in keeps the content unencrypted).
 */
package kd.ebg.receipt.common.model;

public class CertInfo {
    private final String certID;
    private final String customID;
    private final String bankLoginID;
    private final String bankConfigID;
    private final byte[] fileContent;

    public CertInfo(String certID, String customID, String bankLoginID, String bankConfigID, byte[] fileContent) {
        this.certID = certID;
        this.customID = customID;
        this.bankLoginID = bankLoginID;
        this.bankConfigID = bankConfigID;
        this.fileContent = fileContent;
    }

    public String getCertID() {
        return certID;
    }

    public String getCustomID() {
        return customID;
    }

    public String getBankLoginID() {
        return bankLoginID;
    }

    public String getBankConfigID() {
        return bankConfigID;
    }

    public byte[] getFileContent() {
        return fileContent;
    }
}
