/*
 * Stand-in for the host platform's CipherInfoUtil. The stand-in stores uploads unencrypted, so the
 * stored content is the file itself, with no cipher version.
 */
package kd.ebg.egf.common.utils;

import java.nio.charset.StandardCharsets;

import kd.ebg.egf.common.framework.security.manage.CipherInfo;

public class CipherInfoUtil {
    public static CipherInfo getCipherInfo(byte[] storedContent) {
        return new CipherInfo(storedContent, null);
    }

    public static String getKey(byte[] fileContent) {
        return new String(fileContent, StandardCharsets.UTF_8);
    }
}
