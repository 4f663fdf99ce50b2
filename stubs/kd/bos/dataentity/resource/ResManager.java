/*
 * Stand-in for the host platform's ResManager: there are no translations here, so a string loads
 * as the text given.
 */
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String text, String key, String module, Object[] args) {
        return text;
    }
}
