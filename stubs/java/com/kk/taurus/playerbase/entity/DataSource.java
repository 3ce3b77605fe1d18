// Stand-in for PlayerBase (com.kk.taurus.playerbase.entity.DataSource): what a player plays, given
// as a path or URL, a Uri, an asset path or a raw resource id.
package com.kk.taurus.playerbase.entity;

import android.net.Uri;

import java.io.Serializable;

public class DataSource implements Serializable {
    private String data;
    private transient Uri uri;
    private String assetsPath;
    private int rawId = -1;
    private String title;

    public DataSource() {
    }

    public DataSource(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getAssetsPath() {
        return assetsPath;
    }

    public void setAssetsPath(String assetsPath) {
        this.assetsPath = assetsPath;
    }

    public int getRawId() {
        return rawId;
    }

    public void setRawId(int rawId) {
        this.rawId = rawId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "DataSource{data='" + data + "', uri=" + uri + ", assetsPath='" + assetsPath + "', rawId=" + rawId + "}";
    }
}
