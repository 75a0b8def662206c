/*
 * Gathers unrelated static helpers under an abstract class whose instance members are view sizing
 * and margin hooks. The helpers cover submitting, completing and blocking on w3.l_2 tasks,
 * deriving an AES key and decrypting AES/CBC data, walking reflection descriptors, merging
 * collections and reading a stream into one array. awaitTask and awaitTaskWithTimeout both end in
 * getTaskResult. deriveAesKey is built from shiftBytes and xorBytes, readBytesFully hands its
 * chunks to joinChunks, and toJvmErasure and typeToJvmErasure call each other. Mutable state lives
 * in companion fields: preferences is filled lazily under a class lock, and nativeCallEnabled is
 * cleared after a failed platform call.
 */
package security

import android.content.ComponentCallbacks
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Build
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.q0_2
import androidx.lifecycle.v0_2

import f3.v_2

import g1.z_2

import java.io.File
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

import kotlin.collections.n_2
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.builtins.h_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.impl.j_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.t0_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.t_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.k_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.o_2
import kotlin.reflect.jvm.internal.impl.resolve.d_2
import kotlin.reflect.jvm.internal.impl.resolve.scopes.l_2
import kotlin.reflect.jvm.internal.impl.resolve.scopes.m
import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import kotlin.reflect.jvm.internal.impl.types.u_2

import okio.ByteString

import q4.e

import y9.f

/**
 * Subclasses must implement every hook except setOptionalFlag, whose default body is empty, so
 * overriding it is optional.
 */
abstract class AuthSession {

    open fun setOptionalFlag(flag: Boolean) {}

    abstract fun resolveStart(): Int

    abstract fun sizeOf(view: View): Int

    abstract fun sizeOfParent(parent: CoordinatorLayout): Int

    abstract fun resolveEnd(): Int

    abstract fun accepts(value: Float): Boolean

    abstract fun acceptsView(view: View): Boolean

    abstract fun acceptsPair(first: Float, second: Float): Boolean

    abstract fun applyValue(value: Int)

    abstract fun applyTypeface(typeface: Typeface, flag: Boolean)

    abstract fun setFlag(flag: Boolean)

    abstract fun acceptsViewAt(view: View, value: Float): Boolean

    abstract fun refresh()

    abstract fun applyMargins(params: ViewGroup.MarginLayoutParams, first: Int, second: Int)

    abstract fun marginOf(params: ViewGroup.MarginLayoutParams): Int

    abstract fun fractionOf(value: Int): Float

    abstract fun resolveMin(): Int

    abstract fun resolveMax(): Int

    abstract fun resolveCurrent(): Int

    companion object {
        /**
         * Written only by getPreferences, which fills it once and returns the cached instance on
         * every later call.
         */
        @JvmField
        var preferences: SharedPreferences? = null

        /**
         * Starts true and is only ever set to false, by suppressLayoutCompat when the call throws
         * NoSuchMethodError, so the failing call is tried at most once per process below API 29.
         */
        @JvmField
        var nativeCallEnabled = true

        @JvmField
        var runtimeStructure: kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a_2? = null

        @JvmField
        var defaultConverter: v7.b_2 = e(17)

        /**
         * The id is appended to a fixed tag prefix, so each caller gets its own tag in the log
         * output.
         */
        @JvmStatic
        fun logInfo(id: String, message: String) {
            Log.i("SecurityComp10200303: $id", message)
        }

        @JvmStatic
        fun logError(id: String, message: String) {
            Log.e("SecurityComp10200303: $id", message)
        }

        /**
         * The executor must be non-null, which is checked through v_2.f. The task is created and
         * returned without waiting for the executor to run the callable, and the runnable handed
         * to the executor is built from the same task and callable.
         */
        @JvmStatic
        fun submitTask(executor: Executor, callable: Callable<*>): w3.l_2 {
            v_2.f(executor, "Executor must not be null")
            val task = w3.l_2()
            executor.execute(androidx.biometric.l_2(task, callable, 22, false))
            return task
        }

        /**
         * The result is handed to task.m before the task is returned, so callers receive a task
         * that already carries the value.
         */
        @JvmStatic
        fun createCompletedTask(result: Any?): w3.l_2 {
            val task = w3.l_2()
            task.m(result)
            return task
        }

        /**
         * Refuses to run on the main looper's thread because it blocks. If task.i() reports true,
         * the result is read at once. Otherwise a listener built with count 1 is registered
         * through task.d, task.c and a w3.j_2 cancel listener, then task.p() is called and the
         * thread waits on the listener's field a.
         */
        @JvmStatic
        @Throws(InterruptedException::class, ExecutionException::class)
        fun awaitTask(task: w3.l_2): Any? {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                throw IllegalStateException("Must not be called on the main application thread")
            }
            v_2.f(task, "Task must not be null")
            if (task.i()) {
                return getTaskResult(task)
            }
            val latchListener = e7.d_2(1)
            val executor = w3.h_2.b
            task.d(executor, latchListener)
            task.c(executor, latchListener)
            val cancelListener = w3.j_2(executor, latchListener)
            task.b.f(cancelListener)
            task.p()
            latchListener.a.await()
            return getTaskResult(task)
        }

