// Stand-in for UpdatePlugin (org.lzh.framework.updatepluginlib.model): how the update check is sent.
package org.lzh.framework.updatepluginlib.model;

public enum HttpMethod {
    GET, POST
}
