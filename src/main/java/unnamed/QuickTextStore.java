package unnamed;

import com.bramelix.yingsi.core.bo.group.GroupMsgQuickTextEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The quick texts offered in group chats, from the group config synced at start and login.
 */
public class QuickTextStore {
    private static final QuickTextStore INSTANCE = new QuickTextStore();

    private List<GroupMsgQuickTextEntity> quickTexts = new ArrayList<>();

    public static QuickTextStore getInstance() {
        return INSTANCE;
    }

    public synchronized List<GroupMsgQuickTextEntity> getQuickTexts() {
        return new ArrayList<>(quickTexts);
    }

    public synchronized void setQuickTexts(List<GroupMsgQuickTextEntity> quickTexts) {
        this.quickTexts = quickTexts == null ? new ArrayList<>() : new ArrayList<>(quickTexts);
    }
}
