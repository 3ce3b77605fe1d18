/*
 * Plays an SVGA animation in an SVGAImageView, filling two avatar slots and two nickname slots on
 * each load. A load method picks slot keys for a couple or angel layout, and loadAnimation parses
 * the animation from a URL or from a file path. The parse callback carries the people's data until
 * parsing completes, then calls playAnimation, which attaches images and text to a dynamic entity
 * and starts the view. The listener set through setCallback hears success when parsing completes,
 * and failure when parsing errors or the load throws. The shared textPaint sets nickname color and
 * size for every later layout.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.FileInputStream;
import java.net.URL;

import org.jetbrains.annotations.NotNull;

/**
 * Loads an SVGA animation and fills its avatar and nickname slots with dynamic content.
 */
public class SvgaAnimationHelper {

    /**
     * The view whose drawable each playAnimation call replaces before starting it.
     */
    public final SVGAImageView imageView;
    public final Context context;
    /**
     * Replaced by a new parser on each loadAnimation call.
     */
    public SVGAParser parser;
    /**
     * May be null; every call site checks it before notifying.
     */
    public AnimationListener callback;
    /**
     * Shared by all nickname layouts; a color set later only affects layouts built after that.
     */
    public final TextPaint textPaint;

    /**
     * Notified whether the animation could be parsed.
     */
    public interface AnimationListener {
        void onSuccess();

        void onFailure();
    }

    /**
     * SVGA parse callback implementation class.
     */
    public class SvgaParseCallback implements SVGAParser.ParseCompletion {
        /**
         * Holds one load's arguments until the parser finishes, so each load keeps its own people
         * data in its own callback instance.
         */
        public final int gender;
        public final String avatarUrl;
        public final String avatarKey;
        public final String nickname;
        public final String nicknameKey;
        public final String guardAvatarUrl;
        public final int guardGender;
        public final String guardAvatarKey;
        public final String guardNickname;
        public final String guardNicknameKey;

        /**
         * Parameter order puts guardGender before guardAvatarUrl, matching the position of
         * rightGender in loadAnimation.
         */
        public SvgaParseCallback(int gender, String avatarUrl, String avatarKey, String nickname,
                                 String nicknameKey, int guardGender, String guardAvatarUrl, String guardAvatarKey,
                                 String guardNickname, String guardNicknameKey) {
            this.gender = gender;
            this.avatarUrl = avatarUrl;
            this.avatarKey = avatarKey;
            this.nickname = nickname;
            this.nicknameKey = nicknameKey;
            this.guardAvatarUrl = guardAvatarUrl;
            this.guardGender = guardGender;
            this.guardAvatarKey = guardAvatarKey;
            this.guardNickname = guardNickname;
            this.guardNicknameKey = guardNicknameKey;
        }

        @Override
        public void onComplete(@NotNull SVGAVideoEntity videoItem) {
            // callback here is the outer helper's listener field, since this class declares none
            // of its own.
            if (callback != null) {
                // The listener is told of success before playAnimation runs, so before the
                // drawable is set on the view.
                callback.onSuccess();
            }
            playAnimation(gender, avatarUrl, avatarKey, nickname, nicknameKey, guardGender, guardAvatarUrl,
                    guardAvatarKey, guardNickname, guardNicknameKey, videoItem);
        }

        @Override
        public void onError() {
            if (callback != null) {
                callback.onFailure();
            }

            Logger3.log("onError()");
        }
    }

    /**
     * Constructor with default white text color.
     */
    public SvgaAnimationHelper(Context appContext, SVGAImageView imageView) {
        // An empty hex also falls back to white inside setTextColor, so both paths end at
        // "#FFFFFF".
        this(appContext, imageView, "FFFFFF");
    }

    /**
     * Constructor with custom text color.
     */
    public SvgaAnimationHelper(Context context, SVGAImageView imageView, String textColorHex) {
        this.context = context;
        this.imageView = imageView;
        this.textPaint = new TextPaint();

        // Runs after textPaint is created, so the null check in setTextColor passes and the color
        // is applied.
        setTextColor(textColorHex);
        // The size is in pixels; together with the layout widths in createTextLayout it decides
        // how much of a nickname fits.
        this.textPaint.setTextSize(21f);
    }

