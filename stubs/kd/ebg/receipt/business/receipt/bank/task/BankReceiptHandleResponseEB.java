/*
 * Stand-in for the host platform's BankReceiptHandleResponseEB: whether a task succeeded, and the
 * receipt files it reports.
 */
package kd.ebg.receipt.business.receipt.bank.task;

import java.util.List;

import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

public class BankReceiptHandleResponseEB {
    private final boolean success;
    private final List<DownloadListDetail> downloadListDetails;

    private BankReceiptHandleResponseEB(boolean success, List<DownloadListDetail> downloadListDetails) {
        this.success = success;
        this.downloadListDetails = downloadListDetails;
    }

    public static BankReceiptHandleResponseEB success(List<DownloadListDetail> downloadListDetails) {
        return new BankReceiptHandleResponseEB(true, downloadListDetails);
    }

    public static BankReceiptHandleResponseEB fail() {
        return new BankReceiptHandleResponseEB(false, null);
    }

    public boolean isSuccess() {
        return success;
    }

    public List<DownloadListDetail> getDownloadListDetails() {
        return downloadListDetails;
    }
}
