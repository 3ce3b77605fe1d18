/*
 * Shows a comment input bar that suggests users to mention while typing. After show(), a debounced
 * stream of text changes calls onFilterUserName on the main thread, which looks only at the text
 * before the cursor. If that text ends with "@", the first page of the user's followers is
 * requested and later pages come through the adapter's load-more callback. If it ends with an @
 * token instead, users are searched by that name. mFronText and mAfterText hold the text around
 * the token, so picking a suggestion rewrites the field as front + "@nickname " + after, and
 * hide() and clearData() close the list and cancel pending requests.
 */
package com.bramelix.yingsi.ui.widget;

import rx.Subscriber;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoListEntity;
import com.bramelix.yingsi.core.bo.mine.FollowersDataEntity;
import com.bramelix.yingsi.core.bo.mine.FollowersEntity;
import com.bramelix.yingsi.core.sp.UserInfoSp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ApiCallback;
import unnamed.ApiCallback2;
import unnamed.CollectionUtils;
import unnamed.HighlightStyle;
import unnamed.KeyboardUtils;
import unnamed.Logger3;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.MentionAdapter;
import unnamed.MentionUtils;
import unnamed.ResourceUtils;
import unnamed.SimpleTextWatcher;
import unnamed.SpannableBuilder;
import rx.Subscription;
import unnamed.TextObservables;
import unnamed.TextHighlighter;
import java.util.Arrays;
import unnamed.UserApi;

public class InputCommentView extends RelativeLayout implements View.OnClickListener {

    private LinearLayout mCommentEditLayout;
    private EditText mCommentEditView;
    private TextView mReleaseCommentBtn;
    private View commentBottomView;
    private View mInputCommentLineView;

    private CustomImageView mCommentHeadImageView;
    /**
     * These start as fixed numbers, but the constructor replaces all three with pixel sizes from
     * dimension resources before show(int) reads them.
     */
    private int mHomeTabHeight = 50;
    private int mCommentLayoutHeight = 51;
    private int mSoftKeyboardModeEnHeight = 50;
    private RelativeLayout mSearchMentionContentLayout;
    private RecyclerView mSearchMentionRecyclerView;
    private LinearLayout mSearchMentionUserLoadingLayout;
    private ImageView mSearchMentionUserLoadingProgressView;
    private TextView mSearchMentionUserLoadingView;


    /**
     * Backing list for mAdapter, which was built on this same instance; it is cleared and refilled
     * in place, and item clicks index into it by position.
     */
    private List<UserInfoEntity> mList;
    private MentionAdapter mAdapter;


    private String mNcikNameText;

    /**
     * Paging cursor for the follower list: it is sent to fetchFollowers for the next page, and
     * null or empty means there is no further page.
     */
    private String mFollowNext;
    /**
     * Pending name search; it is replaced by each new search and cancelled by clearData().
     */
    private Subscription mSubscription;
    /**
     * Pending follower-page request; doUserFollowersList cancels it before starting another, so
     * only one page load is live at a time.
     */
    private Subscription mFollowSubscription;

    /**
     * Debounced text-change subscription made by search(); each show() replaces it.
     */
    private Subscription mTextChangesSubscription;

    private OnClickReleaseListener mOnClickReleaseListener;
    private OnReleaseTextChangeListener mOnReleaseTextChangeListener;


    public InputCommentView(Context context) {
        this(context, null);
    }