        /**
         * Success (task.j()) returns task.h(). A set task.d flag becomes a CancellationException,
         * and any other outcome is wrapped in an ExecutionException carrying task.g().
         */
        @JvmStatic
        @Throws(ExecutionException::class)
        fun getTaskResult(task: w3.l_2): Any? {
            if (task.j()) {
                return task.h()
            }
            if (task.d) {
                throw CancellationException("Task is already canceled")
            }
            throw ExecutionException(task.g())
        }

        /**
         * Follows the same steps as awaitTask, but when the wait on the listener's field a returns
         * false within the given timeout, it throws TimeoutException instead of reading a result.
         */
        @JvmStatic
        @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
        fun awaitTaskWithTimeout(task: w3.l_2, timeout: Long, timeUnit: TimeUnit): Any? {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                throw IllegalStateException("Must not be called on the main application thread")
            }
            v_2.f(task, "Task must not be null")
            v_2.f(timeUnit, "TimeUnit must not be null")
            if (task.i()) {
                return getTaskResult(task)
            }
            val latchListener = e7.d_2(1)
            val executor = w3.h_2.b
            task.d(executor, latchListener)
            task.c(executor, latchListener)
            val cancelListener = w3.j_2(executor, latchListener)
            task.b.f(cancelListener)
            task.p()
            if (!latchListener.a.await(timeout, timeUnit)) {
                throw TimeoutException("Timed out waiting for Task")
            }
            return getTaskResult(task)
        }

        /**
         * The lock makes concurrent first calls create the preferences only once. The context is
         * used only on the first call, and later calls return the cached object even when given a
         * different context.
         */
        @JvmStatic
        fun getPreferences(context: Context): SharedPreferences? {
            synchronized(AuthSession::class.java) {
                if (preferences == null) {
                    // Device-protected storage means the "aegis" preferences file is stored
                    // outside credential-encrypted storage.
                    val storageContext = context.createDeviceProtectedStorageContext()
                    preferences = storageContext.getSharedPreferences("aegis", Context.MODE_PRIVATE)
                }
                return preferences
            }
        }

        // Maps a primitive JVM type to its wrapper type when boxing is requested.
        @JvmStatic
        fun boxTypeIfPrimitive(boxed: Boolean, possiblyPrimitiveType: Any): Any {
            // When boxed is false, or the type is not an o_2 with a non-null i, the input is
            // returned unchanged. When boxed is true, the input must be a p_2, or the cast throws
            // ClassCastException.
            var type = possiblyPrimitiveType
            if (boxed) {
                type = type as kotlin.reflect.jvm.internal.impl.load.kotlin.p_2
                if (type is o_2) {
                    val primitive = type.i
                    if (primitive != null) {
                        val internalName = ba.b_2.c(primitive.f()).e()
                        type = k_2.b(internalName)
                    }
                }
            }
            return type
        }

        @JvmStatic
        fun suppressLayoutCompat(view: ViewGroup?, suppress: Boolean) {
            // From API 29 the call is made directly. Below that it is attempted only while
            // nativeCallEnabled is still true.
            if (Build.VERSION.SDK_INT >= 29) {
                z_2.b(view, suppress)
            } else if (nativeCallEnabled) {
                try {
                    z_2.b(view, suppress)
                } catch (error: NoSuchMethodError) {
                    // Clearing the flag makes every later call on this device skip the call
                    // silently.
                    nativeCallEnabled = false
                }
            }
        }

        @JvmStatic
        fun wrapVarargs(vararg values: Any?): kb.a_2 {
            val list = n_2.N1(values)
            return kb.a_2(list)
        }

        /**
         * The factory receives the Koin scope, qualifier and parameters. With a qualifier, its
         * value is passed to provider.o as a key; without one, provider.n is used with the class
         * alone.
         */
        @JvmStatic
        fun createViewModel(
            vmClass: f9.d_2,
            viewModelOwner: v0_2?,
            viewModelStore: y0.b_2?,
            qualifier: lb.a_2?,
            scope: org.koin.core.scope.a_2,
            parameters: z8.a_2?,
        ): q0_2 {
            val modelClass = com.bumptech.glide.e.s(vmClass)
            val viewModelFactory =
                org.koin.androidx.viewmodel.factory.a_2(
                    vmClass,
                    scope,
                    qualifier,
                    parameters
                )
            val provider =
                androidx.biometric.f(viewModelOwner, viewModelFactory, viewModelStore)
            return if (qualifier != null) {
                provider.o(modelClass, qualifier.value)
            } else {
                provider.n(modelClass)
            }
        }

        @JvmStatic
        fun runBlockingCoroutine(
            block: z8.c_2,
            receiver: kotlinx.coroutines.a_2,
            completion: kotlinx.coroutines.a_2,
        ) {
            // On any throwable, the failure is first wrapped with kotlin.b_2.a and delivered to
            // completion.e, then rethrown, so both the completion and the caller see the same
            // error.
            try {
                kotlinx.coroutines.internal.a_2.c(
                    com.bumptech.glide.c_2.M(com.bumptech.glide.c_2.o(block, receiver, completion)),
                    p8.e.a,
                    null
                )
            } catch (throwable: Throwable) {
                completion.e(kotlin.b_2.a(throwable))
                throw throwable
            }
        }

        /**
         * Reads the string at the given index and turns it into an f through f.d.
         */
        @JvmStatic
        fun readName(nameResolver: v9.f, index: Int): f {
            return f.d(nameResolver.getString(index))
        }

        /**
         * Builds the id from the two values the resolver returns for the same index, b(index) and
         * a(index).
         */
        @JvmStatic
        fun readClassId(nameResolver: v9.f, index: Int): y9.b_2 {
            return y9.b_2.e(nameResolver.b(index), nameResolver.a(index))
        }

        // Walks the supertypes until a class (or enum class) whose member scope is a Java class scope is found.
        @JvmStatic
        fun findSuperclassScope(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.f): t_2? {
            var superClass: kotlin.reflect.jvm.internal.impl.descriptors.f? = null
            // Supertypes for which h_2.x returns true are skipped. The first remaining one whose
            // classifier is a CLASS or ENUM_CLASS wins, and interfaces are never chosen.
            for (supertype in descriptor.u().f0().c()) {
                val type = supertype as u_2
                if (h_2.x(type)) {
                    continue
                }
                val classifier = type.f0().b()
                if (d_2.n(classifier, ClassKind.CLASS) || d_2.n(classifier, ClassKind.ENUM_CLASS)) {
                    superClass = classifier as kotlin.reflect.jvm.internal.impl.descriptors.f
                    break
                }
            }
            if (superClass == null) {
                return null
            }
            val scope = superClass.d0()
            val javaScope = scope as? t_2
            // When the superclass's scope is not a t_2, the search recurses one level up, ending
            // with null at a class that has no class supertype.
            return javaScope ?: findSuperclassScope(superClass)
        }

        @JvmStatic
        fun getKoinApplication(callbacks: ComponentCallbacks): androidx.biometric.f {
            // A callback that implements fb.a_2 supplies its own application. Any other callback
            // falls back to the global gb.a_2.b, and throws if that is still null.
            return if (callbacks is fb.a_2) {
                callbacks.d()
            } else {
                gb.a_2.b ?: throw IllegalStateException("KoinApplication has not been started")
            }
        }

        /**
         * Modifies the array in place. A negative count shifts left by its absolute value and a
         * positive count shifts right with sign extension; each result keeps only its low 8 bits.
         * Example: 0x12 with -4 gives 0x120, stored as 0x20. The byte 0x80 with 6 becomes -128 shr
         * 6 = -2, stored as 0xFE.
         */
        @JvmStatic
        fun shiftBytes(bytes: ByteArray, shiftCount: Int) {
            for (i in bytes.indices) {
                if (shiftCount < 0) {
                    bytes[i] = (bytes[i].toInt() shl -shiftCount).toByte()
                } else {
                    bytes[i] = (bytes[i].toInt() shr shiftCount).toByte()
                }
            }
        }

        // The first byte is skipped, the next 16 bytes are the IV, the rest is the cipher text.
        @JvmStatic
        @Throws(
            InvalidAlgorithmParameterException::class,
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class
        )
        /**
         * Only a null key is rejected here. The input needs at least 17 bytes. Example: for a
         * 49-byte input the IV is bytes 1 to 16, and 32 bytes starting at offset 17 are decrypted.
         * Mode 2 is Cipher.DECRYPT_MODE, and PKCS5 padding is removed by doFinal.
         */
        fun decryptAesCbc(secretKey: SecretKey?, cipherText: ByteArray): ByteArray {
            if (secretKey == null) {
                throw NullPointerException("key or cipherText must not be null.")
            }
            val iv = Arrays.copyOfRange(
                cipherText,
                1,
                17
            )
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(
                2,
                secretKey,
                IvParameterSpec(
                    iv
                )
            )
            return cipher.doFinal(
                cipherText,
                iv.size + 1,
                cipherText.size - iv.size - 1
            )
        }

        @JvmStatic
        fun copyValueParameters(
            list: ArrayList<*>,
            oldValueParameters: Collection<*>,
            newOwner: kotlin.reflect.jvm.internal.impl.descriptors.b_2,
        ): ArrayList<t0_2> {
            list.size
            oldValueParameters.size
            // zip stops at the shorter list, so any extra types or old parameters are dropped
            // without an error.
            val pairs = list.zip(oldValueParameters)
            val result = ArrayList<t0_2>(pairs.size)
            // Each new parameter takes its type from the new list and keeps the old parameter's
            // index, annotations, name, flags and source, but is attached to newOwner.
            for ((newType, oldValueParameter) in pairs) {
                val type = newType as u_2
                val oldParameter = oldValueParameter as kotlin.reflect.jvm.internal.impl.descriptors.v0_2
                val parameter = oldParameter as t0_2
                val index = parameter.f
                val annotations = (oldParameter as da.a_2).i()
                val name = (oldParameter as kotlin.reflect.jvm.internal.impl.descriptors.impl.o_2).name
                val flag = parameter.U0()
                // A substituted type is computed from newOwner only when the old parameter's j is
                // non-null; otherwise null is passed.
                val substitutedType = if (parameter.j != null) {
                    kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a_2.j(newOwner).m().f(type)
                } else {
                    null
                }
                val source = (oldParameter as kotlin.reflect.jvm.internal.impl.descriptors.impl.p_2).f()
                result.add(
                    t0_2(
                        newOwner,
                        null,
                        index,
                        annotations,
                        name,
                        type,
                        flag,
                        parameter.h,
                        parameter.i,
                        substitutedType,
                        source
                    )
                )
            }
            return result
        }

        /**
         * Turns an end-exclusive pair into inclusive bounds. Example: 2 and 5 become first 2, last
         * 4, step 1. When to is Int.MIN_VALUE, to - 1 would wrap around, so the preset e9.c_2.d is
         * returned instead.
         */
        @JvmStatic
        fun toExclusiveRange(from: Int, to: Int): e9.c_2 {
            if (to <= Int.MIN_VALUE) {
                return e9.c_2.d
            }
            return e9.c_2(from, to - 1, 1)
        }

        @JvmStatic
        fun toJvmErasure(classifier: f9.e?): f9.d_2 {
            // A class classifier is already its own erasure. A type parameter is erased through
            // its bounds, and any other classifier, including null, throws.
            if (classifier is f9.d_2) {
                return classifier
            }
            if (classifier !is f9.t_2) {
                throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $classifier")
            }
            val typeParameter = classifier as kotlin.reflect.jvm.internal.q0_2
            val upperBounds = typeParameter.b.b() as List<*>
            // Prefer the first upper bound that is a real class rather than an interface or annotation.
            var bound: Any? = null
            for (candidate in upperBounds) {
                val descriptor = (candidate as kotlin.reflect.jvm.internal.p0_2).a.f0().b()
                val classDescriptor = descriptor as? kotlin.reflect.jvm.internal.impl.descriptors.f
                if (classDescriptor != null &&
                    classDescriptor.s() != ClassKind.INTERFACE &&
                    classDescriptor.s() != ClassKind.ANNOTATION_CLASS
                ) {
                    bound = candidate
                    break
                }
            }
            // Falls back to the first bound when no bound is a real class, and to Any when there
            // are no bounds at all. Example: for bounds Comparable and Number, Number is chosen.
            var type = bound as kotlin.jvm.internal.h_2?
            if (type == null) {
                type = upperBounds.firstOrNull() as kotlin.jvm.internal.h_2?
            }
            return if (type != null) {
                // The chosen bound may itself be a type parameter, so typeToJvmErasure recurses
                // until a class is reached.
                typeToJvmErasure(type)
            } else {
                kotlin.jvm.internal.j_2.a.b(Any::class.java)
            }
        }

        @JvmStatic
        fun typeToJvmErasure(type: kotlin.jvm.internal.h_2?): f9.d_2 {
            // A type without a classifier cannot be erased and throws here instead of recursing.
            val classifier = (type as kotlin.reflect.jvm.internal.p0_2).d()
                ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $type")
            return toJvmErasure(classifier)
        }

        /**
         * An empty addition returns existing unchanged, even when it is null. A null existing
         * returns the argument itself, not a copy. An existing LinkedHashSet is mutated in place.
         * Anything else is copied into a new LinkedHashSet, which keeps first-seen order and drops
         * duplicates: [a, b] plus [b, c] gives {a, b, c}.
         */
        @JvmStatic
        fun plusCollections(existing: Collection<Any?>?, collection: Collection<Any?>): Collection<Any?>? {
            if (collection.isEmpty()) {
                return existing
            }
            if (existing == null) {
                return collection
            }
            if (existing is LinkedHashSet<*>) {
                @Suppress("UNCHECKED_CAST")
                (existing as LinkedHashSet<Any?>).addAll(collection)
                return existing
            }
            val linkedHashSet = LinkedHashSet<Any?>(existing)
            linkedHashSet.addAll(collection)
            return linkedHashSet
        }

        /**
         * Looked up by reflection so the code still runs where the platform class or method is
         * missing. A missing class, a null result, any element that is not an IntArray, or any
         * throwable all yield an empty set.
         */
        @JvmStatic
        fun emojiConsistencySet(): Set<*> {
            try {
                val invokeResult = Class.forName("android.text.EmojiConsistency")
                    .getMethod("getEmojiConsistencySet")
                    .invoke(null)
                    ?: return Collections.emptySet<Any>()
                val set = invokeResult as Set<*>
                for (item in set) {
                    if (item !is IntArray) {
                        return Collections.emptySet<Any>()
                    }
                }
                return set
            } catch (th: Throwable) {
                return Collections.emptySet<Any>()
            }
        }

        /**
         * Keeps order and skips nulls and the single instance l_2.b, compared by identity. Any
         * item that is not an m throws ClassCastException.
         */
        @JvmStatic
        fun filterNonNullItems(list: ArrayList<*>): ma.d_2 {
            val result = ma.d_2()
            for (item in list) {
                val scope = item as m?
                if (scope != null && scope !== l_2.b) {
                    result.add(item)
                }
            }
            return result
        }

        @JvmStatic
        fun encodeUtf8(string: String): ByteString {
            val bytes = string.toByteArray(Charsets.UTF_8)
            val byteString = ByteString(bytes)
            // Assigns the source string to the result's field b alongside the encoded bytes.
            byteString.b = string
            return byteString
        }

        // Splits a path into its root (drive, UNC share or leading separator) and its segments.
        @JvmStatic
        fun toRootedPath(file: File): kotlin.io.a_2 {
            val path = file.path
            val separatorChar = File.separatorChar
            val separatorIndex = path.indexOf(separatorChar)
            // With / as the separator, "/usr/lib" has root "/". With \, "\\host\share\dir" has
            // root "\\host\share\", "C:\x" has root "C:\", and "C:" alone becomes the whole root.
            // A relative "a/b" has an empty root.
            val rootLength: Int = if (separatorIndex == 0) {
                if (path.length > 1 && path[1] == separatorChar) {
                    val hostEnd = path.indexOf(separatorChar, 2)
                    if (hostEnd >= 0) {
                        val shareEnd = path.indexOf(separatorChar, hostEnd + 1)
                        if (shareEnd >= 0) {
                            shareEnd + 1
                        } else {
                            // A UNC path without a separator after the share name, such as
                            // "\\host\share", is taken whole as the root.
                            path.length
                        }
                    } else {
                        1
                    }
                } else {
                    1
                }
            } else if (separatorIndex > 0 && path[separatorIndex - 1] == ':') {
                separatorIndex + 1
            } else if (separatorIndex == -1 && path.endsWith(':')) {
                path.length
            } else {
                0
            }
            val root = path.substring(0, rootLength)
            val subPath = path.substring(rootLength)
            val segments: List<File> = if (subPath.length == 0) {
                emptyList()
            } else {
                // A trailing separator yields a final empty segment; for example "a/" gives the
                // segments "a" and "".
                subPath.split(separatorChar).map { File(it) }
            }
            return kotlin.io.a_2(File(root), segments)
        }

        @JvmStatic
        @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
        fun deriveAesKey(
            firstComponent: ByteArray,
            salt: ByteArray,
            thirdComponent: ByteArray,
            pbkdf2Salt: ByteArray,
            iterations: Int,
        ): SecretKeySpec {
            // All three components must be exactly 16 bytes, because xorBytes rejects arrays of
            // unequal length.
            if (firstComponent.size != 16 || salt.size != 16 || thirdComponent.size != 16) {
                throw IllegalArgumentException("invalid data for generating the key.")
            }
            Log.d("AGC_SecretKey", "start generated key")
            // Shifts the caller's firstComponent array in place, so the caller's bytes are changed
            // after the call.
            shiftBytes(
                firstComponent,
                -4
            )
            val combined =
                xorBytes(
                    firstComponent,
                    salt
                )
            shiftBytes(
                combined,
                6
            )
            // The final XOR result is turned into a string by a7.a_2.b. That string is the PBKDF2
            // password, while pbkdf2Salt and iterations come straight from the caller.
            val str = a7.a_2.b(
                xorBytes(
                    combined,
                    thirdComponent
                )
            )
            // The 128 passed to PBEKeySpec is the key length in bits, which gives a 16-byte AES
            // key.
            val key: Key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(PBEKeySpec(str.toCharArray(), pbkdf2Salt, iterations, 128))
            Log.d("AGC_SecretKey", "end generated key")
            return SecretKeySpec(
                key.encoded, "AES"
            )
        }

        @JvmStatic
        fun hasInputType(editText: EditText?): Boolean {
            // A null EditText throws NullPointerException. Otherwise the result is true for any
            // nonzero input type.
            return editText!!.inputType != 0
        }

        @JvmStatic
        fun createTypeAttributes(
            usage: TypeUsage,
            primaryFlag: Boolean,
            secondaryFlag: Boolean,
            typeParameter: j_2?,
            defaults: Int,
        ): kotlin.reflect.jvm.internal.impl.load.java.lazy.types.a_2 {
            // Bits of the defaults mask reset the matching argument to its default value.
            val primary = if ((defaults and 1) != 0) false else primaryFlag
            val secondary = if ((defaults and 2) != 0) false else secondaryFlag
            val parameter = if ((defaults and 4) != 0) null else typeParameter
            // A non-null type parameter is wrapped through com.bumptech.glide.e.L; otherwise null
            // is passed as the set.
            val set = if (parameter != null) com.bumptech.glide.e.L(parameter) else null
            return kotlin.reflect.jvm.internal.impl.load.java.lazy.types.a_2(usage, secondary, primary, set, 34)
        }

        // Reads the stream in growing chunks until it ends or the maximum array size is reached.
        @JvmStatic
        @Throws(IOException::class)
        fun readBytesFully(inputStream: com.google.firebase.messaging.d_2): ByteArray {
            val arrayDeque = ArrayDeque<ByteArray>(20)
            // highestOneBit(0) is 0, so the first chunk size is max(128, 0) = 128, which is then
            // capped at 8192 and stays 128.
            var chunkSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2))
            var total = 0
            // The loop stops once 2147483639 bytes have been read. Each chunk is trimmed so the
            // total never goes past that cap.
            while (total < 2147483639) {
                val size = Math.min(chunkSize, 2147483639 - total)
                val chunk = ByteArray(size)
                arrayDeque.add(chunk)
                var offset = 0
                while (offset < size) {
                    val read = inputStream.read(chunk, offset, size - offset)
                    if (read == -1) {
                        // End of stream ends the read early, and joinChunks is given only the
                        // bytes actually read, so the last chunk may be partly filled.
                        return joinChunks(arrayDeque, total)
                    }
                    offset += read
                    total += read
                }
                // Chunks grow four times while they are under 4096 and twice after that: 128, 512,
                // 2048, 8192, 16384 and so on. Overflow is clamped to the Int range.
                val grown = chunkSize.toLong() * (if (chunkSize < 4096) 4 else 2)
                chunkSize = if (grown > 2147483647L) {
                    Int.MAX_VALUE
                } else if (grown < -2147483648L) {
                    Int.MIN_VALUE
                } else {
                    grown.toInt()
                }
            }
            // After reaching the cap, a single extra byte means the data cannot fit in one array.
            if (inputStream.read() != -1) {
                throw OutOfMemoryError("input is too large to fit in a byte array")
            }
            return joinChunks(arrayDeque, 2147483639)
        }

        /**
         * Returns a new array and leaves both inputs untouched. Example: 0x0F xor 0xF0 gives 0xFF.
         */
        @JvmStatic
        fun xorBytes(left: ByteArray, right: ByteArray): ByteArray {
            if (left.size != right.size) {
                throw IllegalArgumentException("left and right must be the same length.")
            }
            val result = ByteArray(left.size)
            for (i in left.indices) {
                result[i] = (left[i].toInt() xor right[i].toInt()).toByte()
            }
            return result
        }

        @JvmStatic
        fun joinChunks(arrayDeque: ArrayDeque<ByteArray>, totalLength: Int): ByteArray {
            return if (arrayDeque.isEmpty()) {
                ByteArray(0)
            } else {
                val first = arrayDeque.remove()
                // A single full chunk is returned as is, without copying.
                if (first.size == totalLength) {
                    return first
                }
                var remaining = totalLength - first.size
                // copyOf sizes the result to totalLength and keeps the first chunk's bytes. Each
                // later chunk then fills the next gap, and min(remaining, next.size) drops the
                // unread tail of the last, partly filled chunk.
                val bytes = Arrays.copyOf(first, totalLength)
                while (remaining > 0) {
                    val next = arrayDeque.remove()
                    val count = Math.min(remaining, next.size)
                    System.arraycopy(next, 0, bytes, totalLength - remaining, count)
                    remaining -= count
                }
                bytes
            }
        }
    }
}
