/*
 * Stand-in for the host platform's BankLoginConfigUtil: builds a login setting by its ID.
 */
package kd.ebg.egf.common.framework.conf;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class BankLoginConfigUtil {
    public static BankLoginConfig getMlBankLoginConfig(String id, MultiLangEnumBridge name, String defaultValue,
                                                       boolean required, boolean encrypted, String type) {
        return new BankLoginConfig(id);
    }

    public static BankLoginConfig getMlBankLoginConfig(String id, MultiLangEnumBridge name, MultiLangEnumBridge description,
                                                       String defaultValue, boolean required, boolean encrypted) {
        return new BankLoginConfig(id);
    }
}
