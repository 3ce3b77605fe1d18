package unnamed;

import android.text.TextUtils;

import com.bramelix.yingsi.core.bo.SensitiveWordEntity;

import java.util.Collections;
import java.util.List;

/**
 * The sensitive-word list (comm/sensitive/words/list) and the filter that masks those words in
 * what a user types. The startup routine calls stop(), which drops the list held so far and loads
 * the current one.
 */
public class PushManager {

    private static volatile List<String> words = Collections.emptyList();

    public static void stop() {
        words = Collections.emptyList();
        AppApi.getSensitiveWords(new ApiCallback<SensitiveWordEntity>() {
            @Override
            public void onSuccess(int code, String message, SensitiveWordEntity data) {
                if (data != null && data.getList() != null) {
                    words = data.getList();
                }
            }
        });
    }

    /**
     * Each sensitive word in the text is replaced by as many '*' as it has characters.
     */
    public static String filterContent(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        for (String word : words) {
            if (!TextUtils.isEmpty(word) && text.contains(word)) {
                text = text.replace(word, new String(new char[word.length()]).replace('\0', '*'));
            }
        }
        return text;
    }
}
