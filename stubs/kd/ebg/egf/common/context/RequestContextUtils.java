/*
 * Stand-in for the host platform's RequestContextUtils: reads the current request's context.
 */
package kd.ebg.egf.common.context;

public class RequestContextUtils {
    public static EBContext getRequestContext() {
        return EBContext.getContext();
    }

    public static String getBankParameterValue(String name) {
        return getRequestContext().getBankParameters().get(name);
    }
}
