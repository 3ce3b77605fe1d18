/*
 * Declares JobHandle as an interface extending k, with no members of its own.
 */
package unnamed

import kotlinx.coroutines.k

interface JobHandle : k
