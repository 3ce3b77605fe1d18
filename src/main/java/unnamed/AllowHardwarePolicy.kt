/*
 * Gives every size and cache check the same answer: the allowHardware flag.
 */
package unnamed

internal class AllowHardwarePolicy(
  private val allowHardware: Boolean
) : SizeValidator {

  override fun isValidSize(size: Size2) = allowHardware

  override fun isCacheValid() = allowHardware
}
