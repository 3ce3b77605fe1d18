package unnamed;

import android.view.View;

/**
 * Click listener that drops a repeated click on the same view within FastClickChecker's interval.
 * Subclasses override onViewClick, or onSingleClick, which onViewClick calls.
 */
public abstract class ViewClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (!FastClickChecker.isFastClick(v, FastClickChecker.INTERVAL)) {
            onViewClick(v);
        }
    }

    public void onViewClick(View v) {
        onSingleClick(v);
    }

    public void onSingleClick(View v) {
    }
}