    /**
     * Set the text color used for nickname rendering; an empty value means white.
     */
    public void setTextColor(String hex) {
        // Both null and "" count as empty here.
        if (TextUtils.isEmpty(hex)) {
            hex = "FFFFFF";
        }
        // The hex gets a "#" prefix before Color.parseColor, so "FF0000" gives red and "80FFFFFF"
        // half-transparent white; any other form throws IllegalArgumentException.
        if (textPaint != null)
            textPaint.setColor(Color.parseColor("#" + hex));
    }

    /**
     * Set callback.
     */
    public void setCallback(AnimationListener callback) {
        this.callback = callback;
    }

    /**
     * Load couple animation with specific user data.
     */
    public void loadCoupleAnimation(int maleGender, String maleAvatar, String maleNickname, int femaleGender,
                                    String femaleAvatar, String femaleNickname, String animationAssetName, URL animationUrl) {
        // The key strings name the placeholder slots inside the animation; these four fill the
        // male and female avatar and nickname slots.
        loadAnimation(maleGender, maleAvatar, "male_avatar", maleNickname, "male_nickname", femaleGender,
                femaleAvatar, "female_avatar", femaleNickname, "female_nickname", animationAssetName, animationUrl);
    }

    /**
     * Load couple animation with user entities; the user with gender 1 takes the male slots.
     */
    public void loadCoupleAnimationForUsers(UserInfoEntity user1, UserInfoEntity user2, String animationAssetName,
                                            URL animationUrl) {
        // If either user is null nothing loads and the listener is not notified.
        if (user1 != null && user2 != null) {
            UserInfoEntity maleUser = user1;
            UserInfoEntity femaleUser = user2;
            // Only user1's gender is checked: if it is not 1, user2 takes the male slots even when
            // user2's gender is not 1 either; when both are 1, user1 stays male.
            if (user1.getGender() != 1) {
                maleUser = user2;
                femaleUser = user1;
            }

            loadCoupleAnimation(maleUser.getGender(), maleUser.getAvatar(), maleUser.getNickName(),
                    femaleUser.getGender(), femaleUser.getAvatar(), femaleUser.getNickName(), animationAssetName,
                    animationUrl);
        }
    }

    /**
     * Load angel animation with specific user data.
     */
    public void loadAngelAnimation(int userGender, String userAvatar, String userNickname, int guardGender,
                                   String guardAvatar, String guardNickname, String animationAssetName, URL animationUrl) {
        // Same flow as the couple load, but the user fills the angel slots and the guard fills the
        // angel_guard slots.
        loadAnimation(userGender, userAvatar, "angel_avatar", userNickname, "angel_nickname", guardGender,
                guardAvatar, "angel_guard_avatar", guardNickname, "angel_guard_nickname", animationAssetName,
                animationUrl);
    }

    /**
     * Load angel animation with user entities.
     */
    public void loadAngelAnimationForUsers(UserInfoEntity user, UserInfoEntity guard, String animationAssetName,
                                           URL animationUrl) {
        // As with couples, a null user or guard makes the call do nothing.
        if (user != null && guard != null) {
            loadAngelAnimation(user.getGender(), user.getAvatar(), user.getNickName(), guard.getGender(),
                    guard.getAvatar(), guard.getNickName(), animationAssetName, animationUrl);
        }
    }

