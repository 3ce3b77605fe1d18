/*
 * Base for an action mode: subclasses supply the custom view, menu, inflater, title, subtitle,
 * focus and finish behaviour, while this base only stores and returns a caller-set tag and a
 * title-optional flag. The nested callback lets the owner create, prepare, handle item clicks in
 * and destroy the mode, and each call receives the mode itself.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public abstract class ActionModeBase {
    /**
     * Arbitrary caller object that the base never reads except through getTag.
     */
    public Object tag;
    /**
     * Only stored here; any effect on title display is left to subclasses.
     */
    public boolean titleOptional;

    public abstract View getCustomView();

    public abstract Menu getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getSubtitle();

    public Object getTag() {
        return this.tag;
    }

    public abstract CharSequence getTitle();

    public abstract void invalidate();

    public boolean isTitleOptional() {
        return this.titleOptional;
    }

    public abstract boolean isUiFocusable();

    public abstract void setCustomView(View view);

    /**
     * The int overloads of setTitle and setSubtitle take an int whose meaning is left to
     * subclasses.
     */
    public abstract void setTitle(int i);

    public abstract void setTitle(CharSequence charSequence);

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setTitleOptional(boolean titleOptional) {
        this.titleOptional = titleOptional;
    }

    public abstract void finish();

    public abstract void setSubtitle(int i);

    public abstract void setSubtitle(CharSequence charSequence);

    public interface ActionModeCallback {
        boolean onActionItemClicked(ActionModeBase actionModeBase, MenuItem menuItem);

        void onDestroyActionMode(ActionModeBase actionModeBase);

        boolean onCreateActionMode(ActionModeBase actionModeBase, Menu menu);

        boolean onPrepareActionMode(ActionModeBase actionModeBase, Menu menu);
    }
}
