/*
 * Stand-in for the host platform's FileCommonUtils.
 */
package kd.ebg.egf.common.utils.file;

import java.io.File;

public class FileCommonUtils {
    public static File getFileByPath(String path) {
        return new File(path);
    }

    public static File getFileByPath(String dir, String name) {
        return new File(dir, name);
    }
}
