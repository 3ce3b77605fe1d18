/*
 * Declares the callbacks an implementer receives during a nested scroll: whether to start one for
 * a given child, target and axes, its acceptance and stop, the consumed and unconsumed distances
 * after a scroll, and a pre-scroll step that receives the deltas along with a consumed array.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * <p>嵌套滚动的几个关键方法的必要参数，比如滚动条偏移距离、滚动方向、被嵌套的子view
 */

public interface NestedScrollHandler {
    boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes,
                                int type);
    
    void onNestedScrollAccepted(@NonNull View child, @NonNull View target,
                                int axes, int type);
    
    void onStopNestedScroll(@NonNull View target, int type);
    
    void onNestedScroll(@NonNull View target,
                        int dxConsumed, int dyConsumed,
                        int dxUnconsumed, int dyUnconsumed, int type);
    
    void onNestedPreScroll(@NonNull View target, int dx, int dy,
                           @NonNull int[] consumed, int type);
}
