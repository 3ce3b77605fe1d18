/*
 * Records the most recently requested tab or sub-page index for several app sections in static
 * fields, and posts each request on the default EventBus so that listening screens can switch.
 * Each open method writes its field before posting. A subscriber that reads a getter while
 * handling the event therefore sees the new value. The fields start at -1, and the reset methods
 * put them back to -1, which marks that no request is pending.
 */
package com.bramelix.yingsi.helpers;

import org.greenrobot.eventbus.EventBus;
import com.bramelix.yingsi.core.events.NavDynamicPageEvent;
import com.bramelix.yingsi.core.events.NavFoundPageEvent;
import com.bramelix.yingsi.core.events.NavMinePageEvent;
import com.bramelix.yingsi.core.events.RoomListPageEvent;
import com.bramelix.yingsi.core.events.news.NewsPageChildEvent;
import com.bramelix.yingsi.core.events.news.NewsPageEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;


public class PageRouterHelper {

    /**
     * Source-retention marker annotations that tag int parameters for readers and lint only; they
     * are dropped at compile time and do not restrict the values passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NewsPage {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface NewsPageFriend {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface RoomListPage {}

    /**
     * -1 means no page has been requested since startup or the last reset; the open methods accept
     * any int.
     */
    public static int newsPage = -1;
    public static int roomListPage = -1;
    public static int foundPage = -1;
    public static int minePage = -1;
    public static int dynamicPage = -1;

    public static int newsPageChild = -1;

    public static int getDynamicPage() {
        return dynamicPage;
    }

    public static int getNewsPageChild() {
        return newsPageChild;
    }

    public static int getNewsPage() {
        return newsPage;
    }

    public static int getRoomListPage() {
        return roomListPage;
    }

    public static void resetDynamicPage() {
        dynamicPage = -1;
    }

    public static void resetNewsPage() {
        newsPage = -1;
    }

    public static void resetRoomListPage() {
        roomListPage = -1;
    }

    /**
     * The field is set before posting so that subscribers which read getDynamicPage() instead of
     * the event payload see the same value.
     */
    public static void openDynamicPage(int page) {
        dynamicPage = page;
        EventBus.getDefault().post(new NavDynamicPageEvent(page));
    }

    public static void openFoundPage(int page) {
        foundPage = page;
        EventBus.getDefault().post(new NavFoundPageEvent(page));
    }

    public static void openMinePage(int page) {
        minePage = page;
        EventBus.getDefault().post(new NavMinePageEvent(page));
    }

    public static void openNewsPage(@NewsPage int page) {
        newsPage = page;
        EventBus.getDefault().post(new NewsPageEvent(page));
    }

    public static void openNewsPageChild(@NewsPageFriend int page) {
        newsPageChild = page;
        EventBus.getDefault().post(new NewsPageChildEvent(page));
    }

    public static void openRoomListPage(@RoomListPage int page) {
        roomListPage = page;
        EventBus.getDefault().post(new RoomListPageEvent(page));
    }
}
