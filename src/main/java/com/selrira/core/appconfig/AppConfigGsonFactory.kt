/*
 * Supplies a new default Gson instance each time the object is invoked.
 */
package com.selrira.core.appconfig

import com.google.gson.Gson

internal object AppConfigGsonFactory : () -> Gson {
    override fun invoke() = Gson()
}
