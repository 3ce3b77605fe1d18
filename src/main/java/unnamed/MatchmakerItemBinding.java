/*
 * Holds direct references to the views of one matchmaker list item, so callers don't look them up
 * by id. bind looks up each required child of a given root in a fixed order and throws on the
 * first one missing. inflate and inflateWithParent inflate privy_matchmaker_item and pass its root
 * to bind. The root must be a RelativeLayout, since bind casts it and getRoot returns it as that
 * type.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.ui.widget.MatchmakerGradeLayout;

/**
 * Implements ViewBinding, whose getRoot gives the item's top-level view.
 */
public final class MatchmakerItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final CustomImageView avatarImage;

    @NonNull
    public final CustomImageView borderImage;

    @NonNull
    public final FrameLayout avatarContainer;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView genderIcon;

    @NonNull
    public final TextView ageText;

    @NonNull
    public final TextView heightText;

    @NonNull
    public final TextView cityText;

    @NonNull
    public final LinearLayout tagsLayout;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView rankText;

    @NonNull
    public final MatchmakerGradeLayout gradeLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout footerLayout;

    /**
     * Stores each view exactly as given, with no lookups or checks. Code that calls it directly
     * must pass the matching views itself.
     */
    public MatchmakerItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageIcon,
         @NonNull CustomImageView avatarImage, @NonNull CustomImageView borderImage,
         @NonNull FrameLayout avatarContainer, @NonNull TextView nameText,
         @NonNull ImageView genderIcon, @NonNull TextView ageText,
         @NonNull TextView heightText, @NonNull TextView cityText,
         @NonNull LinearLayout tagsLayout, @NonNull ImageView arrowIcon,
         @NonNull TextView moreText, @NonNull LinearLayout infoLayout,
         @NonNull RelativeLayout bottomLayout, @NonNull TextView priceText,
         @NonNull TextView rankText, @NonNull MatchmakerGradeLayout gradeLayout,
         @NonNull RecyclerView recyclerView, @NonNull RelativeLayout footerLayout) {
        this.rootView = rootView;
        this.imageIcon = imageIcon;
        this.avatarImage = avatarImage;
        this.borderImage = borderImage;
        this.avatarContainer = avatarContainer;
        this.nameText = nameText;
        this.genderIcon = genderIcon;
        this.ageText = ageText;
        this.heightText = heightText;
        this.cityText = cityText;
        this.tagsLayout = tagsLayout;
        this.arrowIcon = arrowIcon;
        this.moreText = moreText;
        this.infoLayout = infoLayout;
        this.bottomLayout = bottomLayout;
        this.priceText = priceText;
        this.rankText = rankText;
        this.gradeLayout = gradeLayout;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MatchmakerItemBinding bind(@NonNull View rootView) {
        // id holds the id currently being looked up. When a lookup returns null, control falls out
        // of the nested ifs with id still set to that view's id, and the exception below names it.
        int id;
        id = R.id.imageIcon;
        // findChildViewById searches below rootView. The cast fails with a ClassCastException if
        // the view under that id has another type.
        ImageView imageIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
        // Each deeper level runs only when every earlier lookup succeeded, which fixes the order
        // in which missing views are detected.
        if (imageIcon != null) {
            id = R.id.avatarImage;
            CustomImageView avatarImage = (CustomImageView)ViewBindings.findChildViewById(rootView, id);
            if (avatarImage != null) {
                id = R.id.borderImage;
                CustomImageView borderImage = (CustomImageView)ViewBindings.findChildViewById(rootView, id);
                if (borderImage != null) {
                    id = R.id.avatarContainer;
                    FrameLayout avatarContainer = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
                    if (avatarContainer != null) {
                        id = R.id.nameText;
                        TextView nameText = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (nameText != null) {
                            id = R.id.genderIcon;
                            ImageView genderIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
                            if (genderIcon != null) {
                                id = R.id.ageText;
                                TextView ageText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                if (ageText != null) {
                                    id = R.id.heightText;
                                    TextView heightText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                    if (heightText != null) {
                                        id = R.id.cityText;
                                        TextView cityText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                        if (cityText != null) {
                                            id = R.id.tagsLayout;
                                            LinearLayout tagsLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                            if (tagsLayout != null) {
                                                id = R.id.arrowIcon;
                                                ImageView arrowIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                                if (arrowIcon != null) {
                                                    id = R.id.moreText;
                                                    TextView moreText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                    if (moreText != null) {
                                                        id = R.id.infoLayout;
                                                        LinearLayout infoLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                        if (infoLayout != null) {
                                                            id = R.id.bottomLayout;
                                                            RelativeLayout bottomLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                                            if (bottomLayout != null) {
                                                                id = R.id.priceText;
                                                                TextView priceText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                if (priceText != null) {
                                                                    id = R.id.rankText;
                                                                    TextView rankText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                    if (rankText != null) {
                                                                        id = R.id.gradeLayout;
                                                                        MatchmakerGradeLayout gradeLayout = (MatchmakerGradeLayout)ViewBindings.findChildViewById(rootView, id);
                                                                        if (gradeLayout != null) {
                                                                            id = R.id.recyclerView;
                                                                            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
                                                                            if (recyclerView != null) {
                                                                                id = R.id.footerLayout;
                                                                                RelativeLayout footerLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                                                                if (footerLayout != null) {
                                                                                    // Reached only when all 19 lookups succeeded.
                                                                                    // rootView is cast here, so a root that is not a
                                                                                    // RelativeLayout fails at this point.
                                                                                    return new MatchmakerItemBinding((RelativeLayout) rootView, imageIcon,
                                                                                            avatarImage, borderImage, avatarContainer,
                                                                                            nameText, genderIcon, ageText, heightText,
                                                                                            cityText, tagsLayout, arrowIcon, moreText,
                                                                                            infoLayout, bottomLayout, priceText, rankText,
                                                                                            gradeLayout, recyclerView, footerLayout);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if cityText is missing, id equals R.id.cityText here and the message ends
        // with that id's full resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static MatchmakerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-supplied layout params and is not attached
        // anywhere.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static MatchmakerItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false gives the root layout params suited to
        // parent. Attaching happens separately below.
        View root = inflater.inflate(R.layout.privy_matchmaker_item, parent, false);
        // When attachToParent is true, parent must be non-null. The root is added as parent's last
        // child before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }

        // bind throws on any missing view, so these factories never return a partly filled
        // binding.
        return bind(root);
    }
}
