/*
 * Stand-in for the host platform's MultiLangEnumBridge: a label in several languages, which the
 * stand-in does not show.
 */
package kd.ebg.egf.common.framework.lang;

public class MultiLangEnumBridge {
    public MultiLangEnumBridge(String description, String resourceID, String systemType) {
    }
}
