package unnamed

/**
 * [RtmConfig] with every argument left at its default value.
 */
public object EmptyOptions : RtmConfig()
