package unnamed

/**
 * Loader 接口定义加载资源的接口
 *
 * @param[T] 加载器的输入参数类型
 * @param[V] 加载后输出的类型
 */
interface Loader<T, V> {

    /**
     * 加载资源
     */
    fun load(data: T, options: ImageOptions): V?
}
