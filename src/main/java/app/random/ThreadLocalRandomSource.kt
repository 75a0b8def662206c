/*
 * Supplies the Random held in randomHolder, cast from whatever its get() returns.
 */
package app.random

import java.util.Random

class ThreadLocalRandomSource : RandomSource() {
    @JvmField
    val randomHolder = RandomThreadLocal(0)

    override fun getRandom(): Random {
        return randomHolder.get() as Random
    }
}
