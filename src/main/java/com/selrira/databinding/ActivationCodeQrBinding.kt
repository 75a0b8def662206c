/*
 * Shows a QR dialog for adding a device, with two modes chosen by the view model's
 * isFromAddDeviceConnector flag. setViewModel, invalidateAll and the timer observable's
 * onFieldChange only set bits in mDirtyFlags and ask for a rebind. executeBindings then takes and
 * clears those bits and recomputes only what they cover: the static logo and text, the mode's
 * colours, strings, alignment, click listener and QR bitmap, or just the top line fed by
 * IdleTimeoutManager.deviceTimer. Every change to mDirtyFlags is made under a lock on this object.
 */
package com.selrira.databinding

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.selrira.R
import com.selrira.utils.IdleTimeoutManager
import com.selrira.utils.SessionState
import com.selrira.viewmodels.AddDeviceViewModel

class ActivationCodeQrBinding : QrCodeDialogBinding {
    /**
     * One listener is created on first need and kept for later passes; each pass points it at the
     * current view model through withViewModel.
     */
    private var mViewModelOnDoneAndroidViewViewOnClickListener: ActivationQrDoneClickListener? = null
    /**
     * Bit 1 means the timer field changed, 2 means the view model was replaced and 4 asks for a
     * full refresh; higher bits are only set on a local copy inside executeBindings to pick
     * branches. The -1 start value is replaced by 4 in the constructor.
     */
    private var mDirtyFlags: Long = -1L
    private val mboundView0: FrameLayout
    private val mboundView1: ImageView

