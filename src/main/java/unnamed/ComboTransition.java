/*
 * Builds one transition set whose parts run one after another: views fade out, then their bounds
 * animate, then they fade back in.
 */
package unnamed;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionSet;

/**
 * 动画切换效果
 */
public class ComboTransition extends TransitionSet {

    public ComboTransition() {
        setupTransitions();
    }
    
    public final void setupTransitions() {
        setOrdering(ORDERING_SEQUENTIAL);
        addTransition(new Fade(Fade.OUT))
            .addTransition(new ChangeBounds())
            .addTransition(new Fade(Fade.IN));
    }
}
