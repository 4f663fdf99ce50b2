/*
 * Stand-in for the host platform's FileStorageUtil: the backup folder of one bank version, account
 * and date lies under <user.dir>/bak and is made when asked for.
 */
package kd.ebg.receipt.common.framework.receipt.util;

import java.io.File;

public class FileStorageUtil {
    public static String getFileBakPathByAccNoAndDate(String bankVersionID, String accNo, String date) {
        File folder = new File(System.getProperty("user.dir"), "bak" + File.separator + bankVersionID
                + File.separator + accNo + File.separator + date);
        folder.mkdirs();
        return folder.getPath();
    }
}
