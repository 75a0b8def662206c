/*
 * Wraps one value whose type is fixed by the integer kind, and each interface method casts value
 * to the type it needs, so a call only works on a holder built for the matching role; a wrong kind
 * fails with ClassCastException at the first cast. Kind 4 holds a ContentInfo.Builder driven by
 * setFlags, setLinkUri and setExtras. Its build hands the result to a kind 5 holder, which
 * getSource, getClip, getFlags, getWrapped and toString read. Kind 9 holds the u_2 container that
 * t and c pair with descriptors. The Int constructor's default Stack keeps balanceRope's state
 * across calls.
 */
package app.tagged

import android.content.ClipData
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.WindowInsetsController
import android.view.inputmethod.InputContentInfo

import androidx.appcompat.widget.ActionMenuView
import androidx.biometric.f
import androidx.fragment.app.q0_2

import com.google.zxing.ChecksumException
import com.google.zxing.common.reedsolomon.ReedSolomonException

import cache.CacheSettings

import dispatch.DispatchHelper

import factory.ValueHolder

import galois.GaloisField

import graph.Neighbors

import inject.Provider

import loader.CoreHandler

import menu.FileChooserCompanion
import menu.MenuModel
import menu.MenuModelCallback
import menu.SubMenuModel

import name.ClassId

import reedsolomon.MessageTypeChecker

import runtime.Guard
import runtime.Scheduler
import runtime.ServiceRuntime

import scanner.ScanCallback
import scanner.ScanManager
import scanner.ScanResult

import storage.Store

import timing.Ticker

import viewcompat.AuthSession
import viewcompat.ContentInfoAccess
import viewcompat.ContentInfoCompat
import viewcompat.InsetsControllerImpl

import widget.ActionPresenter
import widget.MenuItemClickListener
import widget.PageListener
import widget.ToolbarItemClickListener

import app.work.TaskRunner

import java.util.Arrays
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Stack
import java.util.concurrent.TimeUnit

import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.i0_2
import kotlin.reflect.jvm.internal.impl.builtins.jvm.k_2
import kotlin.reflect.jvm.internal.impl.descriptors.d0_2
import kotlin.reflect.jvm.internal.impl.descriptors.e0
import kotlin.reflect.jvm.internal.impl.descriptors.h0_2
import kotlin.reflect.jvm.internal.impl.descriptors.i
import kotlin.reflect.jvm.internal.impl.descriptors.impl.k0_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.l0_2
import kotlin.reflect.jvm.internal.impl.descriptors.j_2
import kotlin.reflect.jvm.internal.impl.descriptors.s0_2
import kotlin.reflect.jvm.internal.impl.descriptors.t_2
import kotlin.reflect.jvm.internal.impl.descriptors.v0_2
import kotlin.reflect.jvm.internal.impl.descriptors.y_2
import kotlin.reflect.jvm.internal.impl.protobuf.b0_2
import kotlin.reflect.jvm.internal.u_2
import kotlin.reflect.jvm.internal.v_2
import kotlin.reflect.jvm.internal.x_2

import okhttp3.j0_2

import org.koin.core.logger.Level

