/*
 * Registers the JXNSB_OPA bank version with the receipt framework. Base settings fix HTTP
 * transport, a timeout of 3 and UTF-8, and metaDataInit sets names and the version ID.
 * getBizImplClasses lists the services the task engine picks from. For example,
 * BankReceiptFetchListImpl handles PROCESSING tasks and BankReceiptDownloadImpl handles
 * DOWNLOADING tasks. The static keys name the extra login settings gathered when the bank link is
 * opened, and getPropertyConfig supplies the matching BankBusinessConfig.
 */
package kd.ebg.receipt.banks.jxnsb.opa;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.jxnsb.opa.service.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.jxnsb.opa.service.BankReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

public class JxnsbMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {

    /**
     * These public static key names become the IDs of the login settings built in
     * getBankLoginExtraConfig. Because they are non-final, any code could reassign them and change
     * those IDs.
     */
    public static String cust_no = "cust_no";//商户号
    public static String cust_public_key = "cust_public_key";//公钥
    public static String cust_private_key = "cust_private_key";//私钥
    public static String cust_config_file = "cust_config_file";
    public static String mac_address = "mac_address";//网卡

    @Override
    public void baseConfigInit() {
        setExchangeProtocol("HTTP");
        setTimeOut(3);
        setCharSet("UTF-8");
    }

    @Override
    public void metaDataInit() {
        setBankName(ResManager.loadKDString("江西农商行", "JxnsbMetaDataImpl_0", "ebg-receipt-banks-jxnsb-opa", new Object[0]));
        setBankVersionID("JXNSB_OPA");
        setBankShortName("JXNSB");
        setBankVersionName(ResManager.loadKDString("江西农商行开放平台", "JxnsbMetaDataImpl_1", "ebg-receipt-banks-jxnsb-opa", new Object[0]));

        // Sets an empty key-name list, so no key names are declared for this version.
        setKeyNames(Lists.newArrayList());
    }

    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // Order is fixed here. FileReceiptImpl is listed first, then the list-fetch service, then
        // the download service. Which one runs for a task is decided by each service's match on
        // task status.
        return Lists.newArrayList(FileReceiptImpl.class,
                BankReceiptFetchListImpl.class,
                BankReceiptDownloadImpl.class
        );
    }

    @Override
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        // No batch sequence creators are registered for this version.
        return Lists.newArrayList();
    }

    @Override
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        // No detail sequence creators are registered either.
        return Lists.newArrayList();
    }


    /**
     * 银企直连开通环节需要的额外配置，比如密钥文件等
     */
    @Override
    public List<BankLoginConfig> getBankLoginExtraConfig() {
        // The config file and both key entries pass "upload" as the last argument, unlike the
        // customer number and MAC address entries. Those two use a different overload that takes
        // two label bridges instead.
        BankLoginConfig custConfigFile = BankLoginConfigUtil.getMlBankLoginConfig(cust_config_file,
                new MultiLangEnumBridge("", "", ""),
                "",
                false,
                false,
                "upload");
        BankLoginConfig custPublicKey = BankLoginConfigUtil.getMlBankLoginConfig(cust_public_key,
                new MultiLangEnumBridge("", "", ""),
                "",
                false,
                false,
                "upload");
        BankLoginConfig custPrivateKey = BankLoginConfigUtil.getMlBankLoginConfig(cust_private_key,
                new MultiLangEnumBridge("", "", ""),
                "",
                false,
                false,
                "upload");
        BankLoginConfig custNo = BankLoginConfigUtil.getMlBankLoginConfig(cust_no,
                new MultiLangEnumBridge("", "", ""),
                new MultiLangEnumBridge("", "", ""),
                "",
                false,
                false);
        BankLoginConfig macAddress = BankLoginConfigUtil.getMlBankLoginConfig(mac_address,
                new MultiLangEnumBridge("", "", ""),
                new MultiLangEnumBridge("", "", ""),
                "",
                false,
                false);
        // The returned order is config file, private key, public key, customer number, then MAC
        // address, which differs from the order the entries are built in.
        return Lists.newArrayList(custConfigFile, custPrivateKey, custPublicKey,custNo,macAddress);
    }


    @Override
    public BankPropertyConfig getPropertyConfig() {
        // Returns a new BankBusinessConfig on every call, with no cached instance.
        return new BankBusinessConfig();
    }

    @Override
    public boolean isSupportTodayReceipt() {
        // Declares that receipts for the current day can be requested, not only past dates.
        return true;
    }

    /**
     * 签约环节是否显示交易路由
     */
    @Override
    public boolean showAchieveWay() {
        // Returning false hides the transaction-route choice during signing.
        return false;
    }
}
