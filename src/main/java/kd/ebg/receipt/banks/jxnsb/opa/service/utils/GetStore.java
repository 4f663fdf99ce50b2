/*
 * Loads the customer's uploaded SDK configuration file, private key and public key for the current
 * customer and bank login. Each getter goes through getStoreFile, which looks up the stored
 * certificate record, throws a service exception with a localized hint when nothing is stored, and
 * otherwise decrypts the content and extracts the text. The tips map supplies those hints, keyed
 * by the three configuration ids.
 */
package kd.ebg.receipt.banks.jxnsb.opa.service.utils;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.security.manage.CipherInfo;
import kd.ebg.egf.common.utils.CipherInfoUtil;
import kd.ebg.egf.common.utils.DesUtil;
import kd.ebg.receipt.banks.jxnsb.opa.JxnsbMetaDataImpl;
import kd.ebg.receipt.common.model.CertInfo;
import kd.ebg.receipt.common.model.repository.UserCertRepository;
import kd.ebg.receipt.common.utils.SpringContextUtil;

/**
 * 获取已上传的平台配置文件及密钥
 *
 */
public class GetStore {
    /**
     * Only the three configuration ids below have entries; any other id gets a null message if
     * nothing is stored for it.
     */
    public static Map<String, String> tips = new HashMap<>();

    static {
        tips.put(JxnsbMetaDataImpl.cust_config_file, ResManager.loadKDString("获取客户配置文件失败，请先到银企连接通道配置页面上传客户配置文件。", "GetStore_0", "ebg-receipt-banks-jxnsb-opa", new Object[0]));
        tips.put(JxnsbMetaDataImpl.cust_private_key, ResManager.loadKDString("获取客户私钥证书失败，请先到银企连接通道配置页面上传私钥证书。", "GetStore_1", "ebg-receipt-banks-jxnsb-opa", new Object[0]));
        tips.put(JxnsbMetaDataImpl.cust_public_key, ResManager.loadKDString("获取客户公钥证书失败，请先到银企连接通道配置页面上传公钥证书。", "GetStore_2", "ebg-receipt-banks-jxnsb-opa", new Object[0]));
    }

    /**
     * 获取平台sdk客户配置文件
     */
    public static String getCustomConfigFile() {
        return getStoreFile(JxnsbMetaDataImpl.cust_config_file);
    }

    /**
     * 获取客户私钥
     */
    public static String getPrivateKey() {
        return getStoreFile(JxnsbMetaDataImpl.cust_private_key);
    }

    /**
     * 获取公钥
     */
    public static String getPublicKey() {
        return getStoreFile(JxnsbMetaDataImpl.cust_public_key);
    }

    /**
     * Reads from the repository and the request context on every call, with no caching, so every
     * SDK send fetches and decrypts all three items again.
     */
    public static String getStoreFile(String configId) {
        //获取配置信息
        UserCertRepository userCertRepository = SpringContextUtil.getBean(UserCertRepository.class);
        // Looks up the record by configId plus the bank login id and customer id of the current
        // request context.
        CertInfo config = userCertRepository.findBankLoginCertByBankLoginIDAndBankConfigIDAndCustomID(configId, RequestContextUtils.getRequestContext().getBankLoginID(), RequestContextUtils.getRequestContext().getCustomID());
        // Absence of the record is the only failure handled here; the thrown message is the hint
        // for this configId.
        if (config == null) {
            throw EBExceiptionUtil.serviceException(tips.get(configId));
        }

        // The stored content carries its own cipher version, which is then used with the record's
        // customer id and certificate id to decrypt the file bytes.
        CipherInfo cipherInfo = CipherInfoUtil.getCipherInfo(config.getFileContent());
        //解密存储的文件
        byte[] fileContent = DesUtil.decryptProxyCert(cipherInfo.getFileBytes(), config.getCustomID(), cipherInfo.getCipherVersion(), config.getCertID());
        //获取文件中的内容
        return CipherInfoUtil.getKey(fileContent);
    }
}
