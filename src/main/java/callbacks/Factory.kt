package callbacks

/**
 * Callback without arguments a property step calls when it ends outside the property chain.
 */
typealias Factory = () -> Unit
