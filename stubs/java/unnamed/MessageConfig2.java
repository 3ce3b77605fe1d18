// Stand-in for UpdatePlugin (renamed internals): network state helper of the update strategy.
package unnamed;

import com.bramelix.yingsi.App;

public class MessageConfig2 {
    public static boolean isWifiConnected() {
        return NetworkUtils.getNetworkType(App.getContext()) == 1;
    }
}
