/*
 * Gathers static helpers for several unrelated jobs on the companion of an abstract class. The
 * jobs are TextView layout and typography on older platforms, key-event and action-mode routing,
 * reading and writing font files, loading a Glide module by class name, and building Kotlin
 * reflection descriptors. Many methods are integer-keyed dispatchers: each compares an opcode with
 * fixed values, runs one reflective, string or debugger query on an untyped args array, and
 * returns null for any other opcode. The only shared state is four companion fields.
 * dispatchKeyEventCompat fills them lazily on its first pre-28 call and then reuses them, so each
 * lookup runs at most once.
 */
package com.bumptech.glide

import app.biometric.IndexedValues
import android.app.ActionBar
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Debug
import android.os.StrictMode
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.util.SparseArray
import android.view.ActionMode
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.TextView
import f9.v_2
import g8.Tracker
import j0.o0_2
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.GenericDeclaration
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.reflect.KVariance
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.d0_2
import kotlin.reflect.jvm.internal.impl.descriptors.s0_2
import kotlin.reflect.jvm.internal.impl.descriptors.y_2
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException
import kotlin.reflect.jvm.internal.impl.protobuf.w_2
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.g0_2
import kotlin.reflect.jvm.internal.impl.types.k0_2
import kotlin.reflect.jvm.internal.impl.types.l0_2
import kotlin.reflect.jvm.internal.impl.types.q0_2
import kotlin.reflect.jvm.internal.impl.types.r0_2
import kotlin.reflect.jvm.internal.p0_2
import kotlin.reflect.jvm.internal.q_2
import p0.i_2
import p0.m
import p0.n_2
import p0.p_2
import unnamed.RuntimeSupport

/**
 * Abstract base that implements i_2 and leaves only clean to subclasses; every helper below is a
 * static member of the companion and needs no instance.
 */
abstract class CompatUtils : i_2 {

    @Throws(SSLPeerUnverifiedException::class)
    abstract fun clean(hostname: String, chain: List<*>): List<*>

