/*
 * An open, empty subclass of the Kotlin standard library's indent helper class, adding no members.
 */
package unnamed

import kotlin.text.StringsKt__IndentKt

open class IndentUtils: StringsKt__IndentKt() {


}
