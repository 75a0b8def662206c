/*
 * Runs one of many unrelated tasks, selected by `kind` when the runner is executed. `target` and
 * `argument` are cast to the types that kind expects, so a mismatched pair throws
 * `ClassCastException` at run time. The tasks include applying thread settings before a runnable,
 * completing a future from a callable, a randomly delayed main-thread post, Firebase Messaging
 * calls, fingerprint login, line splitting for a text view, returning a barcode scan result with
 * an optional saved image, finishing a scheduled job, rethrowing a fragment strict-mode violation,
 * and handing a dependency provider to waiting consumers. The runner holds no state beyond its
 * three constructor values.
 */
package app.work

import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.YuvImage
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import android.text.SpannableStringBuilder
import android.util.Log
import android.webkit.WebView
import android.widget.TextView

import androidx.fragment.app.strictmode.Violation

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.p_2
import com.google.zxing.ResultMetadataType
import com.selrira.utils.DialogManager
import com.selrira.viewmodels.LoginFingerprintCallback
import com.selrira.viewmodels.LoginViewModel
import com.selrira.viewmodels.PinRequiredViewModel
import com.selrira.webviewproxy.WebViewCookieBridge
import app.activation.AppUserModel
import app.tagged.TaggedHolder

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Random
import java.util.concurrent.Callable

import kotlin.math.max

