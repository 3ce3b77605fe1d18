/*
 * Shows one tag's detail page: a header with the tag's name, count, icon and follow button, an
 * optional strip of related tags, and two tabs of TagCategoryFragment. Data flows refreshContent →
 * loadTagInfo → tag-info callback stores tagInfo → loadRelatedTags → bindTagViews, showContent and
 * setupTabs, so nothing is shown until both requests (or the tag-info request alone, when related
 * tags are disabled) succeed. Retrying from the error view re-enters refreshContent, which skips
 * the tag-info request once tagInfo is set. Follow state is kept in step by the follow button's
 * callback and by FollowTagEvent, for both the header and the related-tag items.
 */
package com.bramelix.yingsi.ui.activitys.tag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramelix.yingsi.common.base.BaseLayoutActivity;
import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.bramelix.yingsi.core.bo.home.RelatedTagList;
import com.bramelix.yingsi.core.bo.home.TagInfoEntity;
import com.bramelix.yingsi.core.events.user.FollowTagEvent;
import com.bramelix.yingsi.core.http.HttpRequestException;
import com.bramelix.yingsi.ui.activitys.account.NewLoginActivity;
import com.bramelix.yingsi.ui.activitys.tag.fragments.TagCategoryFragment;
import com.bramelix.yingsi.ui.widget.FoundSearchSmartTabLayout;
import com.ixriza.xgq.R;

import java.util.List;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CollectionUtils;
import unnamed.HttpCallback;
import unnamed.ImageUrlUtils;
import unnamed.LogUtils;
import unnamed.RelatedTagAdapter;
import unnamed.TabPagerHelper;
import unnamed.TagApi;
import unnamed.TagDetailTabCallback;
import unnamed.TagFollowHelper;
import unnamed.AccountApi;

/**
 * 话题详情页面
 */
public class TagDetailActivity extends BaseLayoutActivity {

    @BindView(R.id.recycler_view)
    public CustomRecyclerView mRecyclerView;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    /**
     * Container of the related-tag strip; bindTagViews shows or hides it, and the close button
     * hides it.
     */
    @BindView(R.id.related_tag_layout)
    public View mRelatedTagLayot;

    @BindView(R.id.smart_tab_layout)
    public FoundSearchSmartTabLayout mSmartTabLayout;
    @BindView(R.id.tag_name)
    public TextView mTagNameView;
    @BindView(R.id.tag_yingsi_num)
    public TextView mTagYingsiNumView;
    @BindView(R.id.tag_icon)
    public CustomImageView mTagIconView;
    @BindView(R.id.btn_tag_relation)
    public TextView mBtnTagRelation;

    /**
     * When both are set, loadTagInfo uses tagText; tlId 0 is the getIntExtra default and means no
     * id was passed.
     */
    public String tagText;
    public int tlId;

    /**
     * Null until the first tag-info request succeeds; refreshContent uses null to decide whether
     * to fetch it again, and a follow toggle replaces it with the entity the helper returns.
     */
    public TagInfoEntity tagInfo;
    /**
     * Stays null when related tags are disabled or not yet loaded; bindTagViews then hides the
     * strip.
     */
    public RelatedTagList relatedTagList;
    /**
     * Static, so it is shared by every instance in the process: once the close button sets it
     * false, later detail pages skip the related-tag request.
     */
    public static boolean showRelatedTag = true;

    /**
     * 根据话题id进入话题详情页
     *
     * @param tlid 话题id
     */
    public static void startByTlId(Context context, int tlid) {

        // Without login the login screen opens instead and no detail page is started.
        if (!AccountApi.isLogin()) {
            NewLoginActivity.launch(context);
            return;
        }

        Intent intent = new Intent(context, TagDetailActivity.class);
        intent.putExtra("tlid", tlid);
        context.startActivity(intent);
    }

    /**
     * 根据话题文字进入话题详情页
     *
     * @param tagText 话题文字
     */
    public static void startByTagText(Context context, String tagText) {

        if (!AccountApi.isLogin()) {
            NewLoginActivity.launch(context);
            return;
        }

        Intent intent = new Intent(context, TagDetailActivity.class);
        intent.putExtra("tag_text", tagText);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_tag_detail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tagText = getIntent().getStringExtra("tag_text");
        tlId = getIntent().getIntExtra("tlid", 0);
        // With no text and tlId 0 (or negative) the page falls back to a fixed tag text, so
        // loadTagInfo's error branch is not reached from here.
        if (TextUtils.isEmpty(tagText) && tlId <= 0) {
            tagText = "明星";
        }

        // The retry listener is installed before the first load starts, so a failure on the first
        // request can already be retried.
        setupToolbarAndRetry();
        initContent();
    }

    public final void loadTagInfo() {
        showLoading();

        if (!TextUtils.isEmpty(tagText)) {
            TagApi.getTagInfoByText(tagText, createTagInfoCallback());
        } else if (tlId > 0) {
            TagApi.getTagInfoById(tlId, createTagInfoCallback());
        } else {
            // Only reached when neither a non-empty tagText nor a positive tlId is set.
            showError();
        }

    }

    @NonNull
    public final HttpCallback<TagInfoEntity> createTagInfoCallback() {
        return new HttpCallback<TagInfoEntity>() {
            @Override
            public void onSuccess(int type, String msg, TagInfoEntity tagInfoEntity) {
                tagInfo = tagInfoEntity;
                loadRelatedTags();
            }

            @Override
            public void onFailure(Throwable throwable) {
                LogUtils.log("onFail: " + throwable.getMessage() + "-" + throwable.getClass().getSimpleName());
                if (throwable instanceof HttpRequestException) {
                    HttpRequestException exception = (HttpRequestException) throwable;
                    // this error code is answered with the server's message shown as empty view
                    if (exception.getErrorCode() == 200205) {
                        showEmptyWithMessage(exception.getMessage());
                    } else {
                        showError();
                    }
                } else {
                    showError();
                }
            }
        };
    }