    /**
     * Core method to load animation with dynamic entity; reads the local file when no URL is given.
     */
    public final void loadAnimation(int leftGender, String leftAvatarUrl, String leftAvatarKey, String leftNickname,
                                    String leftNicknameKey, int rightGender, String rightAvatarUrl, String rightAvatarKey,
                                    String rightNickname, String rightNicknameKey, String animationAssetName, URL animationUrl) {
        // A fresh parser for each load, built on the stored context.
        this.parser = new SVGAParser(this.context);
        try {
            // This local shadows the listener field, which is why the failure branch below uses
            // this.callback.
            SvgaParseCallback callback = new SvgaParseCallback(leftGender, leftAvatarUrl, leftAvatarKey, leftNickname,
                    leftNicknameKey, rightGender, rightAvatarUrl, rightAvatarKey, rightNickname, rightNicknameKey);
            if (animationUrl == null) {
                // Without a URL, animationAssetName is opened as a file path; the cache key is the
                // MD5 of a fixed prefix plus that path, so the same path always maps to the same
                // key.
                this.parser.decodeFromInputStream(new FileInputStream(animationAssetName),
                        Md5Utils.md5("xgq_" + animationAssetName), callback, true);
            } else {
                // With a URL, animationAssetName is not used.
                this.parser.decodeFromURL(animationUrl, callback);
            }
        } catch (Exception e) {
            // A file that cannot be opened throws here, so that failure reaches the listener
            // synchronously; parse errors reach it through onError instead.
            Logger3.log("e = " + e);
            if (this.callback != null) {
                this.callback.onFailure();
            }
        }

    }

    /**
     * Play animation with dynamic entity.
     */
    public final void playAnimation(int leftGender, String leftAvatarUrl, String leftAvatarKey, String leftNickname,
                                    String leftNicknameKey, int rightGender, String rightAvatarUrl, String rightAvatarKey,
                                    String rightNickname, String rightNicknameKey, SVGAVideoEntity videoItem) {
        // A new entity for each play, so slots filled for an earlier animation do not carry over.
        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();

        // Load left profile
        if (!TextUtils.isEmpty(leftAvatarUrl)) {
            // A non-empty URL string is handed to the entity to fetch; otherwise a bundled default
            // bitmap chosen by gender fills the slot.
            dynamicEntity.setDynamicImage(leftAvatarUrl, leftAvatarKey);
        } else {
            dynamicEntity.setDynamicImage(this.loadDefaultAvatar(leftGender), leftAvatarKey);
        }

        // The nickname slot is always set, even for a null nickname, because createTextLayout
        // turns null into an empty layout.
        dynamicEntity.setDynamicText(this.createTextLayout(leftNickname), leftNicknameKey);

        // Load right profile
        if (!TextUtils.isEmpty(rightAvatarUrl)) {
            dynamicEntity.setDynamicImage(rightAvatarUrl, rightAvatarKey);
        } else {
            dynamicEntity.setDynamicImage(this.loadDefaultAvatar(rightGender), rightAvatarKey);
        }
        dynamicEntity.setDynamicText(createTextLayout(rightNickname), rightNicknameKey);

        // Combines the parsed animation with the filled slots; the view draws both once started.
        SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);

        this.imageView.setImageDrawable(drawable);
        this.imageView.startAnimation();
    }

    /**
     * Load default avatar based on gender.
     */
    public final Bitmap loadDefaultAvatar(int gender) {
        // Gender 1 gets the male default picture; every other value, such as 0 or 2, gets the
        // female one. Each call decodes a new bitmap.
        return gender == 1 ? BitmapFactory
                .decodeResource(ResourceUtils.getResources(), R.drawable.svga_default_avatar_male)
                : BitmapFactory.decodeResource(ResourceUtils.getResources(), R.drawable.svga_default_avatar_female);
    }

    /**
     * Centered text layout for a nickname, 272px wide, ellipsized at the end within 110px.
     */
    public final StaticLayout createTextLayout(String nickname) {
        // Null becomes "" so that nickname.length() below cannot throw.
        if (nickname == null) {
            nickname = "";
        }
        // Lays out the whole string from index 0 to its length, centered, with single line spacing
        // (multiplier 1.0, extra 0) and no font padding.
        return new StaticLayout(nickname, 0, nickname.length(), textPaint, 272, Layout.Alignment.ALIGN_CENTER,
                1.0f, 0f, false, TextUtils.TruncateAt.END, 110);
    }

}
