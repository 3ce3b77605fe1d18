/*
 * Binds MainActivity's bottom tab bar and its badges. The five tab layouts (main, fate, dynamic,
 * news and mine) are stored as plain Views, and all five send clicks to onClickItems(View), which
 * must branch on the view to tell the tabs apart. Three red-point images, a letter-count text, a
 * NewsUnReadNumberView and a GlobalNoticePlayView are stored for the activity to update. The tab
 * views are also kept here so unbind can detach the five listeners after clearing all eleven
 * activity fields.
 */
package com.bramelix.yingsi.ui.activitys.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.GlobalNoticePlayView;
import com.bramelix.yingsi.ui.widget.NewsUnReadNumberView;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  /**
   * One field per tab, each assigned once in the constructor and used only by unbind to remove
   * that tab's listener.
   */
  public View tabMainView;

  public View tabFateView;

  public View tabDynamicView;

  public View tabNewsView;

  public View tabMineView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tab_main_layout, "field 'mTabMainView' and method 'onClickItems'");
    // The activity field accepts a plain View, so no castView type check is made here and any view
    // class at this id binds.
    target.mTabMainView = view;
    tabMainView = view;
    // Each tab gets its own listener, but all five call the same method, so adding a tab needs a
    // new branch in onClickItems as well as a binding here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItems(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_fate_layout, "field 'mTabFateView' and method 'onClickItems'");
    target.mTabFateView = view;
    tabFateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItems(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_dynamic_layout, "field 'mTabDynamicView' and method 'onClickItems'");
    target.mTabDynamicView = view;
    tabDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItems(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_news_layout, "field 'mTabNewsView' and method 'onClickItems'");
    target.mTabNewsView = view;
    tabNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItems(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_mine_layout, "field 'mTabMineView' and method 'onClickItems'");
    target.mTabMineView = view;
    tabMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItems(v);
      }
    });
    // The badge views have no click handling. They are only looked up here and nulled in unbind,
    // with no listener to remove.
    target.mainRedPointView = Utils.findRequiredViewAsType(source, R.id.main_redpoints, "field 'mainRedPointView'", ImageView.class);
    target.mineRedPointView = Utils.findRequiredViewAsType(source, R.id.mine_redpoints, "field 'mineRedPointView'", ImageView.class);
    target.newsRedPointView = Utils.findRequiredViewAsType(source, R.id.news_redpoints, "field 'newsRedPointView'", ImageView.class);
    target.letterCountView = Utils.findRequiredViewAsType(source, R.id.letter_count, "field 'letterCountView'", TextView.class);
    // Custom widget classes are checked by type. If the layout declares another class at
    // news_un_read_number_view or global_notice_play_view, binding throws IllegalStateException.
    target.newsUnReadNumberView = Utils.findRequiredViewAsType(source, R.id.news_un_read_number_view, "field 'newsUnReadNumberView'", NewsUnReadNumberView.class);
    target.globalNoticePlayView = Utils.findRequiredViewAsType(source, R.id.global_notice_play_view, "field 'globalNoticePlayView'", GlobalNoticePlayView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabMainView = null;
    target.mTabFateView = null;
    target.mTabDynamicView = null;
    target.mTabNewsView = null;
    target.mTabMineView = null;
    target.mainRedPointView = null;
    target.mineRedPointView = null;
    target.newsRedPointView = null;
    target.letterCountView = null;
    target.newsUnReadNumberView = null;
    target.globalNoticePlayView = null;

    // The listeners are removed in the same order the tabs were bound. Each removal drops one
    // listener's capture of the activity.
    tabMainView.setOnClickListener(null);
    tabMainView = null;
    tabFateView.setOnClickListener(null);
    tabFateView = null;
    tabDynamicView.setOnClickListener(null);
    tabDynamicView = null;
    tabNewsView.setOnClickListener(null);
    tabNewsView = null;
    tabMineView.setOnClickListener(null);
    tabMineView = null;
  }
}
