/*
 * Exposes a ChildList through Activatable; isActive always returns false.
 */
package unnamed

class ChildListWrapper(override val list: ChildList) : Activatable {
    override val isActive: Boolean
        get() {
            return false
        }

    override fun toString(): String {
        return super.toString()
    }
}
