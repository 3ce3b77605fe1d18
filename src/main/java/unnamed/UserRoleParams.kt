package unnamed

/**
 * roleType 1 broadcasts (the user is seen and heard), 2 only watches. latency is the audience's
 * latency level (1 low, 2 ultra low).
 */
data class UserRoleParams(val roleType: Int, val latency: Int = 1)
