/*
 * Limits input to integers no larger than MAX_VALUE, judged on the text as it would read after
 * each edit.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

public class MaxValueInputFilter implements InputFilter {

    //最大值大小
    public int MAX_VALUE;

    public MaxValueInputFilter(int maxValue) {
        MAX_VALUE = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            StringBuilder sb = new StringBuilder(dest);
            sb = sb.replace(dstart, dend, source.subSequence(start, end).toString());
            // With MAX_VALUE 100, text 10 plus a typed 5 gives 105, so the empty string below
            // drops the 5; null keeps the edit.
            if (Integer.parseInt(sb.toString()) <= MAX_VALUE) {
                return null;
            }
        } catch (NumberFormatException exp) {
            // 无法解析为数字时同样拒绝输入
        }
        return "";
    }
}
