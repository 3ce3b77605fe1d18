package unnamed

/**
 * 五个值的函数
 */
interface ParamFunction5<P1, P2, P3, P4, P5, R> : BaseFunction<R> {

}
