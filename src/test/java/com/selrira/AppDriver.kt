package com.selrira

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.hardware.biometrics.BiometricManager
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.budiyev.android.codescanner.CodeScanner
import engine.Server
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.time.Duration

/**
 * Not a test: starts the app as Android does (TrustedApplication, then MainActivity launched) and
 * follows the script in -Ddrive, commands separated by ';':
 *   click:ID (or a view's text)  type:ID=TEXT ($CODE = the last issued code)  back  wait  dump  shot:FILE.png
 *   issue:TENANT/USER  transaction:USER=TEXT  camera:FILE.png (a frame for the screen's scanner)
 *   allow (answers the pending permission request with "Allow")  longclick:ID  idle:SECONDS (app time passes)
 * Notification and location permissions are granted before the start; the camera is asked for.
 * -Dapp.prefs=FILE keeps the app's preferences across runs (-Dengine.state=FILE the engine's).
 * The device has no fingerprint hardware (-Dfingerprint gives it one: finger:ok|fail|ERRORCODE answers the prompt)
 * and an Android Keystore stand-in (keystore.AndroidKeyStore).
 * mvn -B test -Dtest=AppDriver -Ddrive='wait;dump;shot:target/splash.png'
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppDriver {
    private var code = ""

    @After
    fun stopKoin() = GlobalContext.stopKoin()

    @Test
    fun drive() {
        val script = System.getProperty("drive").orEmpty()
        keystore.AndroidKeyStore.install()
        // The public IP lookup goes to this machine (-Dip.lookup.url=... picks the server).
        if (System.getProperty("ip.lookup.url") == null) System.setProperty("ip.lookup.url", "http://localhost:9/")
        // A device without fingerprint hardware (the app falls back to the PIN), or with one under -Dfingerprint (finger: touches it).
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).setCanAuthenticate(System.getProperty("fingerprint") != null)
        if (System.getProperty("robolectric.logging") != null) timber.log.Timber.plant(timber.log.Timber.DebugTree())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        keepPrefs(load = true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun view(name: String): View {
            val id = activity.resources.getIdentifier(name, "id", activity.packageName)
            // A shown dialog is on top of the screen, so it is searched first.
            val windows = ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().map { it.window!!.decorView } +
                activity.window.decorView
            return windows.firstNotNullOfOrNull { w -> visible(w) { id != 0 && it.id == id } }
                ?: windows.firstNotNullOfOrNull { w -> visible(w) { it is TextView && it.text.toString() == name } }
                ?: windows.firstNotNullOfOrNull { w -> visible(w) { it.contentDescription?.toString() == name } }
                ?: error("no view $name")
        }
        for (cmd in script.split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            val verb = cmd.substringBefore(':')
            val arg = cmd.substringAfter(':', "").replace("\$CODE", code)
            when (verb) {
                "click" -> hit(activity, view(arg)) { it.isClickable }.performClick()
                "longclick" -> hit(activity, view(arg)) { it.isLongClickable }.performLongClick()
                "idle" -> repeat(arg.toInt()) {
                    Server.advanceClock(1)
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                }
                "type" -> (view(arg.substringBefore('=')) as EditText).setText(arg.substringAfter('='))
                "back" -> @Suppress("DEPRECATION") activity.onBackPressed()
                "allow" -> {
                    val request = shadowOf(activity).lastRequestedPermission ?: error("no permission request")
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
                    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
                    // Answered: Android takes the next request from here on.
                    android.app.Activity::class.java.getDeclaredField("mHasCurrentPermissionsRequest").apply { isAccessible = true }.set(activity, false)
                }
                "wait" -> waitIdle()
                "finger" -> when (arg) {
                    "ok" -> { // Robolectric's prompt answers without the CryptoObject a real one hands back unlocked: hand it back.
                        val prompt = ViewModelProvider(activity)[Class.forName("androidx.biometric.BiometricViewModel").asSubclass(ViewModel::class.java)]
                        fun call(name: String, vararg args: Any?) = prompt.javaClass.declaredMethods.first { it.name == name }.apply { isAccessible = true }.invoke(prompt, *args)
                        call("setAuthenticationResult", BiometricPrompt.AuthenticationResult::class.java.declaredConstructors[0].apply { isAccessible = true }
                            .newInstance(call("getCryptoObject"), BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC))
                    }
                    "fail" -> ShadowBiometricPrompt.failCurrentSessionOnce()
                    else -> ShadowBiometricPrompt.authenticateCurrentSessionWithError(arg.toInt(), "error $arg")
                }
                "dump" -> {
                    dump(activity.window.decorView, 0)
                    ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { dump(it.window!!.decorView, 1) }
                    ShadowToast.getTextOfLatestToast()?.let { println("DRIVER toast \"$it\"") }
                }
                "shot" -> shot(activity.window.decorView, ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView, arg)
                "issue" -> {
                    code = Server.issueActivationCode(arg.substringBefore('/'), arg.substringAfter('/')).code()
                    println("DRIVER issued code $code")
                }
                "transaction" -> Server.queueTransaction(arg.substringBefore('='), arg.substringAfter('='), 120)
                "camera" -> {
                    val bytes = File(arg).readBytes()
                    val frame = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: error("no image $arg")
                    val scanner = scanner(activity.supportFragmentManager) ?: error("no scanner on this screen")
                    println("DRIVER scanner took the frame: ${scanner.scanImage(frame)}")
                }
                else -> error("unknown command $verb")
            }
            shadowOf(Looper.getMainLooper()).idle()
            println("DRIVER did $cmd")
        }
        keepPrefs(load = false)
    }

    /** -Dapp.prefs=FILE keeps the app's preferences (strings and booleans) across runs: read before the activity starts, written at the end. */
    private fun keepPrefs(load: Boolean) {
        val file = File(System.getProperty("app.prefs") ?: return)
        val prefs = RuntimeEnvironment.getApplication().run { getSharedPreferences(packageName + "_preferences", 0) }
        if (!load) return ObjectOutputStream(FileOutputStream(file)).use { it.writeObject(HashMap(prefs.all)) }
        if (!file.exists()) return
        val edit = prefs.edit()
        (ObjectInputStream(file.inputStream()).use { it.readObject() } as Map<*, *>).forEach { (k, v) ->
            if (v is Boolean) edit.putBoolean("$k", v) else edit.putString("$k", "$v")
        }
        edit.commit()
    }

    /** Runs the main looper until it and the app's background work stay quiet (at most 3 s of app time). */
    private fun waitIdle() {
        val looper = shadowOf(Looper.getMainLooper())
        var quiet = 0
        var advanced = 0L
        while (quiet < 5) {
            looper.idle()
            Thread.sleep(50)
            val next = looper.nextScheduledTaskTime.toMillis() - android.os.SystemClock.uptimeMillis()
            if (!looper.isIdle) {
                quiet = 0
            } else if (looper.nextScheduledTaskTime != Duration.ZERO && next <= 1000 && advanced < 3000) {
                looper.idleFor(Duration.ofMillis(next.coerceAtLeast(1)))
                advanced += next
                quiet = 0
            } else {
                quiet++
            }
        }
    }

    /** What a finger on the view hits: the view itself or the nearest clickable view holding it (a touch on the screen is a user interaction). */
    private fun hit(activity: MainActivity, v: View, takes: (View) -> Boolean): View {
        if (v.rootView == activity.window.decorView) activity.onUserInteraction()
        return generateSequence(v) { it.parent as? View }.firstOrNull(takes) ?: v
    }

    /** The topmost visible view that matches (by id, or by its text for views without an id). */
    private fun visible(v: View, match: (View) -> Boolean): View? {
        if (v.visibility != View.VISIBLE) return null
        if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) visible(v.getChildAt(i), match)?.let { return it }
        return if (match(v)) v else null
    }

    /** The code scanner the shown screen holds (its qrCodeScanner field). */
    private fun scanner(fm: FragmentManager): CodeScanner? {
        for (f: Fragment in fm.fragments.filter { it.isVisible }) {
            f.javaClass.declaredFields.firstOrNull { it.type == CodeScanner::class.java }?.let {
                it.isAccessible = true
                return it.get(f) as CodeScanner
            }
            scanner(f.childFragmentManager)?.let { return it }
        }
        return null
    }

    /** The screen, with a shown dialog drawn centred over it. */
    private fun shot(root: View, dialog: View?, file: String) {
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        root.draw(canvas)
        if (dialog != null) {
            canvas.drawARGB(0x80, 0, 0, 0)
            canvas.translate((root.width - dialog.width) / 2f, (root.height - dialog.height) / 2f)
            dialog.draw(canvas)
        }
        File(file).absoluteFile.parentFile?.mkdirs()
        FileOutputStream(File(file)).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("DRIVER screenshot ${root.width}x${root.height} -> $file")
    }

    /** A web view's URL and, for a page of the app's assets, the text it shows (nothing for a missing file). */
    private fun page(w: WebView): String {
        val url = shadowOf(w).lastLoadedUrl ?: return ""
        val asset = url.substringAfter("file:///android_asset/", "")
        if (asset.isEmpty()) return " url=\"$url\""
        val html = runCatching { w.context.assets.open(asset).reader().readText() }.getOrDefault("")
        return " url=\"$url\" page=\"" + html.replace(Regex("(?s)<head>.*</head>|<[^>]*>"), " ").replace(Regex("\\s+"), " ").trim() + "\""
    }

    private fun dump(v: View, depth: Int) {
        if (v.visibility == View.GONE) return
        val name = if (v.id != View.NO_ID) try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "?" } else ""
        val text = if (v is TextView) " text=\"${v.text}\"" + (v.error?.let { " error=\"$it\"" } ?: "") else if (v is WebView) page(v) else ""
        println("DRIVER " + "  ".repeat(depth) + v.javaClass.simpleName + (if (name.isNotEmpty()) " #$name" else "") + text +
            " [${v.left},${v.top},${v.right},${v.bottom}]" + if (v.visibility != View.VISIBLE) " (hidden)" else "")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
