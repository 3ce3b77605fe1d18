/*
 * Reports the outcome of sending a message: its id and an error code.
 */
package unnamed

data class OutsideRoomMessageSendResultEvent(val msgid: Long, val errorCode: Int)
