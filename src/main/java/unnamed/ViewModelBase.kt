/*
 * Abstract base that adds nothing to BaseNode and serves as a common parent type.
 */
package unnamed

abstract class ViewModelBase : BaseNode()
