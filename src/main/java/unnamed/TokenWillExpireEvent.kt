package unnamed

/**
 * The room token is about to expire; it carries no data.
 */
class TokenWillExpireEvent
