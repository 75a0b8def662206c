package callbacks

/**
 * One-argument result callback the handlers and screens pass around (a start or delete result
 * event, the stored user data text, a status). Observers wrap it as a Kotlin function.
 */
typealias ButtonActionCallback = (Any?) -> Unit
