/*
 * Wraps the previous default ProxySelector so that connections to one host and port bypass any
 * proxy. Every other URI, and every connection failure report, goes to the wrapped selector.
 */
package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.List;

/**
 * 自定义代理选择器: 动态代理
 */
public class HostProxySelector extends ProxySelector {
    public static final List<Proxy> NO_PROXY_LIST = Arrays.asList(Proxy.NO_PROXY);

    public final ProxySelector delegate;
    public final String host;
    public final int port;

    public HostProxySelector(ProxySelector selector, String host, int port) {
        this.delegate = Preconditions2.checkNotNull(selector);
        this.host = Preconditions2.checkNotNull(host);
        this.port = port;
    }

    /**
     * Each call wraps whatever selector is currently the default, so calling it twice stacks two
     * exemptions.
     */
    public static void installHostProxy(String host, int port) {
        var proxySelector = ProxySelector.getDefault();
        proxySelector = new HostProxySelector(proxySelector, host, port);
        ProxySelector.setDefault(proxySelector);
    }

    @Override
    public List<Proxy> select(URI uri) {
        if (host.equals(uri.getHost()) && port == uri.getPort()) {
            return NO_PROXY_LIST; // 针对特殊主机域名,不走代理
        }
        return delegate.select(uri);
    }

    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        delegate.connectFailed(uri, sa, ioe);
    }
}
