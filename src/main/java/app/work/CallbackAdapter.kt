/*
 * Implements several callback interfaces in one class, and the constructor's `kind` picks which
 * branch each method runs, so one instance only acts meaningfully for the kinds its caller
 * expects. The methods cover fragment dispatch, device and app facts returned as strings, executor
 * and registrar lookup, SQLite result handling, a constant reply and window-inset padding. The
 * methods share no state beyond `kind`, and they can be called in any order.
 */
package app.work

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.util.Base64
import android.view.View

import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.concurrent.UiExecutor
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.messaging.FirebaseMessagingRegistrar

import g1.o_2
import g1.p_2

import j0.q_2
import j0.t1_2

import t4.y_2

public class CallbackAdapter public constructor(
    public val kind: Int,
) : z4.c_2,
    w3.a_2,
    q_2,
    p_2,
    y_2,
    w2.h_2 {
    /**
     * Kinds 8 to 11 each call a different method on `fragment`, and any other kind calls `f()`.
     * For example, kind 10 calls `d(cancellable)`, while kind 0 falls through to `f()`.
     */
    override fun a(fragment: o_2, cancellable: androidx.transition.d_2) {
        when (kind) {
            8 -> fragment.a(cancellable)
            9 -> fragment.e(cancellable)
            10 -> fragment.d(cancellable)
            11 -> fragment.b()
            else -> fragment.f()
        }
    }

    /**
     * Returns an empty string, never null, whenever a value is missing. Kinds 19 and 20 give SDK
     * numbers, kind 21 gives a form-factor label, and any other kind gives the installer package
     * name passed through `FirebaseCommonRegistrar.a`.
     */
    fun getEnvironmentInfo(context: Context): String =
        when (kind) {
            19 -> context.applicationInfo?.targetSdkVersion?.toString().orEmpty()
            20 -> context.applicationInfo?.minSdkVersion?.toString().orEmpty()
            21 -> {
                // The first matching feature wins. A device that reports both the television and
                // the watch features yields "tv".
                when {
                    context.packageManager.hasSystemFeature("android.hardware.type.television") -> "tv"
                    context.packageManager.hasSystemFeature("android.hardware.type.watch") -> "watch"
                    context.packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
                    // The SDK check comes first and short-circuits, so the embedded feature is
                    // only queried on API 26 and above.
                    Build.VERSION.SDK_INT >= 26 && context.packageManager.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
                    else -> ""
                }
            }

            else -> context.packageManager.getInstallerPackageName(context.packageName)
                ?.let(FirebaseCommonRegistrar::a).orEmpty()
        }

    /**
     * Kinds 0 to 3 return shared executors. Kinds 4, 6 and 14 delegate to a registrar's factory
     * with `callbacks`. Every other kind builds an `r5.b_2` from a set looked up through
     * `callbacks`.
     */
    override fun e(callbacks: androidx.recyclerview.widget.b_2) =
        when (kind) {
            0 -> ExecutorsRegistrar.a.get()
            1 -> ExecutorsRegistrar.c.get()
            2 -> ExecutorsRegistrar.b.get()
            3 -> UiExecutor.INSTANCE
            4 -> TransportRegistrar.a(callbacks)
            6 -> FirebaseMessagingRegistrar.a(callbacks)
            14 -> FirebaseInstallationsRegistrar.a(callbacks)
            else -> {
                val set = callbacks.g(z4.m.a(r5.a_2::class.java))
                // Lazily created shared registrar, double-checked under the class lock
                var registrar = r5.c_2.c
                if (registrar == null) {
                    synchronized(r5.c_2::class.java) {
                        // The value is read again inside the lock because another thread may have
                        // set it after the first check. Without this second read, two instances
                        // could be created.
                        registrar = r5.c_2.c
                        if (registrar == null) {
                            registrar = r5.c_2(0)
                            r5.c_2.c = registrar
                        }
                    }
                }
                r5.b_2(set, registrar)
            }
        }

    override fun c(result: Any?): Any =
        when (kind) {
            17 -> {
                // Kind 17 expects an open database as `result`.
                val database = result as SQLiteDatabase
                val list = ArrayList<Any>()

                // The join yields one row per event, and `distinct` collapses these to one row per
                // transport context. Contexts with no events are left out.
                database.rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf(),
                ).use { cursor ->
                    while (cursor.moveToNext()) {
                        list.add(
                            p2.i_2.a().apply {
                                D(cursor.getString(1))
                                c = z2.a_2.b(cursor.getInt(2))
                                // Null extras leave `b` null. Otherwise the stored text is
                                // Base64-decoded into bytes.
                                b = cursor.getString(3)?.let {
                                    Base64.decode(it, 0)
                                }
                            }.j(),
                        )
                    }
                }

                // The list is empty when no context has events.
                list
            }

            else -> (result as Cursor).count > 0
        }

    override fun b(variable: w3.l_2?): Any = 403

    /**
     * Pads the view by the four inset values and returns the incoming `insets` object unchanged.
     */
    override fun i(v: View, insets: t1_2): t1_2 {
        // 7 selects the system bar insets
        val insets2 = insets.a.f(7)
        v.setPadding(
            insets2.a, insets2.b, insets2.c, insets2.d,
        )
        return insets
    }
}
