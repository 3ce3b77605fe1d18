/*
 * Picks the TextClassifier for a TextView. A classifier set through setTextClassifier takes
 * precedence; otherwise the system classifier is looked up on each call. The nested helper asks
 * the view's Context for TextClassificationManager and falls back to TextClassifier.NO_OP when
 * that service is absent.
 */
package unnamed;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * 系统级别(26): 未设置分类器时使用操作系统自带的文本分类器
 */
public final class TextClassifierCompat {

    @NonNull
    public TextView textView;

    public TextClassifierCompat(@NonNull TextView view) {
        textView = vq2.g(view);
    }

    @Nullable
    public TextClassifier classifier;

    @RequiresApi(26)
    @NonNull
    public TextClassifier getTextClassifier() {
        // Null is not cached, so passing null to setTextClassifier later returns to the system
        // lookup.
        return classifier == null ? TextClassifierHelper.getSystemTextClassifier(textView) : classifier;
    }

    @RequiresApi(26)
    public void setTextClassifier(@Nullable TextClassifier classifier) {
        this.classifier = classifier;
    }

    @RequiresApi(26)
    public static final class TextClassifierHelper {

        @DoNotInline
        @NonNull
        public static TextClassifier getSystemTextClassifier(@NonNull TextView view) {
            TextClassificationManager manager =
                    view.getContext().getSystemService(TextClassificationManager.class);
            // getSystemService can return null, so NO_OP keeps the @NonNull result contract.
            if(manager != null) {
                return manager.getTextClassifier();
            } else {
                return TextClassifier.NO_OP;
            }
        }
    }

}
