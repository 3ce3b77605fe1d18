// Stand-in for RCLayout's RCAttrs (com.gcssloop.widget.helper.RCAttrs): a layout with a settable
// rounded-corner stroke.
package com.gcssloop.widget.helper;

public interface RCAttrs {
    void setStrokeColor(int color);
}
