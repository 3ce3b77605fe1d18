/*
 * Carries whether a logout succeeded; toString prints the name LogoutEvent, not LogoutEvent2.
 */
package unnamed

/**
 * 用户注销事件
 */
data class LogoutEvent2(val success: Boolean) {
    override fun toString(): String = "LogoutEvent(success=$success)"
}
