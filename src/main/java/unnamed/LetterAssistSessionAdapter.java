package unnamed;

import com.bramelix.yingsi.core.bo.letter.LetterMessage;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The letters of the assistant session: each letter as rich text that opens its link.
 */
public class LetterAssistSessionAdapter extends MultiTypeAdapter {

    public LetterAssistSessionAdapter() {
        register(LetterMessage.class, new LetterMessageAdapter());
    }
}
