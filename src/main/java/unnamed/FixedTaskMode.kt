/*
 * A TaskMode with a fixed mode value; starting does nothing.
 */
package unnamed

internal class FixedTaskMode(override val taskMode: Int):TaskMode{

    override fun onStart() {

    }

}
