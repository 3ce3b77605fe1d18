/*
 * Acts as an abstract bridge that lets fragment transition code drive transition objects it only
 * sees as Object. Subclasses supply the abstract operations, such as targeting, merging,
 * epicenters and delayed start. The base class keeps the shared view-tree helpers.
 * addTransitionTargets and containsView collect views that carry a transition name.
 * getBoundsOnScreen turns a view's bounds into screen coordinates. captureTransitionNames and
 * swapSharedElementNames move names between outgoing and incoming shared elements and put them
 * back later. The remaining defaults report no seeking, and runTransition, which
 * setListenerForTransitionEnd calls, just runs the completion callback at once.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Transitions are passed as plain Object, so the base class never inspects them itself. Its
 * non-abstract methods are defaults that a subclass may override.
 */
@SuppressLint("UnknownNullness")
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public abstract class FragmentTransitionImpl {

    /**
     * Treats null the same as an empty list, so callers can test optional lists without a separate
     * null check.
     */
    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Appends newTarget and the named descendants of views added during this call, in
     * breadth-first order. Descent only goes through views that were added, so an unnamed group
     * stops the walk below it, and an unnamed newTarget adds nothing. Example: views=[A], named B
     * with children named C and unnamed D, where D holds named E; the list becomes [A, B, C] and E
     * is never reached.
     */
    public static void addTransitionTargets(List<View> views, View newTarget) {
        // The size before this call marks the boundary between the caller's entries and the ones
        // this call appends.
        int numNewTargets = views.size();
        // If newTarget is already among the original entries, the method returns without adding it
        // or scanning its children.
        if (containsView(views, newTarget, numNewTargets)) {
            return;
        }
        if (ViewCompat.getTransitionName(newTarget) != null) {
            views.add(newTarget);
        }
        // The loop bound re-reads views.size(), so children appended during the walk are scanned
        // in turn.
        for (int i = numNewTargets; i < views.size(); i++) {
            View view = views.get(i);
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int count = viewGroup.getChildCount();
                for (int childIndex = 0; childIndex < count; childIndex++) {
                    View child = viewGroup.getChildAt(childIndex);
                    // The duplicate check covers only the original entries, not children added
                    // earlier in this same call.
                    if (!containsView(views, child, numNewTargets) && ViewCompat.getTransitionName(child) != null) {
                        views.add(child);
                    }
                }
            }
        }
    }

    /**
     * Compares by identity (==), not equals, and only over the first numNewTargets entries. With
     * numNewTargets 0 it always returns false.
     */
    public static boolean containsView(List<View> views, View view, int numNewTargets) {
        for (int i = 0; i < numNewTargets; i++) {
            if (views.get(i) == view) {
                return true;
            }
        }
        return false;
    }

    /**
     * Delegates to runTransition with no start runnable. outFragment is passed in the inFragment
     * parameter position.
     */
    public void setListenerForTransitionEnd(@NonNull Fragment outFragment, @NonNull Object transition, @NonNull wt signal, @NonNull Runnable transitionCompleteRunnable) {
        runTransition(outFragment, transition, signal, null, transitionCompleteRunnable);
    }

    public abstract boolean canHandle(@NonNull Object transition);

    public abstract void excludeTargets(@Nullable Object transitionObject, @Nullable ArrayList<View> views, @Nullable ArrayList<View> targets);

    public abstract Object copyTransition(@Nullable Object transition);

    public abstract void addTarget(@NonNull Object transitionObject, @NonNull View view);

    public abstract void addTargets(@NonNull Object transitionObject, @NonNull ArrayList<View> views);

    public abstract void setSharedElementTargets(@NonNull Object transition, @NonNull View nonExistentView, @NonNull ArrayList<View> views);

    public abstract void beginDelayedTransition(@NonNull ViewGroup sceneRoot, @Nullable Object transition);

    /**
     * Defaults to false, so every transition counts as non-empty unless a subclass overrides this.
     */
    public boolean isTransitionEmpty(@NonNull Object transition) {
        return false;
    }

    public abstract Object wrapTransition(@Nullable Object transition);

    public abstract Object mergeTransitions(@Nullable Object transitionObject1, @Nullable Object transitionObject2, @Nullable Object sharedElementTransitionObject);

    public abstract Object mergeTransitionsSequential(@Nullable Object transitionObject1, @Nullable Object transitionObject2, @Nullable Object sharedElementTransitionObject);

    /**
     * The base version ignores both arguments and yields null, so callers must handle a null
     * result.
     */
    @Nullable
    public Object prepareTransition(@NonNull ViewGroup sceneRoot, @NonNull Object transition) {
        return null;
    }

    /**
     * No-op by default. The runnable is dropped and never run unless a subclass overrides this.
     */
    public void runAfterTransition(@NonNull Object transition, @NonNull Runnable runnable) {
    }

    public void resetTransition(@NonNull Object transition) {
    }

    public abstract void setTargets(@NonNull Object transitionObject, @NonNull View view, @NonNull ArrayList<View> views);

    public abstract void setTransitionSet(@NonNull Object transition, @Nullable Object enterTransition, @Nullable ArrayList<View> enterViews, @Nullable Object exitTransition, @Nullable ArrayList<View> exitViews, @Nullable Object sharedElementTransition, @Nullable ArrayList<View> sharedElementViews);

    public abstract void setEpicenterRect(@NonNull Object transitionObject, @NonNull Rect rect);

    public abstract void setEpicenterView(@NonNull Object transitionObject, @Nullable View view);

    /**
     * Builds the view's rectangle in screen pixels by walking up the parent chain. Each step
     * applies a view's matrix, adds its left/top offset inside its parent and subtracts the
     * parent's scroll. A detached view returns early and leaves epicenter with its previous value.
     */
    public void getBoundsOnScreen(View view, Rect epicenter) {
        if (!view.isAttachedToWindow()) {
            return;
        }
        RectF bounds = new RectF();
        // Starts from the view's own local bounds, (0, 0, width, height).
        bounds.set(0.0f, 0.0f, view.getWidth(), view.getHeight());
        // mapRect on a rotated or scaled rectangle gives the axis-aligned box that encloses the
        // result.
        view.getMatrix().mapRect(bounds);
        // Example: a 100x50 view at left 10, top 20 with an identity matrix becomes (10, 20, 110,
        // 70).
        bounds.offset(view.getLeft(), view.getTop());
        ViewParent parent = view.getParent();
        // The walk stops when the parent is no longer a View, which marks the top of the window's
        // hierarchy.
        while (parent instanceof View) {
            View parentView = (View) parent;
            // A scrolled parent shifts its children up and left, so its scroll is subtracted
            // before its own matrix and position are applied.
            bounds.offset(-parentView.getScrollX(), -parentView.getScrollY());
            parentView.getMatrix().mapRect(bounds);
            bounds.offset(parentView.getLeft(), parentView.getTop());
            parent = parentView.getParent();
        }
        int[] location = new int[2];
        // Shifts from root-view coordinates to screen coordinates using where the root view sits
        // on screen.
        view.getRootView().getLocationOnScreen(location);
        bounds.offset(location[0], location[1]);
        // Each edge is rounded to the nearest int, so for example 10.5 becomes 11.
        epicenter.set(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right), Math.round(bounds.bottom));
    }

    /**
     * No-op by default. Because supportsSeeking returns false here, a progress value has no
     * effect.
     */
    public void setTransitionProgress(@NonNull Object transitionObject, float progress) {
    }

    /**
     * Both branches return false. Logging at level 4 only adds an info message explaining why
     * seeking is unavailable.
     */
    public boolean supportsSeeking() {
        if (FragmentManager.isLoggingEnabled(4)) {
            Log.i("FragmentManager", "Older versions of AndroidX Transition do not support seeking. Add dependency on AndroidX Transition 1.5.0 or higher to enable seeking.");
            return false;
        }
        return false;
    }

    /**
     * The base version ignores the fragment, transition, signal and startRunnable. It runs
     * completeRunnable synchronously before returning.
     */
    public void runTransition(@NonNull Fragment inFragment, @NonNull Object transition, @NonNull wt signal, @Nullable Runnable startRunnable, @NonNull final Runnable completeRunnable) {
        completeRunnable.run();
    }

    /**
     * Records each shared element's transition name in list order and then clears it on the view.
     * Index i of the result therefore matches index i of sharedElementsIn, which is the alignment
     * swapSharedElementNames expects for inNames.
     */
    public ArrayList<String> captureTransitionNames(ArrayList<View> sharedElementsIn) {
        ArrayList<String> names = new ArrayList<>();
        int numSharedElements = sharedElementsIn.size();
        for (int i = 0; i < numSharedElements; i++) {
            View view = sharedElementsIn.get(i);
            // A null name is kept as a null entry so that positions stay aligned.
            names.add(ViewCompat.getTransitionName(view));
            ViewCompat.setTransitionName(view, null);
        }
        return names;
    }

    // Moves each outgoing view's transition name to the matching incoming view and restores all names before the next draw.
    public void swapSharedElementNames(View nonExistentView, ArrayList<View> sharedElementsOut, ArrayList<View> sharedElementsIn, ArrayList<String> inNames, Map<String, String> sharedElementNameMapping) {
        // sharedElementsOut and inNames are indexed with the same i as sharedElementsIn. Both must
        // therefore be at least as long as sharedElementsIn.
        int numSharedElements = sharedElementsIn.size();
        final ArrayList<String> outNames = new ArrayList<>();
        for (int i = 0; i < numSharedElements; i++) {
            View view = sharedElementsOut.get(i);
            String name = ViewCompat.getTransitionName(view);
            outNames.add(name);
            // An outgoing view with a null name keeps a null slot in outNames and is otherwise
            // skipped.
            if (name != null) {
                ViewCompat.setTransitionName(view, null);
                // The mapping runs from an outgoing name to a target name, and the incoming view
                // whose captured name equals that target receives the outgoing name. Example:
                // outgoing view "a", mapping a->b, inNames ["b"]; the incoming view is renamed
                // "a".
                String outName = sharedElementNameMapping.get(name);
                for (int j = 0; j < numSharedElements; j++) {
                    if (outName.equals(inNames.get(j))) {
                        ViewCompat.setTransitionName(sharedElementsIn.get(j), name);
                        // Only the first incoming view with a matching captured name is renamed.
                        break;
                    }
                }
            }
        }
        // Restoration waits for nonExistentView's next pre-draw callback, so the swapped names
        // stay in place until then. The callback reads both view lists and inNames when it runs,
        // so the caller must not change them in between.
        PreDrawHelper.add(nonExistentView, new Runnable() {
            @Override
            public void run() {
                // Restores every pair, null names included, so each view returns to its state
                // before the swap.
                for (int i2 = 0; i2 < numSharedElements; i2++) {
                    ViewCompat.setTransitionName(sharedElementsIn.get(i2), inNames.get(i2));
                    ViewCompat.setTransitionName(sharedElementsOut.get(i2), outNames.get(i2));
                }
            }
        });
    }
}