    public final void initContent() {
        refreshContent();
    }

    public final void setupTabs() {
        // Both tabs use the same fragment class and tag id and differ only in the boolean
        // argument: false for the first tab, true for the second.
        Bundle args = TagCategoryFragment.createArguments(tagInfo.getTlId(), false);
        Bundle args2 = TagCategoryFragment.createArguments(tagInfo.getTlId(), true);

        // Requires tagInfo to be set; it is only called after a successful load.
        TabPagerHelper.setup(getActivity(), getSupportFragmentManager(), mSmartTabLayout, mViewPager,
                new String[]{"人气", "最新"},
                new Class[]{TagCategoryFragment.class, TagCategoryFragment.class},
                new Bundle[]{args, args2},
                new TagDetailTabCallback(this));
    }

    public final void setupToolbarAndRetry() {
        getToolbar().setDrawBottomLine(false);
        // Retry goes through refreshContent, so after a related-tag failure only that request is
        // repeated.
        setErrorViewClickListener(v -> refreshContent());
    }

    public final void loadRelatedTags() {

        // When disabled, the page is bound at once with whatever relatedTagList holds; if it is
        // still null, the strip is hidden.
        if (showRelatedTag) {
            TagApi.getRelatedTags(tagInfo.getTlId(), new
                    HttpCallback<RelatedTagList>() {
                        @Override
                        public void onSuccess(int type, String msg, RelatedTagList result) {
                            relatedTagList = result;
                            // Header views are bound before the content is shown, and the tabs are
                            // built last, once tagInfo is known.
                            bindTagViews();
                            showContent();
                            setupTabs();
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            // A related-tag failure fails the whole page even though tagInfo has
                            // loaded.
                            showError();
                        }
                    }
            );
        } else {
            bindTagViews();
            showContent();
            setupTabs();
        }
    }

    public final void refreshContent() {
        // Null tagInfo means the first request never succeeded, so both requests are needed;
        // otherwise only the related tags are requested again.
        if (tagInfo == null) {
            loadTagInfo();
        } else {
            showLoading();
            loadRelatedTags();;
        }
    }

    /**
     * Precondition: tagInfo is non-null; relatedTagList may be null.
     */
    public final void bindTagViews() {
        mTagNameView.setText(tagInfo.getNameText());
        mTagYingsiNumView.setText(tagInfo.getNumText());
        mTagIconView.loadTagImage(ImageUrlUtils.getResizedUrl(tagInfo.getAvatar(), 400));
        LogUtils.log("tag icon: " + tagInfo.getAvatar());

        TagFollowHelper.updateFollowButton(mBtnTagRelation, tagInfo);
        // Each click toggles follow for the current tagInfo; the callback swaps in the returned
        // entity and redraws the button, so the next click starts from the new state.
        mBtnTagRelation.setOnClickListener(v -> TagFollowHelper.toggleFollow(tagInfo, new TagFollowHelper.FollowCallback() {
            @Override
            public void onFollowChanged(TagInfoEntity newEntity) {
                tagInfo = newEntity;
                TagFollowHelper.updateFollowButton(mBtnTagRelation, tagInfo);
            }
        }));

        // related tags are only shown when there are at least 5, and at most 8 of them are listed
        if (relatedTagList == null || CollectionUtils.size(relatedTagList.getList()) < 5) {
            mRelatedTagLayot.setVisibility(View.GONE);
        } else {
            mRelatedTagLayot.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are created on each call and stored in
            // relatedTagAdapter for the event handler.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            relatedTagAdapter = new RelatedTagAdapter();
            List<TagInfoEntity> relatedTags = relatedTagList.getList();
            // k counts the items added: with 12 related tags the loop breaks after the 8th, and
            // with 6 all six are added.
            int k = 0;
            Items items = new Items();
            for (TagInfoEntity tag : relatedTags) {
                items.add(tag);
                k++;
                if (k >= 8) {
                    break;
                }
            }

            relatedTagAdapter.setItems(items);
            mRecyclerView.setAdapter(relatedTagAdapter);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowTagEvent event) {
        if (tagInfo != null && tagInfo.getTlId() == event.tlId) {
            // Changes the relation on the existing entity rather than replacing it, so the header
            // button is redrawn from the same object.
            tagInfo.getRelation().setIsFollow(event.isFollow);
            TagFollowHelper.updateFollowButton(mBtnTagRelation, tagInfo);
        }

        // The adapter is still null when the strip was hidden or never bound, so only the header
        // can be updated.
        if (relatedTagAdapter == null) {
            return;
        }

        List<?> dataList = relatedTagAdapter.getItems();
        // Items that are not TagInfoEntity are skipped; the loop stops at the first match, so when
        // tlIds repeat only the first item is updated.
        for (Object object : dataList) {
            if (!(object instanceof TagInfoEntity)) {
                continue;
            }
            TagInfoEntity tagInfoEntity = (TagInfoEntity) object;
            if (event.tlId == tagInfoEntity.getTlId()) {
                tagInfoEntity.getRelation().setIsFollow(event.isFollow);
                relatedTagAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Null until bindTagViews shows the strip; read by the follow-event handler.
     */
    public RelatedTagAdapter relatedTagAdapter;

    @OnClick(R.id.btn_close_related_tag)
    public void onClickCloseRelatedTag() {
        // Only hides the strip on this page; the loaded list stays, and because the flag is
        // static, later pages start with related tags disabled.
        showRelatedTag = false;
        mRelatedTagLayot.setVisibility(View.GONE);
    }
}
