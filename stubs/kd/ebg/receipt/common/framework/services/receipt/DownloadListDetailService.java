/*
 * Stand-in for the host platform's DownloadListDetailService; the plug-in only looks it up.
 */
package kd.ebg.receipt.common.framework.services.receipt;

public class DownloadListDetailService {
}
