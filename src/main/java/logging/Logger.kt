package logging

import timber.log.Timber

/**
 * The app's log facade; every level hands on to Timber. The arguments are joined with spaces.
 */
object Logger {
    @JvmStatic
    fun debug(vararg objs: Any?) = Timber.d(text(objs))

    @JvmStatic
    fun d(vararg objs: Any?) = debug(*objs)

    @JvmStatic
    fun log(vararg objs: Any?) = debug(*objs)

    @JvmStatic
    fun logDebug(vararg objs: Any?) = debug(*objs)

    @JvmStatic
    fun trace(vararg objs: Any?) = Timber.v(text(objs))

    @JvmStatic
    fun info(vararg objs: Any?) = Timber.i(text(objs))

    @JvmStatic
    fun error(vararg objs: Any?) = Timber.e(text(objs))

    @JvmStatic
    fun e(vararg objs: Any?) = error(*objs)

    @JvmStatic
    fun logError(vararg objs: Any?) = error(*objs)

    val forest: Logger
        get() = this

    private fun text(objs: Array<out Any?>): String = objs.joinToString(" ")
}
