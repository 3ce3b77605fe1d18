package unnamed;

import androidx.annotation.NonNull;

/**
 * View Binder 解析器
 */
public interface ViewBinderResolver<T> {
    /**
     * 解析 ViewBinder 类
     *
     * @param position 位置
     * @param item     数据
     * @return ViewBinder类
     */
    @NonNull
    Class<? extends ItemBinder<T, ?>> resolveBinderClass(int position, @NonNull T item);
}
