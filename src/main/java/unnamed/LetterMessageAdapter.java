/*
 * Binds LetterMessage items into item_letter_message rows for a multitype list. Each row's rich
 * text view receives the message and its highlighted text, and tapping the row opens the message's
 * link in whichever activity ActivityTracker reports as active.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bramelix.yingsi.ActivityTracker;
import com.bramelix.yingsi.core.bo.letter.LetterContent;
import com.bramelix.yingsi.core.bo.letter.LetterMessage;
import com.bramelix.yingsi.ui.widget.spantextview.ChatRichTextView;
import com.ss.bytertc.R;

public class LetterMessageAdapter extends ItemViewBinder<LetterMessage, LetterMessageAdapter.LetterViewHolder> {

  @Override
  @NonNull
  public LetterViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
    final View contentView = layoutInflater.inflate(R.layout.item_letter_message, viewGroup, false);
    return new LetterViewHolder(contentView);
  }

  @Override
  public void onBindViewHolder(@NonNull LetterViewHolder viewHolder, @NonNull LetterMessage message) {
    viewHolder.richTextView.setLetterMessage(message);
    viewHolder.richTextView.setHighTextData(message.content.text, message.content.high);
    // The listener is replaced on every bind, so a recycled row opens the link of the message it
    // currently shows, not the one it first held.
    viewHolder.itemView.setOnClickListener(v-> openLetterLink(message, v));
  }

  private static void openLetterLink(LetterMessage message, View v) {
    LetterContent content = message.content;
    if (content == null) {
      return;
    }
    final String urlTo = content.urlTo;

    Activity activity = ActivityTracker.getActiveActivity();
    // Nothing happens when the link is empty or no activity is active. The tapped view v is not
    // used to find an activity.
    if (!TextUtils.isEmpty(urlTo) && activity != null) {
      AppLinkHelper.openUrl(activity, urlTo);
    }
  }


  public static class LetterViewHolder extends RecyclerView.ViewHolder {

    public final ChatRichTextView richTextView;

    public LetterViewHolder(View itemView) {
      super(itemView);
      richTextView = itemView.findViewById(R.id.text);
    }
  }
}
