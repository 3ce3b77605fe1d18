// Stand-in for the TiSDK beauty engine (cn.lanratra.sdk): the engine's settings holder. The engine
// never starts here (its licence is refused), so nothing reads them.
package cn.lanratra.sdk;

public class TiSDKManager {
    private static final TiSDKManager instance = new TiSDKManager();

    public static TiSDKManager getInstance() {
        return instance;
    }
}
