/*
 * Stand-in for the host platform's receipt-side FileCommonUtils, which hands on to the common one.
 */
package kd.ebg.receipt.common.utils;

public class FileCommonUtils extends kd.ebg.egf.common.utils.file.FileCommonUtils {
}
