/*
 * Holds a post's place fields and joins city and text for display.
 */
package com.bramelix.yingsi.core.bo.home;

import android.text.TextUtils;

public class YingSiMainParticipationPositionEntity {

    public String area;
    public String province;
    public String city;
    public String text;
    public String lng;
    public String lat;
    public String address;

    public String getTextContainCity() {
        // Without a city only text is shown; otherwise city A and text B give "A·B".
        return TextUtils.isEmpty(city) ? text : city + "·" + text;
    }
}
