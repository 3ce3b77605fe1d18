package unnamed;

import java.net.NetworkInterface;
import java.util.Collections;

public class MacAddressUtils {

    /**
     * The Wi-Fi interface's hardware address as "aa:bb:cc:dd:ee:ff". Where the system hides it,
     * or there is no Wi-Fi interface, this is the placeholder Android itself gives apps:
     * "02:00:00:00:00:00".
     */
    public static String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            Logger3.log("getMacAddress: " + e);
        }
        return "02:00:00:00:00:00";
    }
}