    public InputCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHomeTabHeight = getResources().getDimensionPixelSize(R.dimen.home_tab_height);
        mCommentLayoutHeight = getResources().getDimensionPixelSize(R.dimen.input_comment_layout_height);
        mSoftKeyboardModeEnHeight =getResources().getDimensionPixelSize(R.dimen.soft_keyboard_mode_en_height);
        init();
    }

    private Animation mRotateAnimation;

    /**
     * Clears the listener before cancelling so the cancelled animation notifies no one, then drops
     * the reference so rotateUpDown starts fresh.
     */
    private void cancelAnimation() {
        if (mRotateAnimation != null) {
            mRotateAnimation.setAnimationListener(null);
            mRotateAnimation.cancel();
            mRotateAnimation = null;
        }
    }

    /**
     * Puts the mention list back in its closed state: hides the panel, empties mList, drops the
     * paging cursor and follower mode, and unsubscribes both the search and follower requests so
     * replies still in flight are dropped.
     */
    private void clearData() {
        mSearchMentionContentLayout.setVisibility(View.GONE);
        mSearchMentionRecyclerView.setVisibility(View.GONE);

        if (mList != null) {
            mList.clear();
        }

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        mFollowNext = null;
        isLoadFollowData = false;
        mAdapter.loadMoreComplete();
        unSubscription();
        unFollowSubscription();
    }

    /**
     * Loads the first follower page: shows the loading row, then replaces the list with the result
     * (isEndList false); on failure the adapter is told the load failed.
     */
    private void getUserFollowersListFirst() {
        isLoadFollowData = true;
        showLoadingView();
        doUserFollowersList(new ApiCallback2<FollowersDataEntity>() {

            @Override
            public void onSuccess(int code, String msg, FollowersDataEntity followersDataEntity) {
                List<UserInfoEntity> uiList = new ArrayList<>();
                if (followersDataEntity != null) {
                    mFollowNext = followersDataEntity.getNext();
                    List<FollowersEntity> list = followersDataEntity.getList();
                    if (list != null) {
                        for (FollowersEntity entity : list) {
                            uiList.add(entity.userInfo);
                        }
                    }
                }
                showFollowResult(uiList, false);
                hideLoadingView();
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                loadMoreFail();
                hideLoadingView();
            }
        });
    }

    /**
     * Requested by the load-more callback for a later page; its results are appended to mList
     * rather than replacing it.
     */
    private void getUserFollowersList() {
        isLoadFollowData = true;
        doUserFollowersList(new ApiCallback2<FollowersDataEntity>() {
            @Override
            public void onSuccess(int code, String msg, FollowersDataEntity followersDataEntity) {
                List<UserInfoEntity> uiList = new ArrayList<>();
                if (followersDataEntity != null) {
                    mFollowNext = followersDataEntity.getNext();
                    List<FollowersEntity> list = followersDataEntity.getList();
                    if (list != null) {
                        for (FollowersEntity entity : list) {
                            uiList.add(entity.userInfo);
                        }
                    }
                }
                showFollowResult(uiList, true);
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                loadMoreFail();
            }
        });
    }

    /**
     * mFollowNext is sent as the cursor, so clearData(), which sets it to null, must run before a
     * first-page request.
     */
    public void doUserFollowersList(final ApiCallback<FollowersDataEntity> listener) {
        // 取消之前未执行完毕的请求
        unFollowSubscription();
        mFollowSubscription = UserApi.fetchFollowers(mFollowNext, UserInfoSp.getInstance().getUid(), "", listener);
    }

    /**
     * Runs on every follower result before the list changes: an empty cursor ends paging, and any
     * other value lets the adapter ask for more.
     */
    private void hasNext() {
        Logger3.log("hasNext() - mFollowNext = " + mFollowNext);
        if (TextUtils.isEmpty(mFollowNext)) {
            loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * The view starts GONE; show() makes it visible.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_input_comment, this);
        initView();
        setVisibility(GONE);
    }

    /**
     * When true, show(int) also subtracts the home tab height from the bottom spacer.
     */
    private boolean isHasTab = true;
    private void initView() {
        mInputCommentLineView = findViewById(R.id.mInputCommentLineView);
        commentBottomView = this.findViewById(R.id.mCommentBottomView);

        mCommentHeadImageView = findViewById(R.id.mCommentHeadImageView);
        mReleaseCommentBtn = findViewById(R.id.mReleaseCommentBtn);
        mReleaseCommentBtn.setOnClickListener(this);
        mCommentEditView = findViewById(R.id.mCommentEditView);
        mCommentEditLayout = findViewById(R.id.mCommentEditLayout);


        mSearchMentionContentLayout = findViewById(R.id.mSearchMentionContentLayout);
        mSearchMentionRecyclerView = findViewById(R.id.mSearchMentionRecyclerView);
        mSearchMentionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSearchMentionUserLoadingLayout = findViewById(R.id.mSearchMentionUserLoadingLayout);
        mSearchMentionUserLoadingProgressView = findViewById(R.id.mSearchMentionUserLoadingProgressView);
        mSearchMentionUserLoadingView = findViewById(R.id.mSearchMentionUserLoadingView);


        mCommentEditView.addTextChangedListener(textChangeListener);
        setCommentHeadImage();
        mList = new ArrayList<>();
        mAdapter = new MentionAdapter(mList);
        mSearchMentionRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(
                (adapter, view, position) -> {
                    setMentionUserData(mList.get(position));
                    clearData();
                }
        );

        // Paging continues only while the list shows followers and a cursor remains; after a name
        // search isLoadFollowData is false, so the adapter is told there is no more.
        mAdapter.setOnLoadMoreListener(() -> {
            if (isLoadFollowData) {
                if (!TextUtils.isEmpty(mFollowNext)) {
                    getUserFollowersList();
                } else {
                    loadMoreEnd();
                }
            } else {
                loadMoreEnd();
            }
        }, mSearchMentionRecyclerView);
    }

    private void loadMoreEnd() {
        if (mAdapter != null) {
            mAdapter.loadMoreEnd(true);
        }
    }

    private void loadMoreFail() {
        if (mAdapter != null) {
            mAdapter.loadMoreFail();
        }
    }

    // 如果输入 @ 符号就发起查找请求
    // 请求后台模糊查询一下用户名，相当于搜索了，然后返回下拉列表供用户选择
    private String mFronText = "";
    /**
     * mFronText is the text before the @ token and mAfterText the text after the cursor;
     * setMentionUserData puts the picked name between them, and hide() resets both.
     */
    private String mAfterText = "";
    final SimpleTextWatcher textChangeListener = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {

            // The watcher detaches itself while highlighting, so changes the highlighter makes to
            // the EditText do not call back into it, and it reattaches at the end.
            mCommentEditView.removeTextChangedListener(textChangeListener);
            // The cursor is saved here and restored after highlighting, so the caret stays where
            // the user typed.
            int index = mCommentEditView.getSelectionStart();
            Logger3.log("afterTextChanged() - s = " + s);

            // 重新高亮编辑框中的 @ 用户
            SpannableBuilder builder = new SpannableBuilder(s.toString());
            TextHighlighter textHighlighter = new TextHighlighter(builder.build().toString(), builder, new HighlightStyle(), mCommentEditView);
            textHighlighter.process();

            // This call also stores the text in commentContent, which userFollowersListTerm reads
            // to find what follows the cursor.
            showReleaseCommentBtn(mReleaseCommentBtn, s.toString());
            mCommentEditView.setSelection(index);
            mCommentEditView.addTextChangedListener(textChangeListener);

        }
    };

    /**
     * 获取评论编辑内容
     */
    public String getCommentContentText() {
        return mCommentEditView.getText().toString();
    }

    /**
     * 获取评论内容EditText
     *
     * @return CommentEditView
     */
    public EditText getCommentEditView() {
        return mCommentEditView;
    }

    /**
     * 获取评论内容的长度
     *
     * @return CommentContentTextLength
     */
    public int getCommentContentTextLength() {
        return getCommentContentText().length();
    }

    private boolean isLoadFollowData;
    /**
     * Clears the previous list first in every case. If the text before the cursor ends with "@",
     * it splits the full text around the cursor and loads the first follower page. For example,
     * with commentContent "hi @ you" and the cursor after "@", text is "hi @", so mFronText
     * becomes "hi " and mAfterText becomes " you". Returns whether this "@" case applied.
     */
    private boolean userFollowersListTerm(String text) {

        clearData();

        boolean result = text.toString().endsWith("@");

        if (result) {

            // 获取@符号前面的文字
            if (text.length() > 0) {
                mFronText = text.toString().substring(0, text.length() - 1);
                Logger3.log("1 - mFronText = " + mFronText);
            }
            int textIndex = text.length();
            int textTotal = commentContent.length();
            if (textIndex <= textTotal) {
                mAfterText = commentContent.substring(textIndex, textTotal);
            }
            setSearchMentionUserLoadingView(ResourceUtils.getString(R.string.and_fans_list_input_tips));
            getUserFollowersListFirst();
        }
        return result;
    }

    /**
     * Holds the last text seen by the text watcher or set through setCommentContent.
     */
    private String commentContent;

    /**
     * 判定编辑框的内容长度，决定发送按钮样式的变化
     */
    private void showReleaseCommentBtn(TextView mCommentBtn, String commentNoteStr) {
        commentContent = commentNoteStr;

        if (TextUtils.isEmpty(commentNoteStr)) {
            mCommentBtn.setVisibility(View.INVISIBLE);
        } else {
            mCommentBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置头像图标
     */
    private void setCommentHeadImage() {
        mCommentHeadImageView.loadAvatar(UserInfoSp.getInstance().getAvatar());
    }

    public interface OnClickReleaseListener {
    }

    public interface OnReleaseTextChangeListener {
    }

    public OnReleaseTextChangeListener getOnReleaseTextChangeListener() {
        return null;
    }

    public OnClickReleaseListener getOnClickReleaseListener() {
        return null;
    }

    public void setOnClickReleaseListener(OnClickReleaseListener onClickReleaseListener) {

    }

    public void setOnReleaseTextChangeListener(OnReleaseTextChangeListener onReleaseTextChangeListener) {

    }


    // 显示搜索结果
    private boolean isLastTimeHasData = false;
    /**
     * Replaces the list with name-search results; a null or empty list closes the panel through
     * clearData() and records that nothing was shown.
     */
    private void showSearchResult(List<UserInfoEntity> uiList) {
        if (CollectionUtils.isEmpty(uiList)) {
            isLastTimeHasData = false;
            clearData();
            return;
        }
        isLastTimeHasData = true;
        mSearchMentionRecyclerView.setVisibility(View.VISIBLE);
        mList.clear();
        mList.addAll(uiList);

        mAdapter.notifyDataSetChanged();
    }

    /**
     * When isEndList is false the page is a first page: its items replace the list, and an empty
     * page closes the panel. When it is true the page is a later one: its items are appended, and
     * an empty page leaves the existing list.
     */
    private void showFollowResult(List<UserInfoEntity> uiList, boolean isEndList) {
        // This runs before the empty check, so paging state is updated even for an empty page.
        hasNext();
        Logger3.log("mLoadMoreViewCount = " + mAdapter.getLoadMoreViewCount());
        if (CollectionUtils.isEmpty(uiList)) {
            isLastTimeHasData = false;

            if (!isEndList) {
                clearData();
            }
            return;
        }
        isLastTimeHasData = true;
        mSearchMentionRecyclerView.setVisibility(View.VISIBLE);
        if (!isEndList) {
            mList.clear();
        }
        mList.addAll(uiList);

        mAdapter.setNewData(mList);
    }

    private void setMentionUserData(UserInfoEntity msg) {
        if (msg == null) {
            return;
        }
        String value = "@" + msg.getNickName() + " ";
        Logger3.log("3 - mFronText = " + mFronText);
        mCommentEditView.setText(mFronText + value + mAfterText);
        mCommentEditView.setSelection(getCommentContentTextLength());
    }

    /**
     * An empty message hides the loading row and clears its text; any other message shows the
     * panel, the row and the spinner with that text.
     */
    private void setSearchMentionUserLoadingView(String mMentionText) {
        if (TextUtils.isEmpty(mMentionText)) {
            hideLoadingView();
            mSearchMentionUserLoadingView.setText("");
        } else {
            showLoadingView();
            mSearchMentionUserLoadingView.setText(mMentionText);
        }
    }
    private void onRequestFocus() {
        mCommentEditView.setFocusable(true);
        mCommentEditView.setFocusableInTouchMode(true);
        mCommentEditView.requestFocus();
        Logger3.log("mCommentEditView 获取焦点...");
    }


    /**
     * Drops any earlier subscription, then waits for 500 ms without typing before filtering.
     * skip(1) discards the first debounced value, and results are handled on the main thread
     * because onFilterUserName updates views.
     */
    private void search() {
        if (mTextChangesSubscription != null) {
            mTextChangesSubscription.unsubscribe();
            mTextChangesSubscription = null;
        }
        mTextChangesSubscription = TextObservables.textChanges(mCommentEditView)
                .debounce(500L, TimeUnit.MILLISECONDS)
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        Logger3.log("CharSequence = " + charSequence);
                        onFilterUserName(charSequence.toString());
                    }
                });
    }

    public void setNcikNameText(String ncikNameText) {
        mNcikNameText = ncikNameText;
    }

    /**
     * 获取昵称文本
     */
    public String getNcikNameText() {
        return mNcikNameText;
    }

    /**
     * 设置评论内容
     */
    public void setText(String text) {
        mCommentEditView.setText(text);
    }

    public void setCommentContent(String text) {
        commentContent = text;
        mCommentEditView.setText(commentContent);
        if (!TextUtils.isEmpty(text)) {
            mCommentEditView.setSelection(commentContent.length());
        }
    }

    /**
     * 设置提示内容
     */
    public void setHint(String hintText) {
        mCommentEditView.setHint(hintText);
    }

    public void setHasTab(boolean isHasTab) {
        this.isHasTab = isHasTab;
    }

    /**
     * Sizes the spacer below the input from the available height. For example, maxHeight 800 with
     * layout height 51, keyboard-mode height 50 and tab height 50 gives 800 - 51 + 50 = 799, or
     * 749 when there is a tab.
     */
    public void show(int maxHeight) {
        RelativeLayout.LayoutParams rl = (LayoutParams) commentBottomView.getLayoutParams();
        int height = maxHeight - mCommentLayoutHeight + mSoftKeyboardModeEnHeight;
        rl.height = isHasTab ? (height - mHomeTabHeight) : height;
        commentBottomView.setLayoutParams(rl);
        show();
    }

    public void show() {
        setVisibility(View.VISIBLE);
        onRequestFocus();
        KeyboardUtils.showKeyboard(mCommentEditView);
        setCommentHeadImage();
        search();

        // clearData() does not reset isLastTimeHasData, so if suggestions were showing before the
        // view was hidden, the current text is filtered at once instead of waiting for the next
        // debounced change.
        if (isLastTimeHasData) {
            onFilterUserName(getCommentContentText());
        }

    }

    /**
     * Also resets the text around the mention so a later pick does not reuse an old split; the
     * field's text itself is kept.
     */
    public void hide() {
        setVisibility(View.GONE);
        clearData();
        mFronText = "";
        mAfterText = "";
    }

    public void showInputCommentLineView(boolean isShow) {
        mInputCommentLineView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void hideCommentKeyboard() {
        hide();

        if (mCommentEditView == null) {
            return;
        }

        KeyboardUtils.hideKeyboard(mCommentEditView);
    }

    private void onFilterUserName(String mFilterText) {
        if (TextUtils.isEmpty(mFilterText)) {
            Logger3.log("输入内容为空");
            clearData();
            hideLoadingView();
            return;
        }
        int mEditCursor = mCommentEditView.getSelectionStart();
        // The debounced text may no longer match the field, so a cursor outside it stops the
        // filtering here.
        if (mEditCursor < 0 || mFilterText.length() < mEditCursor) {
            Logger3.log("光标位置不正确");
            return;
        }
        String mCompareData = mFilterText.substring(0, mEditCursor);
        boolean rS = userFollowersListTerm(mCompareData);
        Logger3.log("isEndsWithAtSymbol = " + rS);
        if (!rS) {
            // Splitting at a lookahead keeps each "@" at the start of its piece; with no "@" the
            // whole text is one piece, which then fails the startsWith check below.
            List<String> InputTextList = Arrays.asList(mCompareData.split("(?=@)"));
            if (InputTextList == null || InputTextList.size() == 0) {
                return;
            }
            String lastText = InputTextList.get(InputTextList.size() - 1);

            // 获取@符号前面的第一个索引值
            int lastIndex = mCompareData.lastIndexOf(lastText);
            mFronText = mFilterText.substring(0, lastIndex);
            // 获取@符号后面的字串
            int textIndex = lastText.length() + lastIndex;
            int textTotal = mFilterText.length();
            if (textIndex <= textTotal) {
                mAfterText = mFilterText.substring(textIndex, textTotal);
            }

            Logger3.log("2 - mFronText = " + mFronText + ", mAfterText = " + mAfterText);

            String mName = MentionUtils.stripAtPrefix(lastText);
            Logger3.log("mName = " + mName);
            // A name is only searched for while the text before the cursor has an @ and still ends
            // with the name after it. Otherwise mName becomes null, and searchUserByName then just
            // clears the results.
            boolean endsWith = mCompareData.endsWith(mName);
            Logger3.log("endsWith = " + endsWith);
            if (!endsWith || !lastText.startsWith("@")) {
                mName = null;
            }
            if (!TextUtils.isEmpty(mName)) {
                setSearchMentionUserLoadingView(ResourceUtils.getString(R.string.and_search_users, mName));
            } else {
                setSearchMentionUserLoadingView("");
            }
            searchUserByName(mName);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The release button hides the keyboard and the view, then empties the field.
            case R.id.mReleaseCommentBtn:
                KeyboardUtils.hideKeyboard(mCommentEditView);
                hide();
                setText("");
            default:
                break;
        }
    }

    private void unSubscription() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    public void unFollowSubscription() {
        if (mFollowSubscription != null) {
            mFollowSubscription.unsubscribe();
            mFollowSubscription = null;
        }
    }

    /**
     * A name search leaves follower mode, so load-more ends. An empty name just closes the list;
     * otherwise old results are cleared, the loading row is shown and the previous search is
     * cancelled before the new one starts.
     */
    private void searchUserByName(String name) {
        isLoadFollowData = false;
        mFollowNext = "";
        Logger3.log("search text: " + name);
        if (TextUtils.isEmpty(name)) {
            showSearchResult(null);
            return;
        }
        showSearchResult(null);
        showLoadingView();
        unSubscription();
        mSubscription = UserApi.searchUserListByName(name, new ApiCallback2<UserInfoListEntity>() {
            @Override
            public void onSuccess(int code, String msg, UserInfoListEntity data) {
                Logger3.log("result: " + CollectionUtils.toText(data.getList()));

                showSearchResult(data.getList());
                hideLoadingView();
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                hideLoadingView();
            }
        });
    }

    /**
     * Cancels the previous spin before starting another, so mRotateAnimation refers to the one now
     * running.
     */
    private void rotateUpDown(View view) {
        if (view == null) {
            return;
        }
        cancelAnimation();
        mRotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate);
        view.startAnimation(mRotateAnimation);
    }

    /**
     * Opens the panel with the loading row and leaves the list as it is.
     */
    private void showLoadingView() {
        rotateUpDown(mSearchMentionUserLoadingProgressView);
        mSearchMentionContentLayout.setVisibility(View.VISIBLE);
        mSearchMentionUserLoadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides only the loading row; the panel stays open for results.
     */
    private void hideLoadingView() {
        cancelAnimation();
        mSearchMentionUserLoadingLayout.setVisibility(View.GONE);
    }
}
