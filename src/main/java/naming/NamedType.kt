/*
 * String form and hash both come from the simple class name.
 */
package naming

abstract class NamedType {
    final override fun hashCode() = toString().hashCode()
    final override fun toString() = this::class.simpleName!!
}
