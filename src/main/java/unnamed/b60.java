/*
 * Filter that delegates to its callbacks: d supplies a Cursor per constraint, c converts a cursor
 * to text, and a receives a newly published cursor. Android's Filter runs performFiltering off the
 * main thread and publishResults on it.
 */
package unnamed;

import android.database.Cursor;
import android.widget.Filter;

public class b60 extends Filter {

    public a a;

    public b60(a callbacks) {
        a = callbacks;
    }


    @Override
    public CharSequence convertResultToString(Object obj) {
        return a.c((Cursor) obj);
    }

    @Override
    public Filter.FilterResults performFiltering(CharSequence constraint) {
        Cursor cursor = a.d(constraint);
        Filter.FilterResults filterResults = new Filter.FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }


    @Override
    public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        Cursor cursor = a.b();
        Object obj = filterResults.values;
        // Only a non-null cursor differing from b()'s current one is passed on, so a null result
        // or the same cursor again changes nothing.
        if (obj != null && obj != cursor) {
            a.a((Cursor) obj);
        }
    }

    public interface a {
        void a(Cursor cursor);

        Cursor b();

        CharSequence c(Cursor cursor);

        Cursor d(CharSequence charSequence);
    }
}
