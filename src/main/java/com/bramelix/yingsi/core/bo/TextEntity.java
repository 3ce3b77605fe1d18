package com.bramelix.yingsi.core.bo;

import java.io.Serializable;

/**
 * A single text, such as an agreement page's html or one line of an ad.
 */
public class TextEntity implements Serializable {

    private String text;

    public String getText() {
        return text;
    }
}
