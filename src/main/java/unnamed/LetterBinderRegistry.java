/*
 * Configures a MultiTypeAdapter that renders each list item with the binder registered for its
 * class: four item classes, each paired with an adapter built from the same Activity.
 */
package unnamed;

import me.drakeet.multitype.MultiTypeAdapter;
import android.app.Activity;

import com.bramelix.yingsi.core.bo.letter.LetterSession;

public class LetterBinderRegistry extends MultiTypeAdapter {

    public LetterBinderRegistry(Activity activity) {
        register(LetterListHeader.class, new LetterListHeaderAdapter(activity));
        register(LetterSession.class, new LetterSessionAdapter2(activity));
        register(MessageCountItem.class, new MessageCountAdapter(activity));
        register(EmptyItem.class, new EmptyAdapter(activity));
    }
}
