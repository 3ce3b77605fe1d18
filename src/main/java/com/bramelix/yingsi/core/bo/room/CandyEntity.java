/*
 * Serializable candy item whose animation and audio source strings map to files in a local cache.
 * Both cache paths sit in the candy directory from StorageDirs. Each file name is built from
 * Md5Utils.md5 of the source string plus a fixed extension, so equal source strings give the same
 * file. The paths are worked out again on every call, and nothing here creates, downloads or
 * checks the files.
 */
package com.bramelix.yingsi.core.bo.room;

import com.bramelix.yingsi.App;

import java.io.File;
import java.io.Serializable;

import unnamed.Md5Utils;
import unnamed.StorageDirs;

public class CandyEntity implements Serializable {

    private int    candyNum;
    private String gif;
    private String gifAudio;
    private String icon;
    private String image;
    private String key;
    private int    roseNum;
    private String title;


    /**
     * The directory is looked up through the application context on every call instead of being
     * stored in a field, so the instance holds no File.
     */
    private File getCacheDir() {
        return StorageDirs.getCandyDir(App.getContext());
    }

    /**
     * Builds <candyDir>/<md5(gif)>.svga. Two items that share a gif string resolve to one cache
     * file, so a single download can serve both.
     */
    public String getAnimCachePath() {
        File file = getCacheDir();
        String md5 = Md5Utils.md5(gif);

        file = new File(file, md5 + ".svga");

        return file.getAbsolutePath();
    }

    /**
     * Same scheme as getAnimCachePath, but it hashes gifAudio and uses .mp3. An item's animation
     * and audio paths differ in extension even when the two source strings are equal.
     */
    public String getAudioCachePath() {
        File file = getCacheDir();
        String md5 = Md5Utils.md5(gifAudio);

        file = new File(file, md5 + ".mp3");

        return file.getAbsolutePath();
    }

    public int getCandyNum() {
        return candyNum;
    }

    public String getGif() {
        return gif;
    }

    public String getGifAudio() {
        return gifAudio;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public String getKey() {
        return key;
    }

    public int getRoseNum() {
        return roseNum;
    }

    public String getTitle() {
        return title;
    }

    public void setCandyNum(int candyNum) {
        this.candyNum = candyNum;
    }

    public void setGif(String gif) {
        this.gif = gif;
    }

    public void setGifAudio(String gifAudio) {
        this.gifAudio = gifAudio;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setRoseNum(int roseNum) {
        this.roseNum = roseNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
