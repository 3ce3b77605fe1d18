/*
 * Switches emoji processing on or off for one TextView by adding or removing an om0 input filter
 * and by wrapping or unwrapping its transformation method in tm0. The public methods all forward
 * to impl, which the constructor chooses. EnabledEmojiHelper changes the view at once.
 * GuardedEmojiHelper wraps one and, on every call, checks EmojiCompat.isConfigured(). Until
 * EmojiCompat is configured it passes inputs through unchanged and only records the enabled flag.
 * EmojiHelperBase just throws, so only its two subclasses are ever used as impl.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.emoji2.text.EmojiCompat;

public final class EmojiTextViewHelper {

    public final EmojiHelperBase impl;

    public EmojiTextViewHelper(@NonNull TextView textView, boolean expectInitializedEmojiCompat) {
        vq2.h(textView, "textView cannot be null");
        // Without the expectation that EmojiCompat is ready, every call is guarded by a
        // configuration check; otherwise the helper acts on the view directly.
        if (!expectInitializedEmojiCompat) {
            impl = new GuardedEmojiHelper(textView);
        } else {
            impl = new EnabledEmojiHelper(textView);
        }

    }

    public boolean isEnabled() {
        return impl.isEnabled();
    }

    public void setAllCaps(boolean allCaps) {
        impl.setAllCaps(allCaps);
    }

    public void setEnabled(boolean enabled) {
        impl.setEnabled(enabled);
    }

    @Nullable
    public TransformationMethod wrapTransformationMethod(
        @Nullable TransformationMethod transformationMethod) {
        return impl.wrapTransformationMethod(transformationMethod);
    }

    @NonNull
    public InputFilter[] getFilters(@NonNull InputFilter[] filters) {
        return impl.getFilters(filters);
    }

    @RequiresApi(19)
    public static class EnabledEmojiHelper extends EmojiHelperBase {
        public final TextView textView;
        public final om0 emojiFilter;
        public boolean enabled;//是否启用emoji

        public EnabledEmojiHelper(TextView textView) {
            this.textView = textView;
            // The helper starts enabled, but the constructor touches neither filters nor
            // transformation method; the view changes only through setEnabled, setAllCaps(true) or
            // callers applying getFilters and wrapTransformationMethod.
            enabled = true;
            emojiFilter = new om0(textView);
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public void setAllCaps(boolean useAllCaps) {
            // Passing true re-applies the wrapper, since enabling all caps on a TextView installs
            // its own transformation method; false leaves everything as is.
            if (useAllCaps) {
                updateTransformationMethod();
            }
        }

        @Override
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
            // Both the transformation method and the filters are recomputed so they match the new
            // flag.
            updateTransformationMethod();
            updateFilters();
        }

        public void updateTransformationMethod() {
            TransformationMethod transformationMethod =
                wrapTransformationMethod(textView.getTransformationMethod());
            textView.setTransformationMethod(transformationMethod);
        }

        public final void updateFilters() {
            InputFilter[] inputFilters = textView.getFilters();

            // adds or removes the emoji filter according to the enabled state
            inputFilters = getFilters(inputFilters);
            textView.setFilters(inputFilters);
        }

        @Nullable
        @Override
        public TransformationMethod wrapTransformationMethod(
            @Nullable TransformationMethod transformationMethod) {
            if (enabled) {
                return createTransformationMethod(transformationMethod);
            } else {
                return unwrapTransformationMethod(transformationMethod);
            }
        }

        @NonNull
        @Override
        public InputFilter[] getFilters(@NonNull InputFilter[] filters) {
            if (!enabled) {
                return removeEmojiFilters(filters);
            } else {
                return addEmojiFilter(filters);
            }
        }

        @NonNull
        public final InputFilter[] addEmojiFilter(@NonNull InputFilter[] filters) {
            // The check uses identity, so only this helper's own emojiFilter instance counts as
            // already present.
            int length = filters.length;
            // loop over all filters and see if the emoji filter is already part of it
            for (int i = 0; i < length; i++) {
                if (filters[i] == emojiFilter) {
                    return filters;
                }
            }

            // append the emoji filter
            InputFilter[] updated = new InputFilter[filters.length + 1];
            // Existing filters keep their order and the emoji filter goes last: 2 filters become
            // 3, with emojiFilter at index 2.
            System.arraycopy(filters, 0, updated, 0, length);
            updated[length] = emojiFilter;
            return updated;
        }

        @NonNull
        public final InputFilter[] removeEmojiFilters(@NonNull InputFilter[] filters) {
            // Any om0 instance is removed here, including one installed by another helper, unlike
            // addEmojiFilter's identity check.
            SparseArray<InputFilter> toBeRemoved = findEmojiFilters(filters);

            if (toBeRemoved.size() == 0) {
                return filters;
            }

            final int length = filters.length;
            // Example: 4 filters with om0 at indexes 1 and 3 give a new array of size 2 holding
            // the old entries 0 and 2 in order.
            InputFilter[] newArray = new InputFilter[filters.length - toBeRemoved.size()];
            int newIndex = 0;
            for (int oldIndex = 0; oldIndex < length; oldIndex++) {
                // A negative indexOfKey means the index was not marked for removal.
                if (toBeRemoved.indexOfKey(oldIndex) < 0) {
                    newArray[newIndex] = filters[oldIndex];
                    newIndex++;
                }
            }
            return newArray;
        }

        public final SparseArray<InputFilter> findEmojiFilters(@NonNull InputFilter[] filters) {
            // Keys are positions in the input array, which removeEmojiFilters uses to skip those
            // slots.
            SparseArray<InputFilter> list = new SparseArray<>(1);
            for (int index = 0; index < filters.length; index++) {
                // collect every om0 filter, not only this helper's own instance
                if (filters[index] instanceof om0) {
                    list.put(index, filters[index]);
                }
            }
            return list;
        }

        @Nullable
        public final TransformationMethod unwrapTransformationMethod(
            @Nullable TransformationMethod transformationMethod) {
            if (transformationMethod instanceof tm0) {
                // The wrapper is replaced by the method it holds, as returned by a().
                return ((tm0) transformationMethod).a();
            }
            return transformationMethod;
        }

        @NonNull
        public final TransformationMethod createTransformationMethod(
            @Nullable TransformationMethod transformationMethod) {
            // don't re-wrap
            if (transformationMethod instanceof tm0) {
                return transformationMethod;
            }

            // Password transformation methods are returned unwrapped, so emoji wrapping never
            // applies to masked text.
            if (transformationMethod instanceof PasswordTransformationMethod) {
                return transformationMethod;
            }

            // A null transformation method is also wrapped.
            return new tm0(transformationMethod);
        }

        @RestrictTo(RestrictTo.Scope.LIBRARY)
        public void setEnabledInternal(boolean enabled) {
            // Only the flag changes here; filters and transformation method stay as they are until
            // a later full update.
            this.enabled = enabled;
        }
    }

    @RequiresApi(19)
    public static class GuardedEmojiHelper extends EmojiHelperBase {
        public final EnabledEmojiHelper helper;

        public GuardedEmojiHelper(@NonNull TextView textView) {
            helper = new EnabledEmojiHelper(textView);
        }

        @Override
        public boolean isEnabled() {
            return helper.isEnabled();
        }

        @Override
        public void setAllCaps(boolean useAllCaps) {
            if (shouldSkip()) {
                return;
            }

            helper.setAllCaps(useAllCaps);
        }

        @Override
        public void setEnabled(boolean enabled) {
            if (shouldSkip()) {
                // EmojiCompat is not configured yet, so only the flag is stored
                helper.setEnabledInternal(enabled);
            } else {
                // Once EmojiCompat is configured, the full update runs and adjusts the view's
                // filters and transformation method.
                helper.setEnabled(enabled);
            }
        }

        @Nullable
        @Override
        public TransformationMethod wrapTransformationMethod(
            @Nullable TransformationMethod transformationMethod) {
            if (shouldSkip()) {
                return transformationMethod;
            }

            return helper.wrapTransformationMethod(transformationMethod);
        }

        @NonNull
        @Override
        public InputFilter[] getFilters(@NonNull InputFilter[] filters) {
            if (shouldSkip()) {
                return filters;
            }

            return helper.getFilters(filters);
        }

        public final boolean shouldSkip() {
            // This is evaluated on each call, so the guarded helper starts acting as soon as
            // EmojiCompat becomes configured.
            return !EmojiCompat.isConfigured();
        }
    }

    public static class EmojiHelperBase {

        public boolean isEnabled() {
            // throw null raises a NullPointerException; these bodies exist only to be overridden.
            throw null;
        }

        public void setAllCaps(boolean useAllCaps) {
            throw null;
        }

        public void setEnabled(boolean enabled) {
            throw null;
        }

        @Nullable
        public TransformationMethod wrapTransformationMethod(
            @Nullable TransformationMethod transformationMethod) {
            throw null;
        }

        @NonNull
        public InputFilter[] getFilters(@NonNull InputFilter[] filters) {
            throw null;
        }
    }
}
