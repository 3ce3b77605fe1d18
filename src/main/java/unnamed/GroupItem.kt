package unnamed

/**
 * A section title of the groups page; selected shows the create-group button beside it.
 */
class GroupItem(val text: String, val selected: Boolean)
