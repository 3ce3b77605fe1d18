package unnamed;

import android.text.TextUtils;

import com.bramelix.yingsi.core.bo.letter.LetterConstants;
import com.bramelix.yingsi.core.bo.letter.LetterContent;
import com.bramelix.yingsi.core.bo.letter.LetterMessage;
import com.bramelix.yingsi.core.bo.letter.server.HttpLetterRecvList;
import com.bramelix.yingsi.core.bo.letter.server.ServerLetterMessage;
import com.bramelix.yingsi.core.dao.entities.DBLetterMessage;
import com.bramelix.yingsi.core.events.letter.CurrentChatRecvMessageEvent;
import com.bramelix.yingsi.core.events.letter.UpdateLetterSessionListEvent;
import com.bramelix.yingsi.core.sp.LetterSp;
import com.bramelix.yingsi.core.sp.UserInfoSp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;

/**
 * Fetches the letters received since the stored position (LetterSp.chatRecvPosition), stores the
 * new ones and tells the open chat and the session lists. One fetch runs at a time; a request made
 * meanwhile, or a page the server says has more, starts the next fetch.
 */
public class PushLetterManager {
    private static final PushLetterManager INSTANCE = new PushLetterManager();

    private boolean fetching;
    private boolean fetchAgain;

    public static PushLetterManager instance() {
        return INSTANCE;
    }

    public synchronized void fetchLetters() {
        if (fetching) {
            fetchAgain = true;
            return;
        }
        fetching = true;
        GroupLetterApi.fetchRecvList(new ApiCallback<HttpLetterRecvList>() {
            @Override
            public void onSuccess(int code, String message, HttpLetterRecvList data) {
                Observable.fromCallable(() -> storeLetters(data))
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(letters -> {
                            onLettersStored(letters);
                            onFetchDone(data != null && data.isMore == 1);
                        }, throwable -> {
                            Logger3.error(throwable, "store letters");
                            onFetchDone(false);
                        });
            }

            @Override
            public void onError(Throwable throwable) {
                onFetchDone(false);
            }
        });
    }

    private synchronized void onFetchDone(boolean more) {
        fetching = false;
        if (more || fetchAgain) {
            fetchAgain = false;
            fetchLetters();
        }
    }

    /** Stores the letters not stored yet and returns them; runs off the main thread. */
    private List<LetterMessage> storeLetters(HttpLetterRecvList data) {
        List<LetterMessage> letters = new ArrayList<>();
        if (data == null) {
            return letters;
        }
        if (!CollectionUtils.isEmpty(data.list)) {
            Set<String> serverIds = new HashSet<>();
            for (ServerLetterMessage serverMessage : data.list) {
                serverIds.add(serverMessage.msgId);
            }
            Set<String> stored = new HashSet<>(LetterMessageStore.queryExistingServerIds(serverIds));
            List<DBLetterMessage> rows = new ArrayList<>();
            for (ServerLetterMessage serverMessage : data.list) {
                if (!stored.add(serverMessage.msgId)) {
                    continue;
                }
                LetterMessage letter = toLetterMessage(serverMessage);
                DBLetterMessage row = LetterIdParser.toDBLetterMessage(letter);
                row.setRead_status(false);
                rows.add(row);
                letters.add(letter);
            }
            LetterMessageStore.insertMessages(rows);
        }
        if (!TextUtils.isEmpty(data.position)) {
            LetterSp.getInstance().setChatRecvPosition(data.position);
        }
        if (!TextUtils.isEmpty(data.reportBack)) {
            GroupLetterApi.reportBack(data.reportBack);
        }
        return letters;
    }

    /**
     * A received letter is numbered by its server id, which lies above the local numbers of sent
     * letters (below CHAT_SEND_MAX_ID).
     */
    private static LetterMessage toLetterMessage(ServerLetterMessage serverMessage) {
        LetterContent content = serverMessage.body == null ? new LetterContent() : new LetterContent(serverMessage.body);
        LetterMessage letter = new LetterMessage(serverMessage.type, content);
        letter.sessionId = serverMessage.skey;
        letter.messageServerId = serverMessage.msgId;
        long number;
        try {
            number = Long.parseLong(serverMessage.msgId);
        } catch (NumberFormatException e) {
            number = LetterConstants.CHAT_SEND_MAX_ID + (serverMessage.msgId.hashCode() & 0x7fffffffL);
        }
        letter.messageId = number;
        if (serverMessage.sender != null) {
            letter.fromUserId = serverMessage.sender.uId;
            letter.time = serverMessage.sender.time;
        }
        letter.toUserId = UserInfoSp.getInstance().getUid();
        if (!TextUtils.isEmpty(serverMessage.noText)) {
            letter.noText = serverMessage.noText;
        }
        return letter;
    }

    private void onLettersStored(List<LetterMessage> letters) {
        if (letters.isEmpty()) {
            return;
        }
        String current = LetterDbHelper.getCurrentSessionKey();
        List<LetterMessage> currentLetters = new ArrayList<>();
        for (LetterMessage letter : letters) {
            if (TextUtils.equals(current, letter.sessionId)) {
                currentLetters.add(letter);
            }
        }
        if (!currentLetters.isEmpty()) {
            AppEventBus.getDefault().post(new CurrentChatRecvMessageEvent(currentLetters));
        }
        AppEventBus.getDefault().post(new UpdateLetterSessionListEvent());
    }
}
