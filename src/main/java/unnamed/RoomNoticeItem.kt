package unnamed

/**
 * One notice line in a room; RoomNoticeAdapter shows its text.
 */
class RoomNoticeItem(val text: CharSequence?)