public class TaskRunner public constructor(
    public val target: Any,
    public val kind: Int,
    public val argument: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val executor = target as SupportedLanguages
                // The priority and the optional thread policy are applied to the current thread
                // before `argument` runs, so the runnable executes under them.
                Process.setThreadPriority(executor.priority)
                executor.threadPolicy?.let(StrictMode::setThreadPolicy)
                (argument as Runnable).run()
            }
            1 -> {
                val callable = target as Callable<*>
                val checker = argument as r5.c_2

                try {
                    val result = callable.call()
                    val future = checker.b as DelegatingFuture
                    // A null result is replaced by `p.f.g`, so the value passed on is never null.
                    val value = result ?: p.f.g
                    // `p.f.f_2.F` is called with null as the expected current value, and `p.f.c`
                    // runs only when that call returns true.
                    if (p.f.f_2.F(future, null, value)) p.f.c(future)
                } catch (error: Exception) {
                    // Any exception from the callable goes to the checker instead of escaping
                    // `run()`.
                    checker.O(error)
                }
            }
            2 -> {
                // On API 28 and above, the main-looper handler comes from `b1.j_2.a`. Below that,
                // a plain `Handler` is used.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    b1.j_2.a(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }

                // `Random().nextInt(max(1000, 1))` gives 0 to 999, so the post is delayed between
                // 5000 and 5999 ms.
                handler.postDelayed(
                    b1.g_2(argument as Context, 0),
                    (Random().nextInt(max(1000, 1)) + 5000).toLong(),
                )
            }
            3 -> com.google.firebase.messaging.k_2.a(argument as Intent)
            4 -> {
                val completion = argument as w3.g_2
                val messaging = target as FirebaseMessaging
                // The result goes to `completion.a`, and an exception from the call goes to
                // `completion.a.l`. Either way, nothing escapes `run()`.
                try {
                    completion.a(messaging.a())
                } catch (error: Exception) {
                    completion.a.l(error)
                }
            }
            5 -> {
                val completion = argument as w3.g_2
                val rpc = target as p_2
                try {
                    completion.a(rpc.b())
                } catch (error: Exception) {
                    completion.a.l(error)
                }
            }
            6 -> {
                val viewModel = target as LoginViewModel
                val user = argument as AppUserModel
                rb.a_2.a(arrayOf<Any>())

                // Fingerprint authentication only starts when neither a progress dialog nor an
                // alert is showing.
                if (!DialogManager.isProgressShowing() && !DialogManager.isAlertShowing()) {
                    val fingerprintCallback = viewModel.fingerprintHelper
                    fingerprintCallback.authenticate(
                        LoginFingerprintCallback(
                            viewModel,
                            user
                        ), String(user.passwordChars)
                    )
                }
            }
            7 -> {
                val viewModel = target as PinRequiredViewModel
                val user = argument as AppUserModel
                rb.a_2.a(arrayOf<Any>())
                viewModel.authenticateWithFingerprint(user)
            }
            8 -> {
                val textView = target as TextView
                val spannable = argument as SpannableStringBuilder
                // Splits the text into its laid-out lines, before and after the styled text is applied
                val before = ArrayList<String>()
                val text = textView.text.toString()
                var start = 0
                // Each line is the substring from the previous line's end up to `getLineEnd(i)`.
                // For example, "abcdef" wrapped after three characters gives "abc" and "def". On
                // an unlaid-out view, `lineCount` is 0, so the loop does not run.
                for (i in 0..<textView.lineCount) {
                    val end = textView.layout.getLineEnd(i)
                    before.add(text.substring(start, end))
                    start = end
                }
                textView.text = spannable
                val after = ArrayList<String>()
                val text2 = textView.text.toString()
                var start2 = 0
                for (i in 0..<textView.lineCount) {
                    val end = textView.layout.getLineEnd(i)
                    after.add(text2.substring(start2, end))
                    start2 = end
                }
                textView.text = spannable
            }
            9 -> WebViewCookieBridge.updateUrl(target as WebViewCookieBridge, argument as WebView)
            10 -> {
                val task = argument as Runnable
                val executor = target as d.m
                try {
                    // The `finally` block makes `executor.a()` run even when the task throws.
                    task.run()
                } finally {
                    executor.a()
                }
            }
            11 -> {
                val n = (target as TaggedHolder).value as n7.l_2
                // An image is built only when `n.d` is true. Otherwise `bitmap` stays null and the
                // result carries no image path.
                val bitmap = if (n.d) {
                    val image = (argument as n7.b_2).b
                    val yuv = image.a
                    val buffer = yuv.a
                    val w = yuv.b
                    val audio = Rect(0, 0, buffer, w)
                    val bos = ByteArrayOutputStream()
                    // `yuv.a` and `yuv.b` are used as width and height, and the whole frame is
                    // compressed to JPEG at quality 90.
                    YuvImage(
                        yuv.c, image.b, yuv.a, yuv.b, null,
                    ).compressToJpeg(audio, 90, bos)
                    val bitmap = BitmapFactory.decodeByteArray(
                        bos.toByteArray(), 0, bos.size(),
                        BitmapFactory.Options().apply { inSampleSize = 2 },
                    )
                    val rotation = image.c
                    // A nonzero rotation produces a new bitmap rotated by that many degrees. A
                    // rotation of zero keeps the decoded one.
                    if (rotation != 0) {
                        Bitmap.createBitmap(
                            bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                            Matrix().apply { postRotate(rotation.toFloat()) }, false,
                        )
                    } else {
                        bitmap
                    }
                } else {
                    null
                }

                var bitmapPath: String? = null
                if (bitmap != null) {
                    try {
                        // The image is written to a temporary file in the activity's cache
                        // directory at JPEG quality 100.
                        val file = File.createTempFile(
                            "barcodeimage",
                            ".jpg", n.a.cacheDir,
                        )
                        FileOutputStream(file).use {
                            bitmap.compress(
                                Bitmap.CompressFormat.JPEG,
                                100, it,
                            )
                        }
                        bitmapPath = file.getAbsolutePath()
                    } catch (error: IOException) {
                        Log.w("l", "Unable to create temporary file and store bitmap! $error")
                    }
                }

                val component = (argument as n7.b_2).a
                val intent = Intent("com.google.zxing.client.android.SCAN").apply {
                    addFlags(524288)
                    putExtra("SCAN_RESULT", component.a)
                    putExtra("SCAN_RESULT_FORMAT", component.d.toString())

                    // Raw bytes are attached only when they are present and non-empty.
                    component.b?.takeIf { it.isNotEmpty() }?.let {
                        putExtra("SCAN_RESULT_BYTES", it as ByteArray?)
                    }

                    // Each metadata entry is added only when present. Orientation is converted to
                    // an `Int`, and the error-correction level is added as a string.
                    component.e?.let { metadata ->
                        metadata[ResultMetadataType.UPC_EAN_EXTENSION]?.let {
                            putExtra(
                                "SCAN_RESULT_UPC_EAN_EXTENSION",
                                it.toString(),
                            )
                        }
                        (metadata[ResultMetadataType.ORIENTATION] as Number?)?.let {
                            putExtra(
                                "SCAN_RESULT_ORIENTATION",
                                it.toInt(),
                            )
                        }
                        (metadata[ResultMetadataType.ERROR_CORRECTION_LEVEL] as String?)?.let {
                            putExtra(
                                "SCAN_RESULT_ERROR_CORRECTION_LEVEL",
                                it,
                            )
                        }

                        (metadata[ResultMetadataType.BYTE_SEGMENTS] as Iterable<ByteArray?>?)?.let {
                            // Byte segments get keys numbered from 0, for example
                            // `SCAN_RESULT_BYTE_SEGMENTS_0`, then `_1`.
                            var i = 0
                            for (segment in it) {
                                putExtra(
                                    "SCAN_RESULT_BYTE_SEGMENTS_${i++}", segment,
                                )
                            }
                        }
                    }

                    if (bitmapPath != null) {
                        putExtra("SCAN_RESULT_IMAGE_PATH", bitmapPath)
                    }
                }

                // The result is set to OK with the built intent before `n.a()` is called.
                n.a.setResult(Activity.RESULT_OK, intent)
                n.a()
            }
            // Passing false to `jobFinished` tells the scheduler not to reschedule this job.
            12 -> (target as JobInfoSchedulerService).jobFinished(argument as JobParameters?, false)
            13 -> {
                val fragment = target as String
                val violation = argument as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragment", violation)
                // After logging, the violation is rethrown, so it propagates out of `run()` on
                // whatever thread runs this task.
                throw violation
            }
            14 -> (target as z.b_2).j(argument as Typeface?)
            15 -> {
                val container = target as z4.k_2
                val provider = argument as k5.a_2
                // Throws `IllegalStateException` unless `container.b` still holds the `z4.k_2.d`
                // marker, so a provider can be set only once.
                check(container.b === z4.k_2.d) { "provide() can be called only once." }
                // Under the container's lock, the pending handler is taken and cleared and the
                // provider is stored, all as one step. The handler itself is then called outside
                // the lock.
                val handler = synchronized(container) {
                    val current = container.a
                    container.a = null
                    container.b = provider
                    current
                }
                // The handler that waited for the dependency now receives its provider.
                handler!!.handle(provider)
            }
            else -> {
                val container = target as z4.j_2
                val provider = argument as k5.a_2
                // While `container.b` is null, providers queue in `container.a`. Once it is set,
                // each provider is resolved with `get()` right away and its value is added to
                // `container.b`.
                synchronized(container) {
                    if (container.b === null) {
                        container.a.add(provider)
                    } else {
                        container.b.add((provider).get())
                    }
                }
            }
        }
    }
}