    companion object {

        // Becomes true after the first attempt to find onMenuKeyEvent, whether or not it was
        // found, so that reflective search is never repeated.
        @JvmField
        var onMenuKeyEventLookedUp = false

        // Holds the result of that one lookup; it stays null when the action bar class has no such
        // public method, and the menu-key path is then skipped.
        @JvmField
        var onMenuKeyEventMethod: Method? = null

        // Becomes true after the first attempt to read Dialog's private key-listener field, so a
        // missing field is not searched for on every key event.
        @JvmField
        var dialogListenerLookedUp = false

        // The Dialog field found by that one lookup, already made accessible; it stays null if the
        // field does not exist.
        @JvmField
        var dialogOnKeyListenerField: Field? = null

        // Builds the text-measuring parameters for a TextView. From API 28 it hands the view to
        // n_2.c and wraps the result. Below that it assembles the paint, direction heuristic,
        // break strategy and hyphenation frequency itself.
        @JvmStatic
        fun getTextDirectionHeuristic(textView: TextView): h0.e {
            val api = Build.VERSION.SDK_INT
            if (api >= 28) {
                return h0.e(n_2.c(textView))
            }
            // A new TextPaint built from the view's paint, so the returned parameters carry a
            // separate copy of the paint settings.
            val textPaint = TextPaint(textView.paint)
            val breakStrategy = p0.l_2.a(textView)
            val hyphenationFrequency = p0.l_2.d(textView)
            val textDirectionHeuristic: TextDirectionHeuristic
            // Password fields always measure left to right, whatever the view's text direction
            // says.
            if (textView.transformationMethod is PasswordTransformationMethod) {
                textDirectionHeuristic = TextDirectionHeuristics.LTR
            } else if (api >= 28 && (textView.inputType and 0xf) == 3) {
                // The first code point of the first string from n_2.b decides the direction.
                // Directionality values 1 and 2 (Character's right-to-left and Arabic
                // right-to-left classes) choose RTL; any other value chooses LTR.
                val directionality: Byte = Character.getDirectionality(
                    n_2.b(m.a(textView.textLocale))[0].codePointAt(0)
                )
                textDirectionHeuristic =
                    if (directionality.toInt() != 1 && directionality.toInt() != 2) {
                        TextDirectionHeuristics.LTR
                    } else {
                        TextDirectionHeuristics.RTL
                    }
            } else {
                // Layout direction 1 is read as right-to-left, and it is used only for
                // text-direction values outside 2 to 7.
                val isRtlLayout = textView.layoutDirection == 1
                // Values 2 through 7 each map to one fixed heuristic. Any other value falls back
                // to first-strong resolution whose default follows the layout. For example,
                // textDirection 1 on a layout with direction 1 yields FIRSTSTRONG_RTL.
                textDirectionHeuristic = when (textView.textDirection) {
                    2 -> TextDirectionHeuristics.ANYRTL_LTR
                    3 -> TextDirectionHeuristics.LTR
                    4 -> TextDirectionHeuristics.RTL
                    5 -> TextDirectionHeuristics.LOCALE
                    6 -> TextDirectionHeuristics.FIRSTSTRONG_LTR
                    7 -> TextDirectionHeuristics.FIRSTSTRONG_RTL
                    else -> if (isRtlLayout) {
                        TextDirectionHeuristics.FIRSTSTRONG_RTL
                    } else {
                        TextDirectionHeuristics.FIRSTSTRONG_LTR
                    }
                }
            }
            // The pre-28 result is assembled here from the four values gathered above.
            return h0.e(textPaint, textDirectionHeuristic, breakStrategy, hyphenationFrequency)
        }

        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        // Opcodes 79 to 81. For invoke, args[0] is the Method, args[1] the receiver (null for
        // static methods) and args[2] an optional argument array, where null means no arguments. A
        // wrong type in any slot throws ClassCastException.
        fun dispatchReflectiveOpA(i: Int, args: Array<Any?>): Any? {
            // Opcode 81 hands args[0] to IndexedValues.valueAt and returns whatever that gives.
            if (81 == i) return IndexedValues.valueAt(args[0] as Int?)
            if (80 == i) return (args[0] as Method).invoke(args[1], *((args[2] as Array<Any?>?) ?: emptyArray()))
            // Opcode 79 has no return of its own. After the flag is set, no later check matches,
            // so control reaches the final return null.
            if (79 == i) (args[0] as Method).isAccessible = args[1] as Boolean
            return null
        }

        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        // Opcodes 62 to 78, where several numbers share one operation. For example, 77, 76, 71, 67
        // and 66 all load a class by name, and 74, 70 and 64 all invoke a Method.
        fun dispatchReflectiveOpB(i: Int, args: Array<Any?>): Any? {
            // getMethod searches public methods, inherited ones included. args[2] is the
            // parameter-type array, and null means a no-argument method. NoSuchMethodException
            // propagates to the caller.
            if (78 == i) return (args[0] as Class<*>).getMethod(args[1] as String, *((args[2] as Array<Class<*>>?) ?: emptyArray()))
            if (77 == i) return Class.forName(args[0] as String)
            if (76 == i) return Class.forName(args[0] as String)
            if (75 == i) {
                // Opcodes 75 here, and 91 and 43 elsewhere, pass two possibly null strings to
                // Tracker.track and return null.
                Tracker.track(args[0] as String?, args[1] as String?)
                return null
            }
            if (74 == i) return (args[0] as Method).invoke(args[1], *((args[2] as Array<Any?>?) ?: emptyArray()))
            if (73 == i) {
                (args[0] as Method).isAccessible = args[1] as Boolean
                return null
            }
            if (72 == i) return (args[0] as Class<*>).getMethod(args[1] as String, *((args[2] as Array<Class<*>>?) ?: emptyArray()))
            if (71 == i) return Class.forName(args[0] as String)
            if (70 == i) return (args[0] as Method).invoke(args[1], *((args[2] as Array<Any?>?) ?: emptyArray()))
            if (69 == i) {
                (args[0] as Method).isAccessible = args[1] as Boolean
                return null
            }
            if (68 == i) return (args[0] as Class<*>).getMethod(args[1] as String, *((args[2] as Array<Class<*>>?) ?: emptyArray()))
            if (67 == i) return Class.forName(args[0] as String)
            if (66 == i) return Class.forName(args[0] as String)
            if (65 == i) return IndexedValues.valueAt(args[0] as Int?)
            if (64 == i) return (args[0] as Method).invoke(args[1], *((args[2] as Array<Any?>?) ?: emptyArray()))
            if (63 == i) {
                (args[0] as Method).isAccessible = args[1] as Boolean
                return null
            }
            if (62 == i) return (args[0] as Class<*>).getMethod(args[1] as String, *((args[2] as Array<Class<*>>?) ?: emptyArray()))
            return null
        }

        // Opcodes 22 and 23 only: a method invocation or a class load by name.
        @JvmStatic
        @Throws(ClassNotFoundException::class, IllegalAccessException::class, InvocationTargetException::class)
        fun dispatchReflectiveOpC(i: Int, args: Array<Any?>): Any? {
            if (23 == i) return Class.forName(args[0] as String)
            if (22 == i) return (args[0] as Method).invoke(args[1], *((args[2] as Array<Any?>?) ?: emptyArray()))
            return null
        }

        // Opcodes 102 and 103 both return RuntimeSupport.charAt(args[0], args[1]), typed as Char?;
        // any other opcode gives null.
        @JvmStatic
        fun dispatchCharacterOp(i: Int, args: Array<Any?>): Char? {
            val arg0: String?
            val arg1: Int?
            if (103 == i) {
                arg0 = args[0] as String?
                arg1 = args[1] as Int?
                return RuntimeSupport.charAt(arg0, arg1)
            }
            if (102 == i) {
                arg0 = args[0] as String?
                arg1 = args[1] as Int?
                return RuntimeSupport.charAt(arg0, arg1)
            }
            return null
        }

        // Maps a content URI read-only into memory and returns null when no descriptor is
        // available or on any IOException. A mapping made by FileChannel.map stays usable after
        // its channel and descriptor are closed by the two use blocks.
        @JvmStatic
        fun mapFontFile(context: Context, uri: Uri): MappedByteBuffer? {
            val contentResolver = context.contentResolver
            return try {
                // The third argument is a null cancellation signal, so the open cannot be
                // cancelled from outside.
                contentResolver.openFileDescriptor(uri, "r", null).use { descriptor ->
                    if (descriptor == null) {
                        // This is a non-local return from mapFontFile out of the use lambda.
                        return null
                    }
                    FileInputStream(descriptor.fileDescriptor).use { stream ->
                        val channel: FileChannel = stream.channel
                        val size = channel.size()
                        // The whole file is mapped, from offset 0 for channel.size() bytes.
                        channel.map(FileChannel.MapMode.READ_ONLY, 0L, size)
                    }
                }
            } catch (e: IOException) {
                null
            }
        }

        // Opcodes 29 and 30. Both Method and Class implement GenericDeclaration, which is why one
        // return type covers getMethod and Class.forName.
        @JvmStatic
        @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
        fun dispatchGenericOp(i: Int, args: Array<Any?>): GenericDeclaration? {
            if (30 == i) return (args[0] as Class<*>).getMethod(args[1] as String, *((args[2] as Array<Class<*>>?) ?: emptyArray()))
            if (29 == i) return Class.forName(args[0] as String)
            return null
        }

        // Loads a class by name, creates it through its no-argument constructor and checks that
        // the result is a GlideModule. An unknown name becomes IllegalArgumentException; failures
        // of the constructor or of access become RuntimeException.
        @JvmStatic
        fun instantiateGlideModule(s: String): com.bumptech.glide.module.GlideModule {
            val moduleClass: Class<*>
            try {
                moduleClass = Class.forName(s)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }
            val module: Any
            try {
                // getDeclaredConstructor also finds non-public constructors, but a private one
                // still fails with IllegalAccessException, since it is not made accessible.
                module = moduleClass.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                // throwInstantiationError returns Nothing, so the compiler knows module is
                // definitely assigned once the try block is left.
                throwInstantiationError(moduleClass, e)
            } catch (e: IllegalAccessException) {
                throwInstantiationError(moduleClass, e)
            } catch (e: NoSuchMethodException) {
                throwInstantiationError(moduleClass, e)
            } catch (e: InvocationTargetException) {
                throwInstantiationError(moduleClass, e)
            }
            if (module is com.bumptech.glide.module.GlideModule) return module
            // Reached when the instance does not implement GlideModule. The message is built by
            // RuntimeSupport.concat from the instance and the prefix text.
            throw RuntimeException(
                RuntimeSupport.concat(module, "Expected instanceof GlideModule, but found: ")
            )
        }

        // Matches are exact and case-sensitive. Five methods return true, so "POST" returns true
        // while "post" and "GET" return false.
        @JvmStatic
        fun requiresRequestBody(method: String): Boolean =
            method == "POST" || method == "PUT" || method == "PATCH" ||
                method == "PROPPATCH" || method == "REPORT"

        // Opcodes 54 to 58, with the same args layout as the other reflective dispatchers.
        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        fun dispatchReflectiveOpD(i: Int, args: Array<Any?>): Any? {
            if (58 == i) return (args[0] as Method).invoke(args[1], *((args[2] as Array<Any?>?) ?: emptyArray()))
            // Opcode 57 sets the flag and then falls through the remaining checks to return null.
            if (57 == i) (args[0] as Method).isAccessible = args[1] as Boolean
            if (56 == i) return (args[0] as Class<*>).getMethod(args[1] as String, *((args[2] as Array<Class<*>>?) ?: emptyArray()))
            if (55 == i) return Class.forName(args[0] as String)
            if (54 == i) return (args[0] as Method).invoke(args[1], *((args[2] as Array<Any?>?) ?: emptyArray()))
            return null
        }

        // Opcodes 10 to 18. 15 and 10 set accessibility and fall through to null, 17 reads
        // IndexedValues, and 18, 13 and 12 load classes.
        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        fun dispatchReflectiveOpE(i: Int, args: Array<Any?>): Any? {
            if (18 == i) return Class.forName(args[0] as String)
            if (17 == i) return IndexedValues.valueAt(args[0] as Int?)
            if (16 == i) return (args[0] as Method).invoke(args[1], *((args[2] as Array<Any?>?) ?: emptyArray()))
            if (15 == i) (args[0] as Method).isAccessible = args[1] as Boolean
            if (14 == i) return (args[0] as Class<*>).getMethod(args[1] as String, *((args[2] as Array<Class<*>>?) ?: emptyArray()))
            if (13 == i) return Class.forName(args[0] as String)
            if (12 == i) return Class.forName(args[0] as String)
            if (11 == i) return (args[0] as Method).invoke(args[1], *((args[2] as Array<Any?>?) ?: emptyArray()))
            if (10 == i) (args[0] as Method).isAccessible = args[1] as Boolean
            return null
        }

        // The scopeOwner argument must be the descriptors.impl.d0_2 subtype; any other d0_2
        // implementation makes the cast throw ClassCastException.
        @JvmStatic
        fun recordLookup(
            tracker: o9.a_2,
            from: NoLookupLocation,
            scopeOwner: d0_2,
            name: y9.f,
        ) {
            // Both names are resolved, but no lookup is recorded.
            (scopeOwner as kotlin.reflect.jvm.internal.impl.descriptors.impl.d0_2).e.b()
            name.b()
        }

        // Nulls the half-open range [start, end); for example, start 2 and end 5 clear indices 2,
        // 3 and 4. start >= end changes nothing, and an index outside the array throws
        // ArrayIndexOutOfBoundsException.
        @JvmStatic
        fun clearRange(array: Array<Any?>, start: Int, end: Int) {
            var i = start
            while (i < end) {
                array[i] = null
                i++
            }
        }

        // Rounds half up, so 2.5 gives 3 and -2.5 gives -2. NaN throws; values beyond the Int
        // range saturate.
        @JvmStatic
        fun roundDoubleToInt(x: Double): Int {
            if (x.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Math.round on a Double returns a Long, and toInt would wrap. 3.0E9 would become
            // 3000000000 and then -1294967296 without this clamp to Int.MAX_VALUE.
            return if (x > 2.147483647E9) {
                Int.MAX_VALUE
            } else if (x < -2.147483648E9) {
                Int.MIN_VALUE
            } else {
                Math.round(x).toInt()
            }
        }

        // Math.round on a Float already returns an Int that saturates at the Int bounds. The only
        // special case is NaN, which Math.round would turn into 0 and which is rejected here
        // instead.
        @JvmStatic
        fun roundFloatToInt(x: Float): Int {
            if (x.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(x)
        }

        // Opcodes 19 to 21: set accessibility and return null, look up a public method, or load a
        // class.
        @JvmStatic
        @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
        fun dispatchReflectiveOpF(i: Int, args: Array<Any?>): GenericDeclaration? {
            if (21 == i) {
                (args[0] as Method).isAccessible = args[1] as Boolean
                return null
            }
            if (20 == i) return (args[0] as Class<*>).getMethod(args[1] as String, *((args[2] as Array<Class<*>>?) ?: emptyArray()))
            if (19 == i) return Class.forName(args[0] as String)
            return null
        }

        // Sets the distance from the view's top to the first baseline. API 28 and later pass it to
        // n_2.d. Earlier versions change only the top padding, after the value has been passed to
        // SignatureBase.checkArgumentNonnegative.
        @JvmStatic
        fun setFirstBaselineToTopHeight(textView: TextView, firstBaselineToTopHeight: Int) {
            SignatureBase.checkArgumentNonnegative(firstBaselineToTopHeight)
            if (Build.VERSION.SDK_INT >= 28) {
                n_2.d(textView, firstBaselineToTopHeight)
                return
            }
            val fontMetricsInt = textView.paint.fontMetricsInt
            // Font top and ascent sit above the baseline and are therefore negative. With
            // includeFontPadding the taller top is used, otherwise the ascent.
            val fontMetricsTop =
                if (textView.includeFontPadding) fontMetricsInt.top else fontMetricsInt.ascent
            // Padding is changed only when the request exceeds the font's own extent. For example,
            // a request of 40 with ascent -30 gives top padding 10. A request of 25 leaves the
            // padding as it was.
            if (firstBaselineToTopHeight > Math.abs(fontMetricsTop)) {
                textView.setPadding(
                    textView.paddingLeft,
                    firstBaselineToTopHeight + fontMetricsTop,
                    textView.paddingRight,
                    textView.paddingBottom
                )
            }
        }

        // Sets the distance from the last baseline to the bottom on every API level by changing
        // only the bottom padding. Bottom and descent are positive, so a request of 20 with
        // descent 8 gives bottom padding 12.
        @JvmStatic
        fun setLastBaselineToBottomHeight(textView: TextView, lastBaselineToBottomHeight: Int) {
            SignatureBase.checkArgumentNonnegative(lastBaselineToBottomHeight)
            val fontMetricsInt = textView.paint.fontMetricsInt
            val fontMetricsBottom =
                if (textView.includeFontPadding) fontMetricsInt.bottom else fontMetricsInt.descent
            // A request not larger than the bottom or descent leaves the existing bottom padding
            // unchanged.
            if (lastBaselineToBottomHeight > Math.abs(fontMetricsBottom)) {
                textView.setPadding(
                    textView.paddingLeft,
                    textView.paddingTop,
                    textView.paddingRight,
                    lastBaselineToBottomHeight - fontMetricsBottom
                )
            }
        }

        // Sets line height as extra spacing over the paint's natural line spacing, with a
        // multiplier of 1.
        @JvmStatic
        fun setLineHeight(textView: TextView, lineHeight: Int) {
            SignatureBase.checkArgumentNonnegative(lineHeight)
            // getFontMetricsInt(null) returns the font's interline spacing in pixels for the
            // paint's current size and typeface.
            val fontMetricsInt = textView.paint.getFontMetricsInt(null)
            // With a lineHeight of 48 and natural spacing of 40, the extra is 8; a smaller
            // lineHeight gives negative extra. Equal values leave the current spacing untouched.
            if (lineHeight != fontMetricsInt) {
                textView.setLineSpacing((lineHeight - fontMetricsInt).toFloat(), 1f)
            }
        }

        // Opcodes 106 to 119 repeat a three-step cycle. Opcodes with remainder 2 mod 3 convert a
        // StringBuilder to text, remainder 1 takes RuntimeSupport.charAt and remainder 0 takes a
        // String's length. For example, 119 converts, 118 takes a character and 117 takes the
        // length.
        @JvmStatic
        fun dispatchStringOpA(i: Int, args: Array<Any?>): Any? {
            if (119 == i) return (args[0] as StringBuilder).toString()
            if (118 == i) return RuntimeSupport.charAt(args[0] as String?, args[1] as Int?)
            if (117 == i) return (args[0] as String).length
            if (116 == i) return (args[0] as StringBuilder).toString()
            if (115 == i) return RuntimeSupport.charAt(args[0] as String?, args[1] as Int?)
            if (114 == i) return (args[0] as String).length
            if (113 == i) return (args[0] as StringBuilder).toString()
            if (112 == i) return RuntimeSupport.charAt(args[0] as String?, args[1] as Int?)
            if (111 == i) return (args[0] as String).length
            if (110 == i) return (args[0] as StringBuilder).toString()
            if (109 == i) return RuntimeSupport.charAt(args[0] as String?, args[1] as Int?)
            if (108 == i) return (args[0] as String).length
            if (107 == i) return (args[0] as StringBuilder).toString()
            if (106 == i) return RuntimeSupport.charAt(args[0] as String?, args[1] as Int?)
            return null
        }

        // Always throws; the Nothing return type lets callers use it as the last statement of a
        // branch. A null class appears as "null" in the message.
        @JvmStatic
        fun throwInstantiationError(moduleClass: Class<*>?, e: ReflectiveOperationException?): Nothing {
            throw RuntimeException("Unable to instantiate GlideModule implementation for $moduleClass", e)
        }

        // Returns the class or null and leaves the class uninitialised, so its static initialiser
        // does not run here.
        @JvmStatic
        fun tryLoadClass(loader: ClassLoader, fqName: String): Class<*>? {
            var loadedClass: Class<*>? = null
            try {
                // Only ClassNotFoundException is caught; linkage errors from Class.forName still
                // propagate.
                loadedClass = Class.forName(fqName, false, loader)
            } catch (e: ClassNotFoundException) {
                // Missing classes yield null.
            }
            return loadedClass
        }

        // Opcodes 133 to 137; 137, 136 and 133 all take characters through RuntimeSupport.charAt.
        @JvmStatic
        fun dispatchStringOpB(i: Int, args: Array<Any?>): Any? {
            if (137 == i) return RuntimeSupport.charAt(args[0] as String?, args[1] as Int?)
            if (136 == i) return RuntimeSupport.charAt(args[0] as String?, args[1] as Int?)
            if (135 == i) return (args[0] as String).length
            if (134 == i) return (args[0] as StringBuilder).toString()
            if (133 == i) return RuntimeSupport.charAt(args[0] as String?, args[1] as Int?)
            return null
        }

        // Undoes wrapActionModeCallback. From API 26 a p_2 wrapper is replaced by the callback
        // kept in its field a. Any other callback, or any callback on older platforms, is returned
        // as given.
        @JvmStatic
        fun unwrapCallback(callback: ActionMode.Callback?): ActionMode.Callback? {
            return if (callback is p_2 && Build.VERSION.SDK_INT >= 26) {
                callback.a
            } else {
                callback
            }
        }

        // Wraps a callback in p_2 together with the TextView only on API 26 and 27. Null callbacks
        // and callbacks already wrapped are returned unchanged, which prevents double wrapping. On
        // API 28, for example, the input comes back as is.
        @JvmStatic
        fun wrapActionModeCallback(callback: ActionMode.Callback?, textView: TextView?): ActionMode.Callback? {
            val api = Build.VERSION.SDK_INT
            return if (
                api >= 26 && api <= 27 &&
                callback !is p_2 &&
                callback != null
            ) {
                p_2(callback, textView)
            } else {
                callback
            }
        }

        // Opcodes 121 and 122 both return RuntimeSupport.charAt(args[0], args[1]); any other
        // opcode gives null.
        @JvmStatic
        fun dispatchCharacterOpB(i: Int, args: Array<Any?>): Char? {
            val arg0: String?
            val arg1: Int?
            if (122 == i) {
                arg0 = args[0] as String?
                arg1 = args[1] as Int?
                return RuntimeSupport.charAt(arg0, arg1)
            }
            if (121 == i) {
                arg0 = args[0] as String?
                arg1 = args[1] as Int?
                return RuntimeSupport.charAt(arg0, arg1)
            }
            return null
        }

        // Opcode 105 gives a String's length and 104 a StringBuilder's text.
        @JvmStatic
        fun dispatchLengthOrStringOp(i: Int, args: Array<Any?>): Any? {
            if (105 == i) return (args[0] as String).length
            if (104 == i) return (args[0] as StringBuilder).toString()
            return null
        }

        // Opcodes 0 to 9 repeat a five-step cycle twice: load a class, return args[0] as an Int,
        // report whether a debugger is connected, invoke a method, and set accessibility. The
        // method lookups at 9 and 3 sit at either end of the cycle.
        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        fun dispatchReflectiveOpG(i: Int, args: Array<Any?>): Any? {
            if (9 == i) return (args[0] as Class<*>).getMethod(args[1] as String, *((args[2] as Array<Class<*>>?) ?: emptyArray()))
            if (8 == i) return Class.forName(args[0] as String)
            // Casting a null args[0] to the non-null Int throws rather than returning null.
            if (7 == i) return args[0] as Int
            // Debug.isDebuggerConnected reports whether a debugger is attached at the moment of
            // the call.
            if (6 == i) return Debug.isDebuggerConnected()
            if (5 == i) return (args[0] as Method).invoke(args[1], *((args[2] as Array<Any?>?) ?: emptyArray()))
            if (4 == i) {
                (args[0] as Method).isAccessible = args[1] as Boolean
                return null
            }
            if (3 == i) return (args[0] as Class<*>).getMethod(args[1] as String, *((args[2] as Array<Class<*>>?) ?: emptyArray()))
            if (2 == i) return Class.forName(args[0] as String)
            if (1 == i) return args[0] as Int
            if (i == 0) return Debug.isDebuggerConnected()
            return null
        }

        // Opcodes 31 to 35: 35 and 34 load classes, 33 reads IndexedValues, 32 invokes, and 31
        // sets accessibility and falls through to null.
        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        fun dispatchReflectiveOpH(i: Int, args: Array<Any?>): Any? {
            if (35 == i) return Class.forName(args[0] as String)
            if (34 == i) return Class.forName(args[0] as String)
            if (33 == i) return IndexedValues.valueAt(args[0] as Int?)
            if (32 == i) return (args[0] as Method).invoke(args[1], *((args[2] as Array<Any?>?) ?: emptyArray()))
            if (31 == i) (args[0] as Method).isAccessible = args[1] as Boolean
            return null
        }

        // Opcodes 126 to 132 mix three string operations; 132, 129 and 128 all take characters
        // through RuntimeSupport.charAt.
        @JvmStatic
        fun dispatchStringOpC(i: Int, args: Array<Any?>): Any? {
            if (132 == i) return RuntimeSupport.charAt(args[0] as String?, args[1] as Int?)
            if (131 == i) return (args[0] as String).length
            if (130 == i) return (args[0] as StringBuilder).toString()
            if (129 == i) return RuntimeSupport.charAt(args[0] as String?, args[1] as Int?)
            if (128 == i) return RuntimeSupport.charAt(args[0] as String?, args[1] as Int?)
            if (127 == i) return (args[0] as String).length
            if (126 == i) return (args[0] as StringBuilder).toString()
            return null
        }

        // Opcodes 97 to 100: three string operations plus one method invocation at 97.
        @JvmStatic
        fun dispatchMixedOp(i: Int, args: Array<Any?>): Any? {
            if (100 == i) return (args[0] as StringBuilder).toString()
            if (99 == i) return RuntimeSupport.charAt(args[0] as String?, args[1] as Int?)
            if (98 == i) return (args[0] as String).length
            if (97 == i) return (args[0] as Method).invoke(args[1], *((args[2] as Array<Any?>?) ?: emptyArray()))
            return null
        }

        // The identity check gives true for two nulls. A null against a non-null gives false
        // without calling equals, and otherwise a's equals decides.
        @JvmStatic
        fun equalsNullSafe(a: Any?, b: Any?): Boolean {
            return a === b || (a != null && a == b)
        }

        // Opcodes 25 and 26: invoke, or set accessibility and return null.
        @JvmStatic
        @Throws(IllegalAccessException::class, InvocationTargetException::class)
        fun dispatchInvokeOp(i: Int, args: Array<Any?>): Any? {
            if (26 == i) return (args[0] as Method).invoke(args[1], *((args[2] as Array<Any?>?) ?: emptyArray()))
            if (25 == i) (args[0] as Method).isAccessible = args[1] as Boolean
            return null
        }

        // Opcodes 138 to 149 join the reflective and debugger steps (149 to 145) with string steps
        // (144 to 138).
        @JvmStatic
        fun dispatchMixedOpB(i: Int, args: Array<Any?>): Any? {
            if (149 == i) {
                (args[0] as Method).isAccessible = args[1] as Boolean
                return null
            }
            if (148 == i) return (args[0] as Class<*>).getMethod(args[1] as String, *((args[2] as Array<Class<*>>?) ?: emptyArray()))
            if (147 == i) return Class.forName(args[0] as String)
            if (146 == i) return args[0] as Int
            if (145 == i) return Debug.isDebuggerConnected()
            if (144 == i) return (args[0] as StringBuilder).toString()
            if (143 == i) return RuntimeSupport.charAt(args[0] as String?, args[1] as Int?)
            if (142 == i) return (args[0] as String).length
            if (141 == i) return (args[0] as StringBuilder).toString()
            if (140 == i) return RuntimeSupport.charAt(args[0] as String?, args[1] as Int?)
            if (139 == i) return (args[0] as String).length
            if (138 == i) return (args[0] as StringBuilder).toString()
            return null
        }

        // A null argument does nothing. An IOException from close is logged under the tag "IOUtil"
        // with a fixed message that leaves out the exception itself. Unchecked exceptions still
        // propagate.
        @JvmStatic
        fun closeAndLogError(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                    SecureLog.error("IOUtil", "closeSecure IOException")
                }
            }
        }

        // Produces two lowercase hex digits per byte, so the builder is sized at twice the byte
        // count.
        @JvmStatic
        fun bytesToHex(bytes: ByteArray): String {
            val stringBuilder = StringBuilder(bytes.size * 2)
            for (i in bytes.indices) {
                // %02x applied to a Byte formats it as unsigned, so -1 gives "ff" and the array
                // {10, -1} gives "0aff".
                stringBuilder.append(String.format("%02x", bytes[i]))
            }
            return stringBuilder.toString()
        }

        // Throws NullPointerException with the given message, which may itself be null; a non-null
        // obj returns silently.
        @JvmStatic
        fun checkNotNull(obj: Any?, message: String?) {
            if (obj == null) {
                throw NullPointerException(message)
            }
        }

        // Ignores a null argument and swallows only IOException from close.
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                }
            }
        }

        // An IntArray is widened element by element into a new LongArray, so [1, -2] becomes [1L,
        // -2L]. A null input or any other type gives null.
        @JvmStatic
        fun toLongArray(obj: Serializable?): LongArray? {
            if (obj is IntArray) {
                val longs = LongArray(obj.size)
                for (i in obj.indices) {
                    longs[i] = obj[i].toLong()
                }
                return longs
            }
            if (obj is LongArray) {
                // A LongArray input is returned as the same instance, so the caller and the source
                // share it.
                return obj
            }
            return null
        }

        // Returns the copy result. An unknown resource id makes openRawResource throw, and that
        // exception propagates.
        @JvmStatic
        fun copyRawResourceToFile(targetFile: File, resources: Resources, id: Int): Boolean {
            var stream: InputStream? = null
            try {
                stream = resources.openRawResource(id)
                return copyStreamToFile(targetFile, stream)
            } finally {
                // Runs even when opening or copying throws, and a null stream is ignored.
                closeQuietly(stream)
            }
        }

        // Copies the stream into the file in 1024-byte chunks and returns false on any
        // IOException. The input stream is left open for the caller to close.
        @JvmStatic
        fun copyStreamToFile(targetFile: File, stream: InputStream): Boolean {
            // Disk writes are allowed for this thread only for the duration of the copy, and the
            // previous policy is saved for restoring.
            val policy = StrictMode.allowThreadDiskWrites()
            var outputStream: FileOutputStream? = null
            try {
                // Passing false truncates any existing file contents rather than appending.
                outputStream = FileOutputStream(targetFile, false)
                val buffer = ByteArray(1024)
                while (true) {
                    val read: Int = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(buffer, 0, read)
                }
                return true
            } catch (e: IOException) {
                // The failure is logged and reported as false; a partly written file remains on
                // disk.
                Log.e(
                    "TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message
                )
                return false
            } finally {
                closeQuietly(outputStream)
                // The saved policy is restored after the output is closed, on success and on
                // failure alike.
                StrictMode.setThreadPolicy(policy)
            }
        }

        // Reads a version header and, if it is compatible, a ProtoBuf.PackageFragment from the
        // stream, then wraps both in fa.b_2. An incompatible version throws
        // UnsupportedOperationException after the stream has been closed.
        @JvmStatic
        fun createBuiltInPackageFragment(
            fqName: y9.c_2,
            storageManager: ga.l_2,
            module: y_2,
            stream: InputStream,
        ): fa.b_2 {
            val ourVersion: v9.a_2 = u9.a_2.f
            val (packageFragment, readVersion) = stream.use {
                val version = SignatureBase.readBinaryVersion(stream)
                // Compatibility compares components b and c of the read version with those of
                // u9.a_2.f. With ours at b=1 and c=4, a read b=1 and c=3 is accepted, while c=5 or
                // b=2 is refused. A read b of 0 needs ours also at 0 and an equal c.
                val compatible = if (version.b == 0) {
                    ourVersion.b == 0 && version.c == ourVersion.c
                } else {
                    version.b == ourVersion.b && version.c <= ourVersion.c
                }
                val fragment: ProtoBuf.PackageFragment? = if (compatible) {
                    // The extension registry is filled by u9.b_2.a before parsing, so parsing can
                    // recognise extensions registered there.
                    val extensionRegistry = kotlin.reflect.jvm.internal.impl.protobuf.h_2()
                    u9.b_2.a(extensionRegistry)
                    val parser = ProtoBuf.PackageFragment.b
                    val input = kotlin.reflect.jvm.internal.impl.protobuf.e(stream)
                    val message = parser.a(input, extensionRegistry) as w_2
                    // If input.a(0) throws InvalidProtocolBufferException, the parsed message is
                    // attached to the exception through b before it is rethrown.
                    try {
                        input.a(0)
                    } catch (invalidProtocolBufferException: InvalidProtocolBufferException) {
                        invalidProtocolBufferException.b(message)
                        throw invalidProtocolBufferException
                    }
                    kotlin.reflect.jvm.internal.impl.protobuf.b_2.b(message)
                    message as ProtoBuf.PackageFragment
                } else {
                    null
                }
                Pair(fragment, version)
            }
            val binaryVersion = readVersion as u9.a_2
            // The fragment is null only when the version was refused, and the message quotes both
            // versions.
            if (packageFragment == null) {
                throw UnsupportedOperationException(
                    "Kotlin built-in definition format version is not supported: expected " + ourVersion +
                        ", actual " + binaryVersion + ". Please update Kotlin"
                )
            }
            return fa.b_2(fqName, storageManager, module, packageFragment, binaryVersion)
        }

        // Pairs the elements of from.v(), passed through M(), with the elements of to.v(), passed
        // through u() and typeUtil.a_2.a, position by position, and builds l0_2 from that map with
        // false.
        @JvmStatic
        fun buildTypeParameterSubstitutor(
            from: kotlin.reflect.jvm.internal.impl.descriptors.f,
            to: kotlin.reflect.jvm.internal.impl.descriptors.f,
        ): l0_2 {
            // Sizes are read but not compared.
            from.v().size
            to.v().size
            val typeConstructors = from.v().map { it.M() }
            val defaultTypes = to.v().map {
                kotlin.reflect.jvm.internal.impl.types.typeUtil.a_2.a(it.u())
            }
            // zip stops at the shorter list, so three entries against two give a map of two. If
            // two keys are equal, toMap keeps the later value.
            val map = typeConstructors.zip(defaultTypes).toMap()
            return l0_2(map, false)
        }

        // Builds a p0_2 for a classifier and its type arguments. A null descriptor from
        // classifier.b() throws KotlinReflectionInternalError, and a count mismatch throws
        // IllegalArgumentException.
        @JvmStatic
        fun createTypeFromClassifier(
            classifier: q_2,
            arguments: List<v_2>,
            isMarkedNullable: Boolean,
            annotations: List<Annotation>,
        ): p0_2 {
            // The error message names both the classifier and the q_2 class.
            val descriptor = classifier.b()
                ?: throw KotlinReflectionInternalError(
                    "Cannot create type for an unsupported classifier: $classifier (${q_2::class.java})"
                )
            val typeConstructor: k0_2 = descriptor.M()
            val parameters = typeConstructor.o()
            // For a descriptor with 2 parameters and 1 argument, the message reads "Class declares
            // 2 type parameters, but 1 were provided."
            if (parameters.size != arguments.size) {
                throw IllegalArgumentException(
                    "Class declares " + parameters.size + " type parameters, but " + arguments.size + " were provided."
                )
            }
            // Both branches use the same attributes.
            val attributes: g0_2 = if (annotations.isEmpty()) {
                g0_2.c
            } else {
                g0_2.c
            }
            val typeParameters = typeConstructor.o()
            // Each argument becomes a projection matched by index to its type parameter.
            val projections: List<q0_2> = arguments.mapIndexed { index, typeProjection ->
                val type = (typeProjection.b as p0_2?)?.a
                val projection: q0_2 = when (typeProjection.a as KVariance?) {
                    // A null variance is turned into a d0_2 projection built from the type
                    // parameter at the same index, and its type is not read.
                    null -> kotlin.reflect.jvm.internal.impl.types.d0_2(typeParameters[index] as s0_2)
                    // Each explicit variance needs a non-null type; a missing one makes !! throw
                    // NullPointerException.
                    KVariance.INVARIANT -> r0_2(type!!, Variance.INVARIANT)
                    KVariance.IN -> r0_2(type!!, Variance.IN_VARIANCE)
                    KVariance.OUT -> r0_2(type!!, Variance.OUT_VARIANCE)
                }
                projection
            }
            val type = kotlin.reflect.jvm.internal.impl.types.v_2.c(
                projections,
                attributes,
                typeConstructor,
                isMarkedNullable
            )
            return p0_2(type, null)
        }

        // Opcodes 82 to 96, in which the load, lookup, invoke and flag steps recur with Int,
        // debugger and Tracker steps mixed in.
        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        fun dispatchReflectiveOpI(i: Int, args: Array<Any?>): Any? {
            if (96 == i) {
                (args[0] as Method).isAccessible = args[1] as Boolean
                return null
            }
            if (95 == i) return (args[0] as Class<*>).getMethod(args[1] as String, *((args[2] as Array<Class<*>>?) ?: emptyArray()))
            if (94 == i) return Class.forName(args[0] as String)
            if (93 == i) return args[0] as Int
            if (92 == i) return Debug.isDebuggerConnected()
            if (91 == i) {
                Tracker.track(args[0] as String?, args[1] as String?)
                return null
            }
            if (90 == i) return (args[0] as Method).invoke(args[1], *((args[2] as Array<Any?>?) ?: emptyArray()))
            if (89 == i) {
                (args[0] as Method).isAccessible = args[1] as Boolean
                return null
            }
            if (88 == i) return (args[0] as Class<*>).getMethod(args[1] as String, *((args[2] as Array<Class<*>>?) ?: emptyArray()))
            if (87 == i) return Class.forName(args[0] as String)
            if (86 == i) return (args[0] as Method).invoke(args[1], *((args[2] as Array<Any?>?) ?: emptyArray()))
            if (85 == i) {
                (args[0] as Method).isAccessible = args[1] as Boolean
                return null
            }
            if (84 == i) return (args[0] as Class<*>).getMethod(args[1] as String, *((args[2] as Array<Class<*>>?) ?: emptyArray()))
            if (83 == i) return Class.forName(args[0] as String)
            if (82 == i) return Class.forName(args[0] as String)
            return null
        }

        // Below API 28, looks up a per-view record of keys captured by a view and reports whether
        // this key has a captured target; from API 28 it always returns false.
        @JvmStatic
        fun dispatchUnhandledKeyEvent(view: View, event: KeyEvent): Boolean {
            var handled = false
            // The record is an o0_2 kept in the view's tag. It is created with its fields a, b and
            // c set to null on first use.
            if (Build.VERSION.SDK_INT < 28) {
                // Field c keeps a weak reference to the last event seen. When the same KeyEvent
                // object comes back, nothing is done and false is returned, so each event is
                // processed once.
                var manager = view.getTag(androidx.core.R.id.tag_unhandled_key_event_manager) as o0_2?
                if (manager == null) {
                    manager = o0_2()
                    manager.a = null
                    manager.b = null
                    manager.c = null
                    view.setTag(androidx.core.R.id.tag_unhandled_key_event_manager, manager)
                }
                val previousDispatchedEventRef = manager.c
                // The comparison is by object identity, so a new event with equal contents still
                // counts as new.
                if (previousDispatchedEventRef == null || previousDispatchedEventRef.get() !== event) {
                    manager.c = WeakReference(event)
                    if (manager.b == null) {
                        manager.b = SparseArray()
                    }
                    val capturedKeys = manager.b
                    var contentViewRef: WeakReference<*>? = null
                    // On key release the captured entry is removed as it is read, which ends the
                    // capture for that key code.
                    if (event.action == KeyEvent.ACTION_UP) {
                        val index = capturedKeys.indexOfKey(event.keyCode)
                        if (index >= 0) {
                            contentViewRef = capturedKeys.valueAt(index) as WeakReference<*>?
                            capturedKeys.removeAt(index)
                        }
                    }
                    // For a key press, or a release with no stored entry, the entry is read
                    // without removal.
                    if (contentViewRef == null) {
                        contentViewRef = capturedKeys.get(event.keyCode) as WeakReference<*>?
                    }
                    if (contentViewRef != null) {
                        val currentView = contentViewRef.get() as View?
                        if (currentView != null && currentView.isAttachedToWindow) {
                            val listeners =
                                currentView.getTag(androidx.core.R.id.tag_unhandled_key_listeners) as ArrayList<*>?
                            if (listeners != null) {
                                val lastIndex = listeners.size - 1
                                if (lastIndex >= 0) {
                                    // Listener dispatch is unsupported; it fails here.
                                    RuntimeSupport.checkCast(listeners[lastIndex])
                                    throw NullPointerException()
                                }
                            }
                        }
                        // The result is true whenever a captured entry was found, even if its view
                        // is gone or detached.
                        handled = true
                    }
                }
            }
            return handled
        }

        // Routes a key event the way an Activity or Dialog would. A null component returns false,
        // and from API 28 component.c handles the event alone.
        @JvmStatic
        fun dispatchKeyEventCompat(
            component: j0.j_2?,
            view: View?,
            callback: Window.Callback?,
            event: KeyEvent,
        ): Boolean {
            if (component == null) {
                return false
            }
            if (Build.VERSION.SDK_INT >= 28) {
                return component.c(event)
            }
            // An Activity first receives onUserInteraction, then the window's action bar may take
            // key code 82 before the window and the decor view get the event.
            if (callback is Activity) {
                val activity: Activity = callback
                activity.onUserInteraction()
                val window: Window = activity.window
                // Window feature 8 must be present for the action bar to be consulted at all.
                if (window.hasFeature(8)) {
                    val actionBar: ActionBar? = activity.actionBar
                    if (event.keyCode == 82 && actionBar != null) {
                        // The reflective lookup runs once and its outcome is cached in the
                        // companion fields, so a failure is remembered as well.
                        if (!onMenuKeyEventLookedUp) {
                            try {
                                onMenuKeyEventMethod =
                                    actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                            } catch (e: NoSuchMethodException) {
                            }
                            onMenuKeyEventLookedUp = true
                        }
                        var handledByActionBar = false
                        val method = onMenuKeyEventMethod
                        if (method != null) {
                            try {
                                val result = method.invoke(actionBar, event)
                                // A null result from invoke counts as not handled, and reflective
                                // failures are ignored the same way.
                                if (result != null) {
                                    handledByActionBar = result as Boolean
                                }
                            } catch (e: IllegalAccessException) {
                            } catch (e: InvocationTargetException) {
                            }
                        }
                        if (handledByActionBar) {
                            return true
                        }
                    }
                }
                // The event goes to the window first and then to j0.p0_2.b with the decor view.
                // Only if neither consumes it does KeyEvent.dispatch call back into the activity,
                // using the decor view's dispatcher state, or null when there is no decor view.
                if (!window.superDispatchKeyEvent(event)) {
                    val decorView: View? = window.decorView
                    if (!j0.p0_2.b(decorView, event)) {
                        return event.dispatch(activity, decorView?.keyDispatcherState, activity)
                    }
                }
                return true
            }
            // A Dialog offers the event to its key listener, read reflectively, before the window.
            if (callback is Dialog) {
                val dialog: Dialog = callback
                if (!dialogListenerLookedUp) {
                    try {
                        // The field is private in Dialog, so setAccessible is needed before get. A
                        // missing field leaves the listener permanently null.
                        val field = Dialog::class.java.getDeclaredField("mOnKeyListener")
                        dialogOnKeyListenerField = field
                        field.isAccessible = true
                    } catch (e: NoSuchFieldException) {
                    }
                    dialogListenerLookedUp = true
                }
                val field = dialogOnKeyListenerField
                // A failed read yields no listener rather than an error.
                val listener: DialogInterface.OnKeyListener? = if (field != null) {
                    try {
                        field.get(dialog) as DialogInterface.OnKeyListener?
                    } catch (e: IllegalAccessException) {
                        null
                    }
                } else {
                    null
                }
                // A listener that returns true consumes the event and the window is skipped.
                // Otherwise the same window, decor and dispatch chain as for Activity runs.
                if (listener == null || !listener.onKey(dialog, event.keyCode, event)) {
                    // The !! requires the dialog to have a window and throws NullPointerException
                    // if it does not.
                    val window: Window = dialog.window!!
                    if (!window.superDispatchKeyEvent(event)) {
                        val decorView: View? = window.decorView
                        if (!j0.p0_2.b(decorView, event)) {
                            return event.dispatch(dialog, decorView?.keyDispatcherState, dialog)
                        }
                    }
                }
                return true
            }
            // For other callbacks the view helper runs first, and component.c is asked only if the
            // view is null or does not consume the event.
            return (view != null && j0.p0_2.b(view, event)) || component.c(event)
        }

        // Opcodes 37 and 38: set accessibility and return null, or invoke a method.
        @JvmStatic
        @Throws(IllegalAccessException::class, InvocationTargetException::class)
        fun dispatchInvokeOpB(i: Int, args: Array<Any?>): Any? {
            if (38 == i) return (args[0] as Method).invoke(args[1], *((args[2] as Array<Any?>?) ?: emptyArray()))
            if (37 == i) (args[0] as Method).isAccessible = args[1] as Boolean
            return null
        }

        // Opcodes 39 to 53 repeat load, lookup, invoke and flag steps, with IndexedValues at 49
        // and Tracker at 43.
        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        fun dispatchReflectiveOpJ(i: Int, args: Array<Any?>): Any? {
            if (53 == i) {
                (args[0] as Method).isAccessible = args[1] as Boolean
                return null
            }
            if (52 == i) return (args[0] as Class<*>).getMethod(args[1] as String, *((args[2] as Array<Class<*>>?) ?: emptyArray()))
            if (51 == i) return Class.forName(args[0] as String)
            if (50 == i) return Class.forName(args[0] as String)
            if (49 == i) return IndexedValues.valueAt(args[0] as Int?)
            if (48 == i) return (args[0] as Method).invoke(args[1], *((args[2] as Array<Any?>?) ?: emptyArray()))
            if (47 == i) {
                (args[0] as Method).isAccessible = args[1] as Boolean
                return null
            }
            if (46 == i) return (args[0] as Class<*>).getMethod(args[1] as String, *((args[2] as Array<Class<*>>?) ?: emptyArray()))
            if (45 == i) return Class.forName(args[0] as String)
            if (44 == i) return Class.forName(args[0] as String)
            if (43 == i) {
                Tracker.track(args[0] as String?, args[1] as String?)
                return null
            }
            if (42 == i) return (args[0] as Method).invoke(args[1], *((args[2] as Array<Any?>?) ?: emptyArray()))
            if (41 == i) {
                (args[0] as Method).isAccessible = args[1] as Boolean
                return null
            }
            if (40 == i) return (args[0] as Class<*>).getMethod(args[1] as String, *((args[2] as Array<Class<*>>?) ?: emptyArray()))
            if (39 == i) return Class.forName(args[0] as String)
            return null
        }

        // Builds the union of the name sets from each scope's e(); an empty iterable yields an
        // empty set and duplicate names collapse.
        @JvmStatic
        fun flattenNameSets(
            iterable: Iterable<kotlin.reflect.jvm.internal.impl.resolve.scopes.m>,
        ): HashSet<y9.f>? {
            val set = HashSet<y9.f>()
            for (scope in iterable) {
                // A single scope returning null makes the whole result null, not a partial set.
                val names = scope.e() ?: return null
                set.addAll(names)
            }
            return set
        }

        // Builds the v_2 key from fields c and d. For x9.e they are joined directly, so "a" and
        // "b" give "ab"; for x9.d_2 they are separated by "#", giving "a#b". Any other
        // SignatureBase throws NoWhenBranchMatchedException.
        @JvmStatic
        fun mapMemberSignature(signature: SignatureBase): kotlin.reflect.jvm.internal.impl.load.kotlin.v_2 {
            return when (signature) {
                is x9.e -> kotlin.reflect.jvm.internal.impl.load.kotlin.v_2(signature.c + signature.d)
                is x9.d_2 -> kotlin.reflect.jvm.internal.impl.load.kotlin.v_2(signature.c + "#" + signature.d)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Opcode 125 takes a character and 124 a String's length.
        @JvmStatic
        fun dispatchStringOpD(i: Int, args: Array<Any?>): Any? {
            if (125 == i) return RuntimeSupport.charAt(args[0] as String?, args[1] as Int?)
            if (124 == i) return (args[0] as String).length
            return null
        }

        // A ColorDrawable gives a list with its single color. From API 29 a ColorStateListDrawable
        // gives its own list. A null or any other drawable gives null.
        @JvmStatic
        fun getColorStateList(drawable: Drawable?): ColorStateList? {
            if (drawable is ColorDrawable) {
                return ColorStateList.valueOf(drawable.color)
            }
            if (Build.VERSION.SDK_INT >= 29 && drawable is ColorStateListDrawable) {
                return drawable.colorStateList
            }
            return null
        }

        // Returns a new empty file in the cache directory, or null when there is no cache
        // directory or all candidate names fail.
        @JvmStatic
        fun createTempFontFile(context: Context): File? {
            val cacheDir: File = context.cacheDir ?: return null
            // The process and thread ids keep names from clashing across threads; pid 1234 and tid
            // 5678 give ".font1234-5678-0" as the first candidate.
            val prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-"
            var i = 0
            while (i < 100) {
                val file = File(cacheDir, prefix + i)
                try {
                    // createNewFile creates the file only if it does not exist. An existing name
                    // or an IOException moves on to the next suffix, up to 99.
                    if (file.createNewFile()) {
                        return file
                    }
                } catch (e: IOException) {
                }
                i++
            }
            // All 100 candidates were taken or failed.
            return null
        }
    }
}
