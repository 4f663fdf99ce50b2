/*
 * Property settings for the JXNSB_OPA bank version, where the full item list is just the bank's
 * additional items.
 */
package kd.ebg.receipt.banks.jxnsb.opa;

import java.util.List;

import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;
import kd.ebg.receipt.common.framework.properties.PropertyConfigItem;

public class BankBusinessConfig extends BankPropertyConfig {


    @Override
    public String getBankVersionID() {
        // Matches the version ID set in JxnsbMetaDataImpl.metaDataInit, so both classes describe
        // the same bank version.
        return "JXNSB_OPA";
    }

    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        return this.getBankAddtionalPropertyConfigItems();
    }
}
