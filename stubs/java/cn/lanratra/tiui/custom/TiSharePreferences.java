// Stand-in for the TiSDK beauty panel (cn.lanratra.tiui.custom): keeps which beauty panels are
// enabled and shown in the app's shared preferences.
package cn.lanratra.tiui.custom;

import android.content.Context;
import android.content.SharedPreferences;

import cn.lanratra.sdk.TiSDKManager;

public class TiSharePreferences {
    private static final TiSharePreferences instance = new TiSharePreferences();
    private SharedPreferences prefs;

    public static TiSharePreferences getInstance() {
        return instance;
    }

    public void init(Context context, TiSDKManager manager) {
        prefs = context.getSharedPreferences("ti_beauty_init_config", Context.MODE_PRIVATE);
    }

    /** Saves each panel's enable and show flags; does nothing before init. */
    public void initCacheValue(TiBeautyInitConfig config) {
        if (prefs == null || config == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        put(editor, "beauty", config.getBeauty());
        put(editor, "faceTrim", config.getFaceTrim());
        put(editor, "makeup", config.getMakeup());
        put(editor, "sticker", config.getSticker());
        put(editor, "interaction", config.getInteraction());
        put(editor, "filter", config.getFilterEnum());
        put(editor, "gift", config.getGift());
        put(editor, "rock", config.getRockEnum());
        put(editor, "watermark", config.getWatermark());
        put(editor, "distortion", config.getDistortionEnum());
        put(editor, "mask", config.getMask());
        put(editor, "greenScreen", config.getGreenScreen());
        put(editor, "portrait", config.getPortrait());
        put(editor, "cute", config.getCute());
        editor.apply();
    }

    private static void put(SharedPreferences.Editor editor, String name, TiBeautyInitConfigItem item) {
        editor.putBoolean(name + "_enable", item.getEnable());
        editor.putBoolean(name + "_show", item.getShow());
    }
}
