/*
 * Fetches a response body as a string over HttpURLConnection, choosing GET or POST from the
 * request's method. Parameters become a key=value query string that GET appends to the URL and
 * POST writes as the body. fetchResponse then checks for a 2xx status and reads the body.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.lzh.framework.updatepluginlib.business.HttpException;
import org.lzh.framework.updatepluginlib.model.HttpMethod;

public class HttpUrlFetcher extends UpdateTask {

    @Override
    public String fetchResponse(RequestConfig request) throws Exception {
        HttpURLConnection conn = openConnection2(request);
        // Any status outside 200 to 299 disconnects and throws HttpException with the code and
        // message.
        int code = conn.getResponseCode();
        if (code < 200 || code >= 300) {
            conn.disconnect();
            throw new HttpException(code, conn.getResponseMessage());
        }
        StringBuilder sb = new StringBuilder();
        try {
            // Lines are read as UTF-8 and joined without their line breaks. The inner finally
            // closes the reader, and the outer one always disconnects.
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(),"utf-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
            } finally {
                reader.close();
            }
        } finally {
            conn.disconnect();
        }
        return sb.toString();
    }

    public final HttpURLConnection openGetConnection(RequestConfig request) throws IOException {
        StringBuilder sb = new StringBuilder(request.getUrl());
        Map<String, String> params = request.getParams();
        // getParams must not return null here, since size is called on it before buildQuery's null
        // check.
        if (params.size() > 0) {
            sb.append("?");
            sb.append(buildQuery(params));
        }
        URL url = new URL(sb.toString());
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setDoInput(true);
        conn.setUseCaches(false);
        // Only the connect timeout is set, at ten seconds; reads use the connection's default.
        conn.setConnectTimeout(10 * 1000);
        conn.setRequestMethod("GET");
        conn.connect();
        return conn;
    }

    public final HttpURLConnection openConnection2(RequestConfig request) throws IOException {
        if (request.getMethod().equals(HttpMethod.GET)) {
            return openGetConnection(request);
        } else {
            return openPostConnection(request);
        }
    }

    /**
     * Joins entries as key=value with &, in the map's key order, and drops the trailing &: a=1 and
     * b=2 give a=1&b=2. Keys and values are appended as they are.
     */
    public final String buildQuery(Map<String, String> params) {
        if (params == null) {
            return "";
        }
        if (params.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String key : params.keySet()) {
            sb.append(key);
            sb.append("=");
            sb.append(params.get(key));
            sb.append("&");
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    public final HttpURLConnection openPostConnection(RequestConfig request) throws IOException {
        URL url = new URL(request.getUrl());
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setDoOutput(true);
        conn.setConnectTimeout(10 * 1000);
        conn.setRequestMethod("POST");
        String query = buildQuery(request.getParams());
        // Getting the output stream opens the connection, so no explicit connect is needed. The
        // status read in fetchResponse then completes the request.
        OutputStream os = conn.getOutputStream();
        os.write(query.getBytes("utf-8"));
        return conn;
    }

}
