package logging

/**
 * Gives callers the shared log facade as `LoggerHolder.logger`.
 */
object LoggerHolder {
    @JvmField
    val logger: Logger = Logger
}
