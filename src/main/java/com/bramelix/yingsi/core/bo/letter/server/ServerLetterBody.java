/*
 * Wraps a letter message body as a loosely typed map, so whatever keys the server sends are kept
 * and read on demand through typed getters. String getters cast the stored value directly. Numeric
 * getters accept any value whose text parses as a number. They return 0 when the key is absent or
 * its text is empty, which lets a maintainer read optional fields without null checks.
 */
package com.bramelix.yingsi.core.bo.letter.server;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import unnamed.Logger3;

/**
 * Extends HashMap so a JSON object of any shape can be deserialized straight into it; a value put
 * under a key is what the getters below read.
 */
public class ServerLetterBody extends HashMap<String, Object> implements Serializable {

    public String getTitle() {
        // The cast throws ClassCastException if the stored value is not a String, for example a
        // number; an absent key returns null.
        return (String) get("title");
    }

    public String getText() {
        return (String) get("text");
    }

    public String getUrl() {
        return (String) get("url");
    }

    public String getUrlTo() {
        return (String) get("urlTo");
    }

    public String getUrlImage() {
        return (String) get("urlImage");
    }

    public List<String> getUrlList() {
        // The list cast is unchecked, so a list holding non-String elements passes here and only
        // fails when an element is used as a String.
        Object v = get("urlList");
        if (v == null) return null;
        Logger3.log("urlList: " + v);
        return (List<String>) v;
    }

    public long getRmId() {
        Object v = get("rmId");
        if (null == v || TextUtils.isEmpty(v.toString())) {
            return 0L;
        } else
            return (long) (Double.parseDouble(v.toString()));
    }

    public String getColor() {
        return (String) get("color");
    }

    public int getWidth() {
        Object v = get("width");
        if (null == v || TextUtils.isEmpty(v.toString())) {
            return 0;
        } else
            return (int) (Double.parseDouble(v.toString()));
    }

    public int getHeight() {
        Object v = get("height");
        if (null == v || TextUtils.isEmpty(v.toString())) {
            return 0;
        } else
            return (int) (Double.parseDouble(v.toString()));
    }

    public long getSize() {
        Object v = get("size");
        if (null == v || TextUtils.isEmpty(v.toString())) {
            return 0L;
        } else
            return (long) (Double.parseDouble(v.toString()));
    }

    public long getDuration() {
        Object v = get("duration");
        if (null == v || TextUtils.isEmpty(v.toString())) {
            return 0L;
        } else
            return (long) (Double.parseDouble(v.toString()));
    }

    public int getIsApplyUp() {
        Object v = get("isApplyUp");
        if (null == v || TextUtils.isEmpty(v.toString())) {
            return 0;
        } else
            return (int) (Double.parseDouble(v.toString()));
    }

    public int getUid() {
        // The key read here is "uId", with a lowercase u and uppercase I, so it must match the
        // server's spelling exactly.
        Object v = get("uId");
        if (null == v || TextUtils.isEmpty(v.toString())) {
            return 0;
        } else
            return (int) (Double.parseDouble(v.toString()));
    }

    public int getIsPrivate() {
        Object v = get("isPrivate");
        if (null == v || TextUtils.isEmpty(v.toString())) {
            return 0;
        } else
            return (int) (Double.parseDouble(v.toString()));
    }

    public String getIdNum() {
        return (String) get("idNum");
    }

    public int getType() {
        Object v = get("type");
        if (null == v || TextUtils.isEmpty(v.toString())) {
            return 0;
        } else
            return (int) (Double.parseDouble(v.toString()));
    }

    @Override
    public String toString() {
        // Prints only a subset of keys; numeric fields go through the getters, so a missing width,
        // height, duration or size shows as 0 rather than null.
        return "ServerLetterBody{" +
                "title='" + getTitle() + '\'' +
                ", text='" + getText() + '\'' +
                ", url='" + getUrl() + '\'' +
                ", urlTo='" + getUrlTo() + '\'' +
                ", urlImage='" + getUrlImage() + '\'' +
                ", width=" + getWidth() +
                ", height=" + getHeight() +
                ", duration=" + getDuration() +
                ", size=" + getSize() +
                '}';
    }
}
