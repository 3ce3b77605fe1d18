/*
 * Declares a concrete subclass of BaseHttpPresenter with no members of its own.
 */
package unnamed

class DefaultImpl : BaseHttpPresenter()
