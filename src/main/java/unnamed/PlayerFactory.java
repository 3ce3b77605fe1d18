/*
 * Creates playback engines by reflection from an integer tag: the tag yields a class name through
 * dp2.c(playerTag).a(), the class is loaded and its public no-argument constructor is invoked.
 * Every failure is printed and turned into null, so callers must handle a null player.
 */
package unnamed;

import com.kk.taurus.playerbase.player.BaseInternalPlayer;

import java.lang.reflect.Constructor;

/**
 * 播放器工厂，负责创建播放器实例
 */

public class PlayerFactory {

    /**
     * getConstructor finds only a public no-argument constructor; if none exists the exception is
     * printed and null returned.
     */
    public static Constructor getNoArgConstructor(Class clazz) {
        Constructor constructor = null;
        try {
            constructor = clazz.getConstructor();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return constructor;
    }

    /**
     * Exceptions from the dp2 lookup and from the constructor are caught here as well, so any
     * failure yields null.
     */
    public static Object newInstanceById(int playerTag) {
        Object obj = null;
        try {
            Class clazz = loadClass(dp2.c(playerTag).a());
            if (clazz != null) {
                Constructor constructor = getNoArgConstructor(clazz);
                if (constructor != null) {
                    obj = constructor.newInstance();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static Class loadClass(String className) {
        Class clazz = null;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return clazz;
    }

    /**
     * Returns null both when creation fails and when the created object is not a
     * BaseInternalPlayer.
     */
    public static BaseInternalPlayer createPlayer(int playerTag) {
        BaseInternalPlayer player = null;
        try {
            Object obj = newInstanceById(playerTag);
            if (obj instanceof BaseInternalPlayer) {
                player = (BaseInternalPlayer) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return player;
    }
}