// One holder type serves several roles; kind selects which role value plays.
class TaggedHolder(val kind: Int, var value: Any?) :
        FileChooserCompanion,
        MenuModelCallback,
        PageListener,
        AuthSession,
        ContentInfoAccess,
        kotlin.reflect.jvm.internal.impl.descriptors.m<Any?, Any?>,
        Neighbors<Any?>,
        kotlin.reflect.jvm.internal.impl.serialization.deserialization.h_2,
        kotlinx.coroutines.flow.h_2<Any?>,
        kotlinx.coroutines.flow.c_2<Any?>,
        ScanCallback,
        Provider<Any?> {
    /**
     * The Boolean argument is not kept; value starts as null whatever kind is given.
     */
    constructor(kind: Int, value: Boolean) : this(kind, null) {
    }

    constructor(
            container: u_2
    ) : this(9, container) {
    }

    /**
     * On API 30 and later the view goes into an InsetsControllerImpl; earlier, it goes into a kind
     * 6 TaggedHolder, whose value is the View that focusView reads. Either way this holder gets
     * kind 7.
     */
    constructor(
            view: View
    ) : this(7, if (Build.VERSION.SDK_INT >= 30) InsetsControllerImpl(6, view).apply { this.view = view } else TaggedHolder(6, view)) {
    }

    constructor(
            insetsController: WindowInsetsController
    ) : this(7, InsetsControllerImpl(6, null).apply { controller = insetsController }) {
    }

    /**
     * The parameter is typed Any? but is cast at once, so anything other than an InputContentInfo
     * throws ClassCastException during construction; requestPermission2 relies on this kind 22
     * value.
     */
    constructor(
            inputContentInfo: Any?
    ) : this(22, inputContentInfo as InputContentInfo) {
    }

    constructor(
            info: ContentInfo
    ) : this(5, info) {
    }

    /**
     * The kind also chooses the starting value: 16 gives the MessageTypeChecker that decodeBlock
     * needs, 29 the LinkedHashSet that removeListener casts to, 18 a HashSet and 24 a Ticker. Any
     * other kind, such as the one used for balanceRope, gets an empty Stack.
     */
    constructor(
            sourcex: Int
    ) : this(sourcex, when (sourcex) {
        16 -> MessageTypeChecker(23, GaloisField.DEFAULT)
        18 -> HashSet<Any?>()
        24 -> Ticker(TimeUnit.MINUTES)
        29 -> LinkedHashSet<Any?>()
        else -> Stack<Any?>()
    }){
    }

    /**
     * Starts a kind 4 holder around a builder made from the clip and flags; build later turns it
     * into a kind 5 holder.
     */
    constructor(
            clip: ClipData,
            flagsx: Int
    ) : this(4, DispatchHelper.createBuilder(clip, flagsx)) {
    }

    /**
     * A, E and x all delegate to t, so these descriptor kinds get the same wrapping from the
     * container; most other visitor methods return null.
     */
    override fun A(descriptor: k0_2, unit: Any?): Any? {
        return t(descriptor, unit)
    }

    override fun onPageScrolled(
            sourcex: Int,
            valuex: Float
    ) {
    }

    override fun C(
            unit: Any?,
            descriptor: y_2?
    ): Any? {
        return null
    }

    /**
     * Kind 27 builds from the third and fourth slots of a CoreHandler. Every other kind expects a
     * ValueHolder and passes its slots in the order third, fourth, fifth, first, second, sixth,
     * seventh. Reordering the arguments would swap which Store plays which role.
     */
    override fun get(): Any? {
        when(kind){
            27 -> return com.bumptech.glide.load.engine.a_2(
                    (value as CoreHandler).third as CacheSettings,
                    (value as CoreHandler).fourth as f
            )
            else -> return ServiceRuntime(
                    (value as ValueHolder).third as Store, (value as ValueHolder).fourth as Store,
                    (value as ValueHolder).fifth as Store, (value as ValueHolder).first as Store,
                    (value as ValueHolder).second as Scheduler, (value as ValueHolder).sixth as Guard,
                    (value as ValueHolder).seventh as f
            )
        }
    }

    override fun E(
            descriptor: l0_2,
            unit: Any?
    ): Any? {
        return t(descriptor, unit)
    }

    override fun F(
            descriptor: v0_2,
            unit: Any?
    ): Any? {
        return null
    }

    override fun setFlags(flags: Int) {
        // Each setter forwards to the kind 4 builder, so setters must be called before build,
        // whose result takes them into account.
        DispatchHelper.setFlags(value as ContentInfo.Builder, flags)
    }

    /**
     * Synchronized on this holder, so removals from the shared set are serialized with other
     * synchronized calls on the same holder.
     */
    @Synchronized
    fun removeListener(
            entry: j0_2?
    ) {
        (value as LinkedHashSet<j0_2?>).remove(entry)
    }

    /**
     * Rejoins one block in place. The bytes from yDataOffset are read as unsigned codewords,
     * corrected by the MessageTypeChecker, and only the first dataWidth positions are written
     * back. Failed correction surfaces as ChecksumException.
     */
    @Throws(ChecksumException::class)
    fun decodeBlock(
            bytesx: ByteArray,
            yDataOffset: Int,
            dataWidth: Int,
            width: Int,
            leftRotation: Int
    ) {
        // Worked example: dataWidth 10, width 6 and leftRotation 2 give arrayLength 16 and mask 2.
        // Positions 1, 3, …, 15 fill slots 0 to 7, decode is told 3 correction codewords, and
        // positions 1, 3, 5, 7, 9 are written back.
        val arrayLength: Int = dataWidth + width
        // leftRotation 0 takes every codeword; 1 and 2 take every other one, from the first or the second
        val mask: Int = if (leftRotation == 0) 1 else 2
        val yuv621: IntArray = IntArray(arrayLength / mask)
        val isEmpty: Int = 0
        for (pos in 0 until arrayLength) {
            if ((leftRotation == 0 || pos % 2 == leftRotation - 1)) {
                // The 0xFF mask keeps negative Java bytes as values from 0 to 255 for the decoder.
                yuv621[pos / mask] = (bytesx[pos + yDataOffset].toInt() and 0xFF)
            }
        }

        try {
            (value as MessageTypeChecker).decode(yuv621, width / mask)

        } catch (rse: ReedSolomonException) {

            throw ChecksumException.getChecksumInstance()
        }

        // The loop starts at zero, and only data positions are restored; the correction codewords
        // stay as they were read.
        for (jin in isEmpty until dataWidth) {
            if ((leftRotation == 0 || jin % 2 == leftRotation - 1)) {
                bytesx[jin + yDataOffset] = (yuv621[jin / mask].toByte())
            }
        }
    }

    /**
     * When piece.h() is true the piece is merged into the stack held in value. Otherwise it must
     * be a b0_2, and its c and d are processed left then right. That order keeps the stack in
     * sequence order, bottom to top.
     */
    fun balanceRope(
            piece: kotlin.reflect.jvm.internal.impl.protobuf.d_2
    ) {
        if (piece.h()) {
            val pieceLength: Int = piece.size()
            val i = Arrays.binarySearch(b0_2.h, pieceLength)
            // Turns a binarySearch miss into the index of the last table entry below the length.
            // Insertion point 3 gives i = -4, and -(-4+1)-1 = 2. An exact hit keeps its own index.
            val nextInsertPoint = if (i >= 0) i else -(i + 1) - 1
            val minLength: Int = b0_2.h[nextInsertPoint + 1]
            val newLeft = this.value as Stack<kotlin.reflect.jvm.internal.impl.protobuf.d_2>

            // Concatenate the subtree roots or pieces that are shorter than minLength.
            if (!newLeft.isEmpty() && newLeft.peek().size() < minLength) {
                val d2 = b0_2.h[nextInsertPoint]
                // Popped entries come earlier in the sequence, so each is placed as the left
                // child.
                var newRight: kotlin.reflect.jvm.internal.impl.protobuf.d_2 = newLeft.pop()
                while (!newLeft.isEmpty() && newLeft.peek().size() < d2) {
                    val left = newLeft.pop()
                    newRight = b0_2(left, newRight)
                }

                var resplit = b0_2(newRight, piece)

                // Concatenate while the new item is still larger than the top of the stack
                while (!newLeft.isEmpty()) {
                    val j = Arrays.binarySearch(b0_2.h, resplit.b)
                    val depth = if (j >= 0) j else -(j + 1) - 1
                    val binEnd = b0_2.h[depth + 1]
                    // Merging stops as soon as the stack top is at least the table entry above the
                    // merged length, so deeper entries stay larger than the ones above them.
                    if (newLeft.peek().size() >= binEnd) {
                        break
                    }
                    val left = newLeft.pop()
                    resplit = b0_2(left, resplit)
                }

                newLeft.push(resplit)
            } else {
                newLeft.push(piece)
            }
        } else {
            // A node where h() is false is only handled when it is the b0_2 type; any other class
            // throws instead of being split.
            if (piece !is b0_2) {
                throw IllegalArgumentException(
                        "Has a new type of ByteString been created? Found " + piece.javaClass
                )
            }
            val rope: b0_2 = piece
            balanceRope(rope.c)
            balanceRope(rope.d)
        }
    }

    fun isEnabledFor(
            level: Level
    ): Boolean {
        // True when the stored level orders at or before the requested one, so a stored lower
        // level lets more levels through.
        return (value as Level).compareTo(level) <= 0
    }

    fun requestPermission2() {
        (value as InputContentInfo).requestPermission()
    }

    /**
     * Does nothing when value is null. A view that is neither in edit mode nor a text editor
     * leaves focus alone and uses whatever already has focus in its root; otherwise it takes focus
     * itself. With no focused view the root's content view is used, and the task is posted only if
     * that view has window focus.
     */
    fun focusView() {
        val gesture: View = (value as View?) ?: return
        val dst: View?
        if ((!gesture.isInEditMode) && (!gesture.onCheckIsTextEditor())) {
            dst = gesture.rootView.findFocus()
        } else {
            gesture.requestFocus()
            dst = gesture
        }
        val destView = dst ?: gesture.rootView.findViewById<View>(android.R.id.content)
        if (destView != null && destView.hasWindowFocus()) {
            destView.post(androidx.activity.d_2(10, destView))
        }
    }

    override fun onCloseMenu(
            menu: MenuModel,
            allMenusAreClosing: Boolean
    ) {
        // Closing a submenu also closes the root menu above its parent, with false passed to
        // close. The presenter's callback is told in every case, if one is set.
        if (menu is SubMenuModel) {
            val referentCb: MenuModel = menu.parentMenu
            referentCb.rootMenu.close(false)
        }

        val cb: FileChooserCompanion? = (value as ActionPresenter).callback
        cb?.onCloseMenu(menu, allMenusAreClosing)
    }

    override fun build(): ContentInfoCompat {
        return ContentInfoCompat(TaggedHolder((value as ContentInfo.Builder).build()))
    }

    override fun c(property: kotlin.reflect.jvm.internal.impl.descriptors.k0_2, unit: Any?): Any? {
        val descriptor = property
        // receiverCount counts how many of K() and i0() are non-null, and together with a0() it
        // picks one of six wrapper classes for 0, 1 or 2.
        var receiverCount = if (descriptor.K() != null) 1 else 0
        if (descriptor.i0() != null) receiverCount++

        val isJvmFieldOrInline = descriptor.a0()
        val container: u_2 = (value as u_2)

        if (isJvmFieldOrInline) {
            when (receiverCount) {
                0 -> return x_2(
                        container,
                        descriptor
                )
                1 -> return kotlin.reflect.jvm.internal.z_2(
                        container,
                        descriptor
                )
                2 -> return kotlin.reflect.jvm.internal.b0_2(
                        container,
                        descriptor
                )
            }
        } else {
            when (receiverCount) {
                0 -> return kotlin.reflect.jvm.internal.g0_2(
                        container,
                        descriptor
                )
                1 -> return i0_2(
                        container,
                        descriptor
                )
                2 -> return kotlin.reflect.jvm.internal.k0_2(
                        container,
                        descriptor
                )
            }
        }
        throw KotlinReflectionInternalError("Unsupported property: $descriptor")
    }

    /**
     * Forwarded only when the ActionMenuView's v is set; otherwise the change is ignored.
     */
    override fun onMenuModeChange(listener: MenuModel) {
        (value as ActionMenuView).v?.onMenuModeChange(listener)
    }

    override fun e(
            descriptor: kotlin.reflect.jvm.internal.impl.descriptors.impl.e,
            unit: Any?
    ): Any? {
        return null
    }

    override fun getSource(): Int {
        return (value as ContentInfo).source
    }

    /**
     * Collection is handed straight to the wrapped flow, so this holder emits exactly what that
     * flow emits.
     */
    override suspend fun g(
            collector: kotlinx.coroutines.flow.d_2<Any?>
    ) = (value as kotlinx.coroutines.flow.h_2<Any?>).g(collector)

    override fun getClip(): ClipData? {
        return (value as ContentInfo).clip
    }

    override fun i(
            descriptor: kotlin.reflect.jvm.internal.impl.descriptors.l0_2,
            unit: Any?
    ): Any? {
        return null
    }

    override fun j(
            descriptor: s0_2,
            unit: Any?
    ): Any? {
        return null
    }

    /**
     * The presenter's own menu is refused with false. Any other item must be a SubMenuModel, and
     * the answer comes from the callback, or false when there is none.
     */
    override fun onOpenSubMenu(item: MenuModel): Boolean {
        val base = value as ActionPresenter
        if (item === base.menu) {
            return false
        }

        val itemCb = (item as SubMenuModel).item
        return base.callback?.onOpenSubMenu(item) ?: false
    }

    override fun l(
            descriptor: d0_2,
            unit: Any?
    ): Any? {
        return null
    }

    override fun getFlags(): Int {
        return (value as ContentInfo).flags
    }

    override fun n(
            descriptor: kotlin.reflect.jvm.internal.impl.descriptors.f,
            unit: Any?
    ): Any? {
        return null
    }

    override fun getWrapped(): ContentInfo? {
        return value as ContentInfo
    }

    /**
     * Each element of c.M().c() is followed through f0().b()?.a(). Only results of the
     * descriptors.f type are passed to holder.f, and null results from either step are dropped by
     * mapNotNull.
     */
    override fun getNeighbors(classifier: Any?): Iterable<Any?> {
        val c = (classifier as kotlin.reflect.jvm.internal.impl.descriptors.f)
        val holder = this.value as k_2
        return c.M().c()
                .mapNotNull { supertype ->
                    (supertype.f0().b()?.a() as? kotlin.reflect.jvm.internal.impl.descriptors.f)
                            ?.let { innerClass ->
                                holder.f(innerClass)
                            }
                }
    }

    override fun onPageSelected(flags: Int) {}

    override fun onPageScrollStateChanged(flags: Int) {}

    override fun setLinkUri(clip: Uri) {
        DispatchHelper.setLinkUri(value as ContentInfo.Builder, clip)

    }

    override fun setExtras(extras: Bundle) {
        DispatchHelper.setExtras(value as ContentInfo.Builder, extras)

    }

    override fun t(
            descriptor: t_2,
            unit: Any?
    ): Any? {
        val v = descriptor
        return v_2(
                value as u_2,
                v
        )

    }

    override fun toString(): String {
        // Only kind 5 prints its wrapped ContentInfo; every other kind uses the default Object
        // string.
        when (kind) {
            5 -> return "ContentInfoCompat{" + (value as ContentInfo) + "}"
            else -> return super.toString()
        }
    }

    /**
     * The barcode view is paused before anything else, so no further results arrive while this one
     * is handled. The beep manager is used under its own lock, and the result itself is processed
     * later on the manager's handler.
     */
    override fun onResult(cb: ScanResult) {
        (value as ScanManager).scannerView.barcodeView.pause()
        val registry = (value as ScanManager).beepManager

        synchronized(registry) {
            if (registry.b) {
                registry.a()
            }
        }

        (value as ScanManager).handler.post(TaskRunner(this, 11, cb))
    }

    /**
     * Searches the package's fragments in order and returns the first non-null result from an o_2
     * fragment's j. Other fragment types are skipped, and null means no fragment knew the class.
     */
    override fun v(
            classId: ClassId
    ): kotlin.reflect.jvm.internal.impl.serialization.deserialization.g_2? {
        for (fragment in (value as e0).i(classId.packageFqName)) {
            if (fragment is kotlin.reflect.jvm.internal.impl.serialization.deserialization.o_2) {
                val classData = fragment.j.v(classId)
                if (classData != null) {
                    return classData
                }
            }
        }
        return null
    }

    override fun w(descriptor: h0_2, unit: Any?): Any? {
        return null
    }

    override fun x(descriptor: j_2, unit: Any?): Any? {
        return t(descriptor, unit)
    }

    /**
     * The ActionMenuView's listener must be a ToolbarItemClickListener, or the cast throws. The
     * toolbar's menu providers are asked in order, and the first one that handles the item ends
     * the search with true. No listener, or no taker, gives false.
     */
    override fun onMenuItemSelected(flags: MenuModel, item: MenuItem): Boolean {
        val pm: MenuItemClickListener? = (value as ActionMenuView).A
        if (pm != null) {

            val pmp = (pm as ToolbarItemClickListener)
            val d = pmp.toolbar

            val dm = d.M
            val pmi = dm.menuProviders.iterator()
            while (pmi.hasNext()) {
                if ((pmi.next() as q0_2).a.o(item)) {
                    return true
                }
            }
        }
        return false
    }

    override fun onResultPoints(data: List<*>) {}
}
