/*
 * Stand-in for the host platform's UserCertRepository: an in-memory store of the customers'
 * uploads, one per setting, bank login and customer.
 */
package kd.ebg.receipt.common.model.repository;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.receipt.common.model.CertInfo;

public class UserCertRepository {
    private final Map<String, CertInfo> certs = new ConcurrentHashMap<>();

    public CertInfo save(CertInfo cert) {
        certs.put(key(cert.getBankConfigID(), cert.getBankLoginID(), cert.getCustomID()), cert);
        return cert;
    }

    public CertInfo findBankLoginCertByBankLoginIDAndBankConfigIDAndCustomID(String bankConfigID, String bankLoginID, String customID) {
        return certs.get(key(bankConfigID, bankLoginID, customID));
    }

    private static String key(String bankConfigID, String bankLoginID, String customID) {
        return bankConfigID + "/" + bankLoginID + "/" + customID;
    }
}
