/*
 * Extends ViewPager.i with a way to receive IndicatorOptions and to be told that the underlying
 * data changed.
 */
package unnamed

import androidx.viewpager.widget.ViewPager

interface IndicatorAdapter : ViewPager.i {
    /**
     * 设置属性
     *
     * @param options options
     */
    fun setIndicatorOptions(options: IndicatorOptions)

    /**
     * 通知数据发生变化
     */
    fun notifyDataChanged()
}
