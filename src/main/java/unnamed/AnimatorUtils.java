/*
 * Plays a list of animators together in an AnimatorSet. It first adds an idle ValueAnimator whose
 * duration is the latest end time among them, so the set lasts long enough to cover each
 * animator's start delay plus its duration.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AnimatorUtils {

    /**
     * 和并播放动画
     *
     * @param animatorSet 动画集
     * @param animations  动画列表
     */
    public static void playTogetherWithDelay(@NonNull AnimatorSet animatorSet, @NonNull List<Animator> animations) {
        long duration = 0;
        int size = animations.size();
        for (int i = 0; i < size; i++) {
            Animator animator = animations.get(i);
            duration = Math.max(duration, animator.getStartDelay() + animator.getDuration());
        }

        // An int animator from 0 to 0 changes nothing; it only pads the set's length. The caller's
        // list gets this animator at index 0, so the list must accept add; e.g. delays 100 and 0
        // with durations 200 and 500 give max(300, 500) = 500.
        ValueAnimator delay = ValueAnimator.ofInt(0, 0);
        delay.setDuration(duration);
        animations.add(0, delay);
        animatorSet.playTogether(animations);
    }
}
