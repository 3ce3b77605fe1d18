/*
 * Stores on/off switches for voice-room game sounds, game vibration and call light-mute mode, plus
 * whether the light-mute dialog has already popped up. Each is a boolean in a BaseSp store with
 * its own getter and setter. The three game switches default to on; light mute and the dialog flag
 * default to off until written.
 */
package com.bramelix.yingsi.core.sp;

import com.bramelix.yingsi.App;

import unnamed.BaseSp;

public class SettingsSp extends BaseSp {
  /**
   * 语音房游戏 - 背景音乐播放开关
   */
  private static final String KEY_MUSIC_GAME_BG = "music_game_bg";
  /**
   * 语音房游戏 - 操作音开关
   */
  private static final String KEY_MUSIC_GAME_BTN = "music_game_btn";
  /**
   * 语音房游戏 - 操作震动开关
   */
  private static final String KEY_GAME_VIBRATE_BTN = "game_vibrate_btn";

  /**
   * 通话 - 开启通话静音模式开关
   */
  public static final String KEY_LIGHT_MUTE = "light_mute";

  /**
   * Read by hasPopupLightMuteDialog, which returns false until setHasPopupLightMuteDialog writes a
   * value.
   */
  private static final String KEY_HAS_POPUP_LIGHT_MUTE_DIALOG = "has_popup_light_mute_dialog";

  private static SettingsSp sInstance;

  public SettingsSp() {
    super(App.getContext());
  }


  public boolean hasPopupLightMuteDialog() {
    return getBoolean(KEY_HAS_POPUP_LIGHT_MUTE_DIALOG, false);
  }


  public boolean isGameBackgroundMusic() {
    return getBoolean(KEY_MUSIC_GAME_BG, true);
  }

  public boolean isGameButtonMusic() {
    return getBoolean(KEY_MUSIC_GAME_BTN, true);
  }

  public boolean isGameVibrateEnable() {
    return getBoolean(KEY_GAME_VIBRATE_BTN, true);
  }

  public boolean isLightMuteEnable() {
    return getBoolean(KEY_LIGHT_MUTE, false);
  }



  public void setGameBackgroundMusic(boolean isOpen) {
    put(KEY_MUSIC_GAME_BG, isOpen);
  }

  public void setGameButtonMusic(boolean isOpen) {
    put(KEY_MUSIC_GAME_BTN, isOpen);
  }

  public void setGameVibrateEnable(boolean isOpen) {
    put(KEY_GAME_VIBRATE_BTN, isOpen);
  }

  public void setHasPopupLightMuteDialog(boolean hasPopup) {
    put(KEY_HAS_POPUP_LIGHT_MUTE_DIALOG, hasPopup);
  }

  public void setLightMuteEnable(boolean isOpen) {
    put(KEY_LIGHT_MUTE, isOpen);
  }





  /**
   * Double-checked locking creates the shared instance once; the public constructor can still
   * produce further instances.
   */
  public static SettingsSp getInstance() {
    if (sInstance == null) {
      synchronized (SettingsSp.class) {
        if (sInstance == null) {
          sInstance = new SettingsSp();
        }
      }
    }

    return sInstance;
  }
}
