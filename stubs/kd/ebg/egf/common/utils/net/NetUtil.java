/*
 * Stand-in for the host platform's NetUtil: this machine's address and the MAC address of the
 * interface that holds an address. A name that does not resolve falls back to the loopback
 * address, and an interface without a MAC address gives "".
 */
package kd.ebg.egf.common.utils.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;

public class NetUtil {
    public static String getLocalhost() {
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (IOException e) {
            return InetAddress.getLoopbackAddress().getHostAddress();
        }
    }

    public static String getMacAddress(String ip) {
        try {
            NetworkInterface nic = NetworkInterface.getByInetAddress(InetAddress.getByName(ip));
            byte[] mac = nic == null ? null : nic.getHardwareAddress();
            StringBuilder text = new StringBuilder();
            for (int i = 0; mac != null && i < mac.length; i++) {
                text.append(i == 0 ? "" : "-").append(String.format("%02X", mac[i]));
            }
            return text.toString();
        } catch (IOException e) {
            return "";
        }
    }
}
