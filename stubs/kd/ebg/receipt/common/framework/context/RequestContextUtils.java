/*
 * Stand-in for the host platform's receipt-side RequestContextUtils, which hands on to the common
 * one.
 */
package kd.ebg.receipt.common.framework.context;

public class RequestContextUtils extends kd.ebg.egf.common.context.RequestContextUtils {
}
