/*
 * Keeps a callback dispatcher on each view under a tag and can fire these dispatchers for a whole
 * view subtree or only for direct children. It also offers a tag that marks a view as a pooling
 * container.
 */
@file:JvmName("PoolingContainers")

package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.children

@JvmField
val poolingContainerListenerHolderTag = R.id.pooling_container_listener_holder_tag
@JvmField
val isPoolingContainerTag = R.id.is_pooling_container_tag

/** Notifies the listener holders of this view and of every view below it. */
fun releaseAllViews(view: View) {
    // allViews includes the view itself and every descendant, so any view lacking a holder gets
    // one created here.
    view.allViews.forEach { child ->
        child.getPoolingContainerListenerHolder().invokeAll()
    }
}

/**
 * Covers direct children only, not this group itself or deeper descendants.
 */
fun ViewGroup.releaseChildren() {
    for (child in children) {
        child.getPoolingContainerListenerHolder().invokeAll()
    }
}

/**
 * Creates and stores a holder on first access, so later calls return the same instance.
 */
fun View.getPoolingContainerListenerHolder(): CallbackDispatcher {
    val listenerHolder = getTag(poolingContainerListenerHolderTag) as CallbackDispatcher?

    if (listenerHolder != null) return listenerHolder

    return CallbackDispatcher().also {
        setTag(poolingContainerListenerHolderTag, it)
    }
}

/**
 * Stores the flag as a boxed Boolean under its tag.
 */
fun View.setPoolingContainer(isPoolingContainer: Boolean) {
    setTag(isPoolingContainerTag, isPoolingContainer)
}
