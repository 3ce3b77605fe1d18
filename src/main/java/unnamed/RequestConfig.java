/*
 * Holds a request's HTTP method, URL and headers. The method starts as GET, getHeaders creates the
 * map on its first call so callers can add to it, and setUrl returns this for chaining.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.lzh.framework.updatepluginlib.model.HttpMethod;

public class RequestConfig {
    public HttpMethod method = HttpMethod.GET;
    public Map<String,String> headers;
    public String url;

    public HttpMethod getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        if (headers == null) {
            headers = new HashMap<>();
        }
        return headers;
    }

    public String getUrl() {
        return url;
    }

    public RequestConfig setUrl(String url) {
        this.url = url;
        return this;
    }
}
