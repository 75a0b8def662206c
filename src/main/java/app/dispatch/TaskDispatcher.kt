package app.dispatch

import android.os.Handler
import android.os.Looper
import h0.TextMatcher
import r1.ActionTask
import r1.MainThreadCallback

/**
 * 	Holds a kind, a target and a flag. Depending on the constructor, the target is a
 * 	TextMatcher, a Handler on the main looper or a list of descriptors.
 */
class TaskDispatcher {
	@JvmField
	var mKind = 0
	@JvmField
	var mFallThrough: Boolean
	@JvmField
	val mTarget: Any?;

	/**
	 * Creates a TaskDispatcher of the given kind for the given target.
	 */
	constructor(target: Any?, fallThrough: Boolean, kind: Int) {
		mKind = kind
		mTarget = target
		mFallThrough = fallThrough
	}

	/**
	 * Creates TaskDispatcher by the specified TextMatcher.
	 */
	constructor(matcher: TextMatcher?, fallThroughIfNoMatch: Boolean) {
		mKind = MATCHER
		mFallThrough = fallThroughIfNoMatch
		mTarget = matcher
	}

	/**
	 * Creates a task dispatcher whose target is a Handler on the main looper.
	 */
	constructor() {
		mFallThrough = false
		mKind = HANDLER
		mTarget = Handler(Looper.getMainLooper(), MainThreadCallback(0))
	}

	/**
	 * Creates a TaskDispatcher for a list of descriptors.
	 *
	 * @param descriptors the list held as target
	 */
	constructor(descriptors: List<*>, fallThroughIfNoMatch: Boolean) {
		mKind = CHAIN
		mFallThrough = fallThroughIfNoMatch
		mTarget = descriptors
	}

	/**
	 * Returns whether this TaskDispatcher does fall through if its matcher gives no decision.
	 *
	 * @return the current fall-through flag
	 */
	val isFallThrough: Boolean
		get() = mFallThrough

	@Throws(IllegalArgumentException::class)
	fun matches(offset: Int, key: CharSequence?): Boolean {
		// Offset may equal key.length, leaving an empty remainder; a null key, a negative offset
		// or a larger offset throws.
		if ((key == null) || (offset < 0) || (key.length - offset < 0)) {
			throw IllegalArgumentException()
		}
		val matcher = mTarget as TextMatcher?
		if (matcher == null) {
			// no matcher: use the fall-through flag as result
			return isFallThrough
		}
		// A match result of 0 accepts and 1 rejects; any other value falls back to the
		// fall-through flag.
		return when (matcher.match(offset, key)) {
			0 -> true
			1 -> false
			else -> isFallThrough
		}
	}

	/**
	 * Runs the task directly unless a task is already running or forcePost is set;
	 * otherwise posts it to the handler.
	 */
	@Synchronized
	fun dispatch(cmd: ActionTask?, forcePost: Boolean) {
		if (mFallThrough || forcePost) {
			(mTarget as Handler).obtainMessage(1, cmd)
				.sendToTarget()
		} else {
			// Here the flag marks a task in progress. A dispatch made from execute on this thread
			// re-enters the lock, sees true and posts instead of nesting.
			mFallThrough = true
			cmd!!.execute()
			mFallThrough = false
		}
	}

	override fun toString(): String {
		return when (mKind) {
			// Kind 2 is set only through the general constructor.
			2 -> if (mFallThrough) ("FALL_THROUGH") else mTarget.toString()
			else -> super.toString()
		}
	}

	companion object {
		private const val MATCHER = 3
		private const val CHAIN = 4
		private const val HANDLER = 6
	}
}
