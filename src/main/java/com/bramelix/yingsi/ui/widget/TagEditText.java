/*
 * Edit text that holds at most one mention of a selected user, written as '@', the user's nickname
 * and a space at the very start of the text. mUserInfo holds that user: insertSelectAt adds or
 * swaps the mention, afterTextChanged recolors it after each edit, the delete-key listener removes
 * it in one step, and emptying the text clears the user. Other helpers insert plain text or symbol
 * tags at the cursor without changing mUserInfo.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.Logger3;
import unnamed.CollectionUtils;

public class TagEditText extends AppCompatEditText implements TextWatcher {

    /**
     * A null value means no mention is present, and parseTextTag then finds no tags.
     */
    private UserInfoEntity mUserInfo;

    private OnInputTagListener mOnInputTagListener;

    public TagEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(this);
        // Only the ACTION_DOWN of a delete key can be consumed here. Returning true stops the
        // normal single-character delete, and returning false lets it run.
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                Logger3.log("onKey del：" + getText().toString() + ", " + event.getAction());
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    return onUserDel();
                }
            }
            return false;
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public UserInfoEntity getUserInfo() {
        return mUserInfo;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = getText().toString();

        // Clearing the text also forgets the mentioned user.
        if (TextUtils.isEmpty(text)) {
            Logger3.log("设置 user null");
            mUserInfo = null;
            return;
        }

        int color = Color.parseColor("#9843F6");
        // The watcher is detached because the setText calls below would otherwise call
        // afterTextChanged again recursively; it is reattached at the end.
        removeTextChangedListener(this);
        List<TextTag> tagList = parseTextTag(text);
        if (tagList.size() > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            int selectionStart = getSelectionStart();
            TextTag currentTag = null;
            for (TextTag tag : tagList) {
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                // SPAN_INCLUSIVE_EXCLUSIVE colors text typed at the start of the mention but not
                // text typed right after it. For "@Amy hi" the span covers indices 0 to 4.
                builder.setSpan(span, tag.startIndex, tag.endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                if (tag.startIndex < selectionStart && selectionStart <= tag.endIndex) {
                    log("selectionStart: " + selectionStart + "; tag: " + tag.toString());
                    currentTag = tag;
                }
            }
            if (currentTag == null) {
                log("cur tag null");
            } else {
                log("cur tag: " + currentTag.text);
            }

            // setText moves the cursor, so the saved selection is restored afterwards.
            setText(builder);
            setSelection(selectionStart);
            if (selectionStart > 0) {
                getText().charAt(selectionStart - 1);
            }
        } else {
            int selectionStart = getSelectionStart();
            // Setting a plain String drops any color span left over, for example after the mention
            // was broken by an edit.
            setText(text);
            setSelection(selectionStart);
            if (selectionStart > 0) {
                getText().charAt(selectionStart - 1);
            }
        }

        addTextChangedListener(this);
    }

    /**
     * Returns true only when the mention was removed, which consumes the key press.
     */
    private boolean onUserDel() {
        if (mUserInfo == null) {
            return false;
        }
        String text = getText().toString();
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // Deletes the whole mention in one keystroke, but only when the cursor sits just after its
        // trailing space. mUserInfo is cleared along with the mention.
        String format = "@" + mUserInfo.getNickName() + " ";
        if (text.startsWith(format)) {
            // For example, with nickname Amy and text "@Amy hi", only a cursor at index 5
            // qualifies, and the text becomes "hi".
            if (getSelectionStart() == format.length()) {
                Logger3.log("del before: " + text);
                String after = text.substring(format.length());
                Logger3.log("del after: " + after);
                mUserInfo = null;
                // mUserInfo is cleared before setText, so the resulting afterTextChanged finds no
                // tag and leaves the text uncolored.
                setText(after);
                return true;
            }
        }
        return false;
    }

    private boolean isTagStart(char c) {
        return c == '@';
    }

    /**
     * Returns at most one tag: "@" plus the nickname, from index 0 up to but not including the
     * trailing space, and only when that space follows it.
     */
    private List<TextTag> parseTextTag(String text) {
        if (mUserInfo == null) {
            return new ArrayList<>();
        }
        String nickName = mUserInfo.getNickName();
        List<TextTag> list = new ArrayList<>();
        String start = "@" + nickName;
        if (text.startsWith(start + " ")) {
            TextTag tag = new TextTag(start, 0, start.length());
            list.add(tag);
        }
        return list;
    }

    private TextTag getTag(String text, int start, int end) {
        String tag = text.substring(start, end);
        if (isTag(tag)) {
            log("tag: " + tag);
            return new TextTag(tag, start, end);
        }
        return null;
    }

    private boolean isTag(String tag) {
        log("isTag: " + tag);
        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        if (TextUtils.isEmpty(tag.trim())) {
            return false;
        }
        if (!tag.startsWith("@")) {
            return false;
        }
        if (TextUtils.isEmpty(tag.substring(1).trim())) {
            return false;
        }
        return true;
    }

    private void log(String text) {
        Logger3.log(text);
    }

    /**
     * A tag's text and its half-open range [startIndex, endIndex) in the edit text.
     */
    public static class TextTag {
        public final String text;
        public final int startIndex;
        public final int endIndex;

        public TextTag(String text, int startIndex, int endIndex) {
            this.text = text;
            this.startIndex = startIndex;
            this.endIndex = endIndex;
        }

        @NotNull
        @Override
        public String toString() {
            return "Tag{" +
                    "tag='" + text + '\'' +
                    ", startIndex=" + startIndex +
                    ", endIndex=" + endIndex +
                    '}';
        }
    }

    public interface OnInputTagListener {
    }

    public void setOnInputTagListener(OnInputTagListener onInputTagListener) {
    }

    public void insertText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // A selection start of -1 or one at the end appends the text; any other cursor position
        // inserts at the cursor. Both edits go through afterTextChanged.
        int selectionStart = getSelectionStart();
        Editable editableText = getEditableText();
        if (selectionStart < 0 || selectionStart >= editableText.length()) {
            editableText.append(text);
        } else {
            editableText.insert(selectionStart, text);
        }
    }

    public void insertTag(String tagStartWith) {
        if (TextUtils.isEmpty(tagStartWith)) {
            return;
        }
        // A trailing space is added after the tag so typing continues outside it.
        String tagText = tagStartWith + " ";
        int selectionStart = getSelectionStart();
        Editable editableText = getEditableText();
        if (selectionStart < 0 || selectionStart >= editableText.length()) {
            editableText.append(tagText);
        } else {
            editableText.insert(selectionStart, tagText);
        }
    }

    /**
     * Keeps only the tags from parseTextTag whose text starts with '#'. Empty text or no tags
     * returns an empty list.
     */
    public List<TextTag> getInputTopicTag() {
        List<TextTag> outputList = new ArrayList<>();
        if (TextUtils.isEmpty(getText().toString())) {
            return outputList;
        }
        List<TextTag> textTagList = parseTextTag(getText().toString());
        if (CollectionUtils.isEmpty(textTagList)) {
            return outputList;
        }
        for (TextTag textTag : textTagList) {
            if (textTag.text.startsWith("#")) {
                outputList.add(textTag);
            }
        }
        return outputList;
    }

    /**
     * Inserts the symbol, the name and a space at the cursor and places the cursor after them. For
     * example, "hi there" with the cursor at 2 and tag fun with '#' becomes "hi#fun  there" with
     * the cursor at 7. With no selection (index -1), nothing changes.
     */
    public void insertSelectTag(String tagName, char symbol) {
        String text = getText().toString();
        Logger3.log("insertSelectTag: " + text);
        if (TextUtils.isEmpty(text)) {
            text = symbol + tagName + " ";
            setText(text);
            setSelection(text.length());
        } else {
            int index = getSelectionStart();
            if (index >= 0) {
                String userText = text.substring(0, index);
                String afterText = text.substring(index);
                userText += symbol + tagName + " ";
                text = userText + afterText;
                setText(text);
                setSelection(userText.length());
            }
        }
    }

    public void insertSelectAt(UserInfoEntity insertUser) {
        Logger3.log("at user " + insertUser .getNickName());
        if (mUserInfo !=null){
            // Selecting the user who is already mentioned changes nothing.
            if (mUserInfo.getUId() == insertUser.getUId()){
                return;
            }else{
                String oldTag = "@"+mUserInfo.getNickName();
                String newTag = "@"+insertUser.getNickName();
                // String.replace swaps every occurrence of the old "@nickname", not only the
                // leading mention.
                String resultInputTag = getText().toString().replace(oldTag,newTag);
                // The new user is stored before setText, so afterTextChanged colors the mention
                // using the new nickname.
                mUserInfo = insertUser;
                setText(resultInputTag);
                int end = resultInputTag.length();
                setSelection(end);
            }
        }else{
            // The mention is put in front of any existing text, and the cursor moves to the end.
            String resultInputTag = "@"+ insertUser.getNickName()+" "+getText().toString();
            mUserInfo = insertUser;
            setText(resultInputTag);
            int end = resultInputTag.length();
            setSelection(end);
        }


    }

}
