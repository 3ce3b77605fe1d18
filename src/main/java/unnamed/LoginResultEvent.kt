/*
 * Carries the result of a login for one uid, with equality and hashing over both fields.
 */
package unnamed

class LoginResultEvent(val uid: Int, val success: Boolean) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is LoginResultEvent) return false
        if (uid != o.uid) return false
        return success == o.success
    }

    override fun hashCode(): Int {
        var result = uid
        // Multiplying by 31 mixes the uid in before the flag is added.
        result = 31 * result + success.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoginResultEvent(uid=$uid, success=$success)"
    }
}