    constructor(bindingComponent: DataBindingComponent?, view: View) :
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds))

    /**
     * Bit 2 makes the next pass recompute every mode-dependent value, including the QR bitmap.
     */
    override fun setViewModel(mViewModel: AddDeviceViewModel?) {
        this.mViewModel = mViewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 2L }
        notifyPropertyChanged(3)
        requestRebind()
    }

    public override fun executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives during the pass
        // sets new bits and causes another pass instead of being lost.
        var dirtyFlags: Long = synchronized(this) {
            val currentDirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
            currentDirtyFlags
        }
        val viewModel: AddDeviceViewModel? = mViewModel
        var headerLogo: Drawable? = null
        var bottomContentText: String? = null
        // Only a full refresh loads the logo and bottom text, since neither depends on the view
        // model.
        if ((dirtyFlags and 4L) != 0L) {
            val headerLogoRes = R.drawable.header_logo
            val bottomContentRes = R.string.display_activation_code_qr_bottom_content
            headerLogo = SessionState.applicationContext.resources.getDrawable(headerLogoRes)
            bottomContentText = SessionState.getStringResource(bottomContentRes)
        }
        var fromAddDeviceConnector = false
        var titleTopColor = 0
        var bottomContentVisibility = View.VISIBLE
        var titleColor = 0
        var onDoneListener: ActivationQrDoneClickListener? = null
        var activationCode: String? = null
        var titleTopAlignment = 0
        if ((dirtyFlags and 7L) != 0L) {
            if (viewModel != null) {
                fromAddDeviceConnector = viewModel.isFromAddDeviceConnector
            }
            // Mark which resource branches are needed for the current mode
            if ((dirtyFlags and 6L) != 0L) {
                // Of the bits these masks add, 0x40 and 0x10000 later select the scan and done
                // strings in connector mode, and 0x20 and 0x8000 select the title and close
                // strings otherwise. The ids for the other mode stay 0 and are never read.
                dirtyFlags = dirtyFlags or if (fromAddDeviceConnector) 87120L else 43560L
            }
            // This runs for a timer tick too, so 0x100 reloads the timer text in connector mode
            // and 0x80 loads the fixed top text otherwise.
            if ((dirtyFlags and 7L) != 0L) {
                if (fromAddDeviceConnector) {
                    dirtyFlags = dirtyFlags or 0x100L
                } else {
                    dirtyFlags = dirtyFlags or 0x80L
                }
            }
            val viewModelFlags = dirtyFlags and 6L
            if (viewModelFlags != 0L) {
                // 4 and 2 are View.TEXT_ALIGNMENT_CENTER and TEXT_ALIGNMENT_TEXT_START.
                titleTopAlignment = if (fromAddDeviceConnector) 4 else 2
                titleTopColor = ViewDataBinding.getColorFromResource(
                    titleTop,
                    if (fromAddDeviceConnector) R.color.colorRed else R.color.textOnPrimary
                )
                // The bottom text is hidden in connector mode.
                bottomContentVisibility = if (fromAddDeviceConnector) View.GONE else View.VISIBLE
                titleColor = ViewDataBinding.getColorFromResource(
                    title,
                    if (fromAddDeviceConnector) R.color.colorBlack else R.color.textOnPrimary
                )
            }
            // With a null view model the listener stays null and is set on the button, which
            // clears the previous one, and the activation code stays null.
            if (viewModelFlags != 0L && viewModel != null) {
                var listener = this.mViewModelOnDoneAndroidViewViewOnClickListener
                if (listener == null) {
                    listener = ActivationQrDoneClickListener()
                    this.mViewModelOnDoneAndroidViewViewOnClickListener = listener
                }
                onDoneListener = listener.withViewModel(viewModel)
                activationCode = viewModel.activationCode
            }
        }
        val titleRes = if ((dirtyFlags and 0x20L) != 0L) R.string.display_activation_qr_code_title else 0
        val scanContentRes = if ((dirtyFlags and 0x40L) != 0L) R.string.scan_qr_content else 0
        val doneRes = if ((dirtyFlags and 0x10000L) != 0L) R.string.done else 0
        var topContentText: String? = null
        if ((dirtyFlags and 0x80L) != 0L) {
            val topContentRes = R.string.display_activation_qr_code_top_content
            topContentText = SessionState.getStringResource(topContentRes)
        }
        var titleTopText: String? = null
        if ((dirtyFlags and 0x100L) != 0L) {
            val resendCount = IdleTimeoutManager.deviceTimer
            // This subscribes slot 0 to the timer field, so its later changes come back through
            // onFieldChange as bit 1.
            updateRegistration(0, resendCount)
            if (resendCount != null) {
                titleTopText = resendCount.get()
            }
        }
        val closeRes = if ((dirtyFlags and 0x8000L) != 0L) R.string.display_activation_code_qr_close_btn else 0
        val textFlags = dirtyFlags and 6L
        var titleText: String? = null
        var buttonText: CharSequence? = null
        if (textFlags != 0L) {
            // Example: in connector mode with bit 2 set, the title gets the scan_qr_content text
            // and the button the done text. Otherwise they get the activation title and the close
            // text.
            val titleTextRes = if (fromAddDeviceConnector) scanContentRes else titleRes
            val buttonTextRes = if (fromAddDeviceConnector) doneRes else closeRes
            titleText = SessionState.getStringResource(titleTextRes)
            buttonText = SessionState.applicationContext.resources.getText(buttonTextRes)
        }
        // Example: a timer tick sets only bit 1. In connector mode 0x100 is added, the timer text
        // is read and only titleTop is updated. textFlags is 0, so the QR image, colours and
        // button are left alone.
        val titleTopFlags = dirtyFlags and 7L
        if (titleTopFlags != 0L) {
            if (!fromAddDeviceConnector) {
                titleTopText = topContentText
            }
        } else {
            titleTopText = null
        }
        if ((dirtyFlags and 4L) != 0L) {
            TextViewBindingAdapter.setText(bottomContent, bottomContentText)
            mboundView1.setImageDrawable(headerLogo)
        }
        if (textFlags != 0L) {
            bottomContent.setVisibility(bottomContentVisibility)
            btnClose.setOnClickListener(onDoneListener)
            TextViewBindingAdapter.setText(btnClose, buttonText)
            val qrIv = this.qrIv
            try {
                val format = BarcodeFormat.QR_CODE
                // The code is encoded into a 512 by 512 matrix, and every set module becomes a
                // black pixel in an ARGB_8888 bitmap of the matrix's size.
                val matrix = MultiFormatWriter().encode(activationCode, format, 512, 512)
                val w = matrix.width
                val h = matrix.height
                val pixels = IntArray(w * h)
                // Render the encoded matrix as black modules on white
                for (y in 0 until h) {
                    val offset = y * w
                    for (x in 0 until w) {
                        pixels[offset + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                    }
                }
                val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
                qrIv.setImageBitmap(bitmap)
            } catch (e: Exception) {
                // If encoding or drawing throws, the trace is printed and the image view keeps its
                // previous bitmap.
                e.printStackTrace()
            }
            TextViewBindingAdapter.setText(title, titleText)
            title.setTextColor(titleColor)
            titleTop.setTextColor(titleTopColor)
            // setTextAlignment exists from API 17, so older devices keep the layout's alignment.
            if (ViewDataBinding.getBuildSdkInt() >= 17) {
                titleTop.setTextAlignment(titleTopAlignment)
            }
        }
        if (titleTopFlags != 0L) {
            TextViewBindingAdapter.setText(titleTop, titleTopText)
        }
    }

    /**
     * This stays true while any bit set by a setter, a field change or invalidateAll has not yet
     * been consumed by executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    public override fun onFieldChange(localFieldId: Int, sender: Any?, fieldId: Int): Boolean {
        var changed = false
        // Only the timer registered in slot 0 is tracked, and field id 0 is what an
        // ObservableField reports when its value is set.
        if (localFieldId != 0) {
            return false
        }
        val field = sender as ObservableField<*>?
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
                changed = true
            }
        }
        return changed
    }

    /**
     * mapBindings fills 7 slots; indices 2 to 6 go to the superclass views and 0 and 1 to the root
     * frame and the logo image. The 1 passed up is the number of observable slots.
     */
    private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) : super(
        bindingComponent, view, 1,
        bindings[5] as TextView, bindings[6] as Button, bindings[4] as ImageView,
        bindings[2] as TextView, bindings[3] as TextView
    ) {
        bottomContent.setTag(null)
        btnClose.setTag(null)
        mboundView0 = bindings[0] as FrameLayout
        mboundView0.setTag(null)
        mboundView1 = bindings[1] as ImageView
        mboundView1.setTag(null)
        qrIv.setTag(null)
        title.setTag(null)
        titleTop.setTag(null)
        setRootTag(view)
        // Flag 4 requests the initial binding pass
        synchronized(this) {
            // This overwrites the -1 from the field initializer, so the first pass takes only the
            // full-refresh branch plus what the view model state adds.
            mDirtyFlags = 4L
        }
        requestRebind()
    }


    /**
     * This replaces every pending bit with 4, which on its own leads to a pass with no view model
     * bits.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * Only variable id 3 is taken, and it goes through setViewModel; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 3) {
            return false
        }
        setViewModel(variable as AddDeviceViewModel?)
        return true
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }
}
