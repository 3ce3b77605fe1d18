/*
 * Every registered observer is wrapped in a PendingObserver whose flag setValue raises just before
 * dispatch. As a result, an observer only hears values set after it subscribed, and hears each of
 * them once. The set maps user observers to their wrappers, and subscribing the same observer
 * again does nothing. removeObserver accepts either a wrapper or the user's own observer.
 */
package unnamed

import androidx.collection.ArraySet
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 单次发送的 [MutableLiveData]。
 *
 * 1. 只有订阅之后设置的值才会通知给订阅者
 * 2. 同一个订阅者多次订阅，只保留第一次的订阅
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * Wrappers now registered with the parent LiveData; subscription looks them up by the identity
     * of the wrapped observer.
     */
    private val observers = ArraySet<PendingObserver<in T>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // 同一个订阅者只订阅一次，避免多次订阅
        val ob = observers.find {
            it.observer === observer
        }

        if (ob == null) {
            val pOb = PendingObserver(observer)
            observers.add(pOb)
            super.observe(owner, pOb)
        }
    }

    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        val ob = observers.find {
            it.observer === observer
        }

        if (ob == null) {
            val pOb = PendingObserver(observer)
            observers.add(pOb)
            super.observeForever(pOb)
        }
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        @Suppress("UNCHECKED_CAST")
        if (observer is PendingObserver<*> && observers.remove(observer as PendingObserver<in T>)) {
            super.removeObserver(observer)
        } else {
            // 可能是外层用户直接传了传入的 [observer]
            val iterator = observers.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (next.observer == observer) {
                    iterator.remove()
                    super.removeObserver(next)
                    break;
                }
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        // The flag is raised on every wrapper before dispatch. So the value LiveData replays to a
        // new subscriber, or to an owner that becomes active again, finds the flag down and is
        // dropped.
        observers.forEach {
            it.markPending()
        }
        super.setValue(value)
    }

    private class PendingObserver<T>(val observer: Observer<in T>) : Observer<T> {
        private var pending = false

        override fun onChanged(value: T) {
            // The flag is cleared before forwarding, so each setValue reaches an observer at most
            // once.
            if (pending) {
                pending = false
                observer.onChanged(value)
            }
        }

        fun markPending() {
            pending = true
        }
    }
}
