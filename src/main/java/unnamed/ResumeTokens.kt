package unnamed

/**
 * NamedSymbol
 * resumeToken
 * @description 恢复Token
 */
@JvmField
internal val resumeToken = NamedSymbol("RESUME_TOKEN")
