/*
 * Binds a TransactionConfirmationViewModel and the shared IdleTimeoutManager countdown to the
 * views of the transaction confirmation layout, on top of the
 * FragmentTransactionConfirmationBinding base. Each watched observable is registered in one of
 * five slots. A change to one arrives in onFieldChange, which sets that slot's bit in mDirtyFlags
 * and returns true so the base schedules a rebind. executeBindings then takes and clears the flags
 * under the same lock, computes values only for groups whose bit masks match, and writes them to
 * the views. Construction and invalidateAll set bit 0x40, and setViewModel adds bit 0x20.
 */
package com.selrira.databinding

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.selrira.R
import com.selrira.utils.SysUtils
import com.selrira.utils.SessionState
import com.selrira.utils.ProductFeatures
import com.selrira.utils.IdleTimeoutManager
import com.selrira.viewmodels.TransactionConfirmationViewModel
import androidx.databinding.adapters.TextViewBindingAdapter
import bindingadapters.ImageViewBindings
import bindingadapters.LabelBindingHelper

/**
 * The views arrive in a flat array indexed by binding position, and the base receives the ones it
 * exposes as named fields. The 5 is the number of observable slots, 0 to 4, that executeBindings
 * registers. The casts are nullable, so a missing array entry reaches the base as null instead of
 * failing here.
 */
class TransactionBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentTransactionConfirmationBinding(
    bindingComponent, root, 5,
    bindings[13] as Button?, bindings[14] as Button?, bindings[32] as CardView?,
    bindings[21] as CardView?, bindings[23] as TextView?, bindings[24] as ImageView?,
    bindings[4] as RelativeLayout?, bindings[3] as LinearLayout?, bindings[11] as TextView?,
    bindings[12] as LinearLayout?, bindings[5] as CardView?, bindings[31] as FrameLayout?,
    bindings[1] as ImageView?, bindings[6] as ImageView?, bindings[15] as ImageView?,
    bindings[8] as NestedScrollView?, bindings[9] as TextView?, bindings[2] as TextView?,
    bindings[7] as AppCompatTextView?, bindings[27] as ProgressBar?, bindings[17] as ProgressBar?,
    bindings[33] as RecyclerView?, bindings[25] as LinearLayout?
) {

    /**
     * mapBindings walks the root's view tree into a 34-entry array. Tagged views go to their
     * binding index, and the three id-only views go to the indices listed in sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds))

    /**
     * Both listener objects are created on the first bind with a view model and are then reused,
     * only repointed at the current view model through setValue on later binds.
     */
    private var mViewModelOnAcceptAndroidViewViewOnClickListener: AcceptClickListener? = null
    private var mViewModelOnCancelAndroidViewViewOnClickListener: CancelClickListener? = null

    /**
     * Pending-work bits: 0x1 to 0x10 mark the five observable slots, 0x20 a new view model and
     * 0x40 a full refresh. Every read and write is inside synchronized(this). The -1 initializer
     * is replaced by 64 in init before the first rebind.
     */
    private var mDirtyFlags: Long = -1L

    /**
     * These views have no id in the layout and are reached only through the bindings array. The
     * number in each name is that array index.
     */
    private val mboundView0: ConstraintLayout
    private val mboundView10: NestedScrollView
    private val mboundView16: TextView
    private val mboundView18: LinearLayout
    private val mboundView19: ImageView
    private val mboundView20: ImageView
    private val mboundView22: ScrollView
    private val mboundView26: TextView
    private val mboundView28: LinearLayout
    private val mboundView29: ImageView
    private val mboundView30: ImageView

    init {
        // Each bound view carries a layout tag used only to locate it during mapping. Clearing the
        // tags afterwards leaves View.tag free for other use.
        this.btnAccept.tag = null
        this.btnCancel.tag = null
        this.centerCardView.tag = null
        this.centerDisplayTextView.tag = null
        this.centerImageViewCards.tag = null
        this.centerInnerView.tag = null
        this.centerView.tag = null
        this.displayTextView.tag = null
        this.docSignLlayout.tag = null
        this.headerCardView.tag = null
        this.imageView3.tag = null
        this.imageView4.tag = null
        this.imageViewCards.tag = null
        mboundView0 = bindings[0] as ConstraintLayout
        mboundView0.setTag(null)
        mboundView10 = bindings[10] as NestedScrollView
        mboundView10.setTag(null)
        mboundView16 = bindings[16] as TextView
        mboundView16.setTag(null)
        mboundView18 = bindings[18] as LinearLayout
        mboundView18.setTag(null)
        mboundView19 = bindings[19] as ImageView
        mboundView19.setTag(null)
        mboundView20 = bindings[20] as ImageView
        mboundView20.setTag(null)
        mboundView22 = bindings[22] as ScrollView
        mboundView22.setTag(null)
        mboundView26 = bindings[26] as TextView
        mboundView26.setTag(null)
        mboundView28 = bindings[28] as LinearLayout
        mboundView28.setTag(null)
        mboundView29 = bindings[29] as ImageView
        mboundView29.setTag(null)
        mboundView30 = bindings[30] as ImageView
        mboundView30.setTag(null)
        this.nestedScrollViewMain.tag = null
        this.rbiDisplayTextView.tag = null
        this.textView4.tag = null
        this.textView6.tag = null
        this.timerProgress3Beg.tag = null
        this.timerProgressbar.tag = null
        this.transactionStaticBottomButton.tag = null
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root)
        synchronized(this) {
            // Bit 0x40 alone gives a full first pass, because every mask tested in executeBindings
            // includes 0x40.
            mDirtyFlags = 64L
        }
        requestRebind()
    }

    /**
     * Any set bit counts as pending, including one set by a change that came after the last
     * executeBindings snapshot.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * The view model is stored before the flag and the notification, so the rebind they trigger
     * reads the new instance. Id 3 is also the only id that setVariable accepts. Null is allowed:
     * later binds then leave listeners null, paddings 0 and view-model text null.
     */
    override fun setViewModel(viewModel: TransactionConfirmationViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 32L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    override fun executeBindings() {
        // Snapshot, then clear under the lock. A change that lands while views are being written
        // sets fresh bits and causes another pass instead of being lost. The local copy also gains
        // high bits below that only steer branches inside this call and are never written back.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val transactionConfirmationViewModel = mViewModel

        var progressBarText: String? = null
        var secondsUntilFinished = 0L
        var secondsRemaining: ObservableInt? = null
        var secondsRemainingValue = 0
        // Mask 0x49 covers a full refresh, slot 3 (time remaining) and slot 0 (millis value). Both
        // observables come from IdleTimeoutManager, not the view model, so they are read and
        // watched even when no view model is set. Example: timeRemaining 12 gives progressBarText
        // "12 ". A slot-0 change alone leaves the text null.
        if (dirtyFlags and 0x49L != 0L) {
            val secondsUntilFinishedObservable = IdleTimeoutManager.millisUntilFinishedValue
            secondsRemaining = IdleTimeoutManager.timeRemaining
            updateRegistration(0, secondsUntilFinishedObservable)
            updateRegistration(3, secondsRemaining)
            // A null observable reads as 0, so the timer views show zero instead of failing.
            secondsUntilFinished = secondsUntilFinishedObservable?.get() ?: 0L
            secondsRemainingValue = secondsRemaining?.get() ?: 0
            progressBarText = if (dirtyFlags and 0x48L != 0L) "$secondsRemainingValue " else null
        }

        var acceptSecondsText: String? = null
        if (dirtyFlags and 0x48L != 0L) {
            // Reached only under mask 0x48, which lies inside 0x49, so progressBarText is already
            // set. The result is, for example, "12 " followed by the accept_sec string.
            acceptSecondsText = progressBarText + SessionState.getStringResource(R.string.accept_sec)
        }

        var cmiEnabled = false
        var maxSeconds = 0
        var denyDescription: String? = null
        var rbiTextVisibility = View.VISIBLE
        var denyText: String? = null
        var acceptText: String? = null
        var acceptDescription: String? = null
        var logoDrawable: Drawable? = null
        var logoDescription: CharSequence? = null
        var rbiDisplayTextColor = 0
        var mboundView26TextColor = 0
        var displayTextColor = 0
        var centerDisplayTextColor = 0
        var mboundView16TextColor = 0
        // Feature flags, strings, the logo and colours are read only on a full refresh. A later
        // observable change does not re-read them, so a flag changed at runtime appears only after
        // invalidateAll. Each text colour is colorGray when muted text is on, otherwise
        // textOnBackground.
        if (dirtyFlags and 0x40L != 0L) {
            cmiEnabled = ProductFeatures.isCmiEnabled()
            maxSeconds = IdleTimeoutManager.originalTimeOut
            val mutedText = ProductFeatures.isMutedTextEnabled()
            if (dirtyFlags and 0x2000L != 0L) {
                if (cmiEnabled) {
                    dirtyFlags = dirtyFlags or 0x10000000L
                } else {
                    dirtyFlags = dirtyFlags or 0x8000000L
                }
            }
            if (dirtyFlags and 0x40L != 0L) {
                if (cmiEnabled) {
                    dirtyFlags = dirtyFlags or 0x400000000L
                } else {
                    dirtyFlags = dirtyFlags or 0x200000000L
                }
            }
            if (dirtyFlags and 0x40L != 0L) {
                // Among these bits, 0x8000000000 is the one that lets the security check further
                // down run. As a result, the timer visibility is worked out only on a full
                // refresh.
                dirtyFlags = dirtyFlags or 0x8022000000L
            }
            if (dirtyFlags and 0x40L != 0L) {
                dirtyFlags = dirtyFlags or 0x880000000L
            }
            if (dirtyFlags and 0x40L != 0L) {
                dirtyFlags = dirtyFlags or (if (mutedText) 18153728L else 9076864L)
            }
            denyDescription = SessionState.getStringResource(R.string.access_trans_deny)
            // The RBI text view is shown only when CMI is enabled.
            rbiTextVisibility = if (cmiEnabled) View.VISIBLE else View.GONE
            denyText = SessionState.getStringResource(R.string.transaction_deny)
            acceptText = SessionState.getStringResource(R.string.transaction_accept)
            acceptDescription = SessionState.getStringResource(R.string.access_trans_accept)
            logoDrawable = SessionState.applicationContext.resources.getDrawable(R.drawable.header_logo)
            logoDescription = SessionState.applicationContext.resources.getText(R.string.access_logo)
            rbiDisplayTextColor = getColorFromResource(
                this.rbiDisplayTextView,
                if (mutedText) R.color.colorGray else R.color.textOnBackground
            )
            mboundView26TextColor = getColorFromResource(
                mboundView26,
                if (mutedText) R.color.colorGray else R.color.textOnBackground
            )
            displayTextColor = getColorFromResource(
                this.displayTextView,
                if (mutedText) R.color.colorGray else R.color.textOnBackground
            )
            centerDisplayTextColor = getColorFromResource(
                this.centerDisplayTextView,
                if (mutedText) R.color.colorGray else R.color.textOnBackground
            )
            mboundView16TextColor = getColorFromResource(
                this.mboundView16,
                if (mutedText) R.color.colorGray else R.color.textOnBackground
            )
        }

        var titleText: String? = null
        var acceptListener: AcceptClickListener? = null
        var cancelListener: CancelClickListener? = null
        var cardImageUrl: String? = null
        var paddingTop = 0
        var paddingBottom = 0
        var pendingTransaction = false
        var displayText: String? = null
        // 0x76 gathers every view-model-driven group. Each inner check narrows to one slot plus
        // bits 0x60, so a title change (0x2) re-reads only userId.
        if (dirtyFlags and 0x76L != 0L) {
            if (dirtyFlags and 0x62L != 0L) {
                val titleField = transactionConfirmationViewModel?.userId
                // Registering on every pass moves the slot-1 watch to the current view model's
                // field, so a replaced view model stops driving the title.
                updateRegistration(1, titleField)
                titleText = titleField?.get()
            }
            // Listeners and paddings depend only on the view model instance and feature flags, so
            // they are rebuilt only for a new view model or a full refresh. With no view model,
            // all of them keep their null or zero defaults.
            if (dirtyFlags and 0x60L != 0L && transactionConfirmationViewModel != null) {
                var acceptClickListener = this.mViewModelOnAcceptAndroidViewViewOnClickListener
                if (acceptClickListener == null) {
                    acceptClickListener = AcceptClickListener()
                    this.mViewModelOnAcceptAndroidViewViewOnClickListener = acceptClickListener
                }
                acceptListener = acceptClickListener.setValue(transactionConfirmationViewModel)
                // Security mode gives 5dp bottom and 0dp top padding. Otherwise both are 25dp.
                paddingBottom = if (ProductFeatures.isSecurityEnabled()) SysUtils.dpToPx(5) else SysUtils.dpToPx(25)
                // The view model holds no card image URL, so the card images stay as the layout has them.
                cardImageUrl = null
                var cancelClickListener = this.mViewModelOnCancelAndroidViewViewOnClickListener
                if (cancelClickListener == null) {
                    cancelClickListener = CancelClickListener()
                    this.mViewModelOnCancelAndroidViewViewOnClickListener = cancelClickListener
                }
                cancelListener = cancelClickListener.setValue(transactionConfirmationViewModel)
                paddingTop = if (ProductFeatures.isSecurityEnabled()) SysUtils.dpToPx(0) else SysUtils.dpToPx(25)
            }
            if (dirtyFlags and 0x64L != 0L) {
                // Slot 2 holds the pending-transaction flag, and a null observable reads as false.
                // True adds 0x4000000400 and false adds 0x2000000200. Only the false case opens
                // the document-signing block below.
                val observablePendingTransaction = transactionConfirmationViewModel?.getIsTransactionJson()
                updateRegistration(2, observablePendingTransaction)
                pendingTransaction = observablePendingTransaction?.get() ?: false
                if (dirtyFlags and 0x64L != 0L) {
                    if (pendingTransaction) {
                        dirtyFlags = dirtyFlags or 0x4000000400L
                    } else {
                        dirtyFlags = dirtyFlags or 0x2000000200L
                    }
                }
            }
            if (dirtyFlags and 0x70L != 0L) {
                val displayTextField = transactionConfirmationViewModel?.getDisplayData()
                updateRegistration(4, displayTextField)
                displayText = displayTextField?.get()
            }
        }

        var timerVisibility = View.VISIBLE
        // Security mode hides the timer row and progress bar.
        if (dirtyFlags and 0x8000000000L != 0L) {
            val securityEnabled = ProductFeatures.isSecurityEnabled()
            if (dirtyFlags and 0x8000000000L != 0L) {
                dirtyFlags = dirtyFlags or (if (securityEnabled) 4194304L else 2097152L)
            }
            timerVisibility = if (securityEnabled) View.GONE else View.VISIBLE
        }

        var documentSigning = false
        var docSignVisibility = View.VISIBLE
        // Runs only when the pending flag read false. hasValidPayload then decides the path: false
        // adds 0x2000, which enables the CMI check below, and true adds 0x4000.
        if (dirtyFlags and 0x2000000200L != 0L) {
            documentSigning = transactionConfirmationViewModel?.hasValidPayload() ?: false
            if (dirtyFlags and 0x2000000000L != 0L) {
                dirtyFlags = dirtyFlags or (if (documentSigning) 4096L else 2048L)
            }
            if (dirtyFlags and 0x200L != 0L) {
                if (documentSigning) {
                    dirtyFlags = dirtyFlags or 0x4000L
                } else {
                    dirtyFlags = dirtyFlags or 0x2000L
                }
            }
            docSignVisibility = if (dirtyFlags and 0x2000000000L != 0L && !documentSigning) View.GONE else View.VISIBLE
        }
        val docSignLayoutVisibility = if (dirtyFlags and 0x64L != 0L) {
            if (pendingTransaction) View.GONE else docSignVisibility
        } else {
            View.VISIBLE
        }
        // Outside a full refresh the timer visibility falls back to VISIBLE. It is only applied
        // inside the 0x40 block anyway.
        if (dirtyFlags and 0x40L == 0L) {
            timerVisibility = View.VISIBLE
        }

        var scrollVisibility = View.VISIBLE
        // Bit 0x2000 is set above only when the pending flag is false and the payload is not
        // valid. In that case the main scroll is hidden under CMI.
        if (dirtyFlags and 0x2000L != 0L) {
            cmiEnabled = ProductFeatures.isCmiEnabled()
            if (dirtyFlags and 0x2000L != 0L) {
                if (cmiEnabled) {
                    dirtyFlags = dirtyFlags or 0x10000000L
                } else {
                    dirtyFlags = dirtyFlags or 0x8000000L
                }
            }
            if (dirtyFlags and 0x40L != 0L) {
                if (cmiEnabled) {
                    dirtyFlags = dirtyFlags or 0x400000000L
                } else {
                    dirtyFlags = dirtyFlags or 0x200000000L
                }
            }
            scrollVisibility = if (cmiEnabled) View.GONE else View.VISIBLE
        }
        if (dirtyFlags and 0x200L != 0L) {
            if (documentSigning) {
                scrollVisibility = View.GONE
            }
        } else {
            scrollVisibility = View.VISIBLE
        }
        val pendingTransactionChanged = dirtyFlags and 0x64L != 0L
        val mainScrollVisibility = if (pendingTransactionChanged) {
            if (pendingTransaction) View.GONE else scrollVisibility
        } else {
            View.VISIBLE
        }

        if (dirtyFlags and 0x40L != 0L) {
            // Content descriptions are set only when getBuildSdkInt() reports at least 4. The
            // text, visibility and colour writes below run regardless.
            if (getBuildSdkInt() >= 4) {
                this.btnAccept.contentDescription = acceptDescription
                this.btnCancel.contentDescription = denyDescription
                this.imageView3.contentDescription = logoDescription
                this.mboundView19.contentDescription = acceptDescription
                this.mboundView20.contentDescription = denyDescription
                this.mboundView29.contentDescription = acceptDescription
                this.mboundView30.contentDescription = denyDescription
            }
            // Both buttons receive their text but are hidden. The same accept and deny listeners
            // also go on image views 19/20 and 29/30, which carry the matching descriptions.
            TextViewBindingAdapter.setText(this.btnAccept, acceptText)
            this.btnAccept.visibility = View.GONE
            TextViewBindingAdapter.setText(this.btnCancel, denyText)
            this.btnCancel.visibility = View.GONE
            this.centerCardView.visibility = View.GONE
            this.centerDisplayTextView.setTextColor(centerDisplayTextColor)
            val centerInnerView: View = this.centerInnerView
            // Without any product-specific layout the default margins apply
            if (!ProductFeatures.isCustomLayoutEnabled() && !ProductFeatures.isSecurityEnabled()
                && !ProductFeatures.isMutedTextEnabled() && !ProductFeatures.isCmiEnabled()
            ) {
                // The cast requires centerInnerView's parent to be a LinearLayout, or it throws
                // ClassCastException. The layout's margins are replaced with 20dp on each side,
                // 103dp on top and 0 at the bottom.
                val params = centerInnerView.layoutParams as LinearLayout.LayoutParams
                params.setMargins(SysUtils.dpToPx(20), SysUtils.dpToPx(103), SysUtils.dpToPx(20), 0)
                centerInnerView.layoutParams = params
            }
            this.centerView.visibility = View.VISIBLE
            this.displayTextView.setTextColor(displayTextColor)
            this.headerCardView.visibility = View.GONE
            this.imageView3.setImageDrawable(logoDrawable)
            this.imageView4.visibility = View.GONE
            this.mboundView16.setTextColor(mboundView16TextColor)
            this.mboundView16.visibility = View.VISIBLE
            val mboundView16: TextView = this.mboundView16
            if (cmiEnabled) {
                // CMI shows the countdown text in normal style, otherwise bold.
                mboundView16.setTypeface(mboundView16.typeface, Typeface.NORMAL)
            } else {
                mboundView16.setTypeface(mboundView16.typeface, Typeface.BOLD)
            }
            // Row 18 and timerProgressbar follow timerVisibility, so both are hidden in security
            // mode. timerProgress3Beg stays visible.
            this.mboundView18.visibility = timerVisibility
            this.mboundView26.setTextColor(mboundView26TextColor)
            this.mboundView26.visibility = View.VISIBLE
            this.mboundView28.visibility = View.VISIBLE
            val nestedScrollViewMain: View = this.nestedScrollViewMain
            if (!ProductFeatures.isCustomLayoutEnabled() && !ProductFeatures.isSecurityEnabled()
                && !ProductFeatures.isMutedTextEnabled() && !ProductFeatures.isCmiEnabled()
            ) {
                // Same four-flag condition as above, but here the parent must be a RelativeLayout.
                // The result is 24dp top and 20dp bottom margins.
                val params = nestedScrollViewMain.layoutParams as RelativeLayout.LayoutParams
                params.setMargins(0, SysUtils.dpToPx(24), 0, SysUtils.dpToPx(20))
                nestedScrollViewMain.layoutParams = params
            }
            this.rbiDisplayTextView.setTextColor(rbiDisplayTextColor)
            this.rbiDisplayTextView.visibility = rbiTextVisibility
            this.textView6.visibility = View.GONE
            this.timerProgress3Beg.max = maxSeconds
            this.timerProgress3Beg.visibility = View.VISIBLE
            this.timerProgressbar.max = maxSeconds
            this.timerProgressbar.visibility = timerVisibility
            this.transactionStaticBottomButton.visibility = View.GONE
        }
        if (dirtyFlags and 0x60L != 0L) {
            // The listeners are null when no view model is bound, and setOnClickListener(null)
            // removes any earlier listener.
            this.btnAccept.setOnClickListener(acceptListener)
            this.btnCancel.setOnClickListener(cancelListener)
            ImageViewBindings.setImageURL(this.centerImageViewCards, cardImageUrl)
            ImageViewBindings.setImageURL(this.imageViewCards, cardImageUrl)
            // Rounded to whole pixels; a non-zero value never rounds down to zero
            val topPadding = paddingTop.toFloat()
            // Example: a paddingTop of 66 px becomes 66.5f, which truncates back to 66.
            var topPaddingPx = (topPadding + 0.5f).toInt()
            if (topPaddingPx == 0) {
                topPaddingPx = if (topPadding == 0.0f) 0 else if (topPadding > 0.0f) 1 else -1
            }
            val bottomPadding = paddingBottom.toFloat()
            var bottomPaddingPx = (0.5f + bottomPadding).toInt()
            if (bottomPaddingPx == 0) {
                bottomPaddingPx = if (bottomPadding == 0.0f) 0 else if (bottomPadding > 0.0f) 1 else -1
            }
            // Top is set first, keeping the old bottom. The second call reads paddingTop back, so
            // the new top survives while only the bottom changes. View 22 follows the same order.
            this.mboundView10.setPadding(
                this.mboundView10.paddingLeft, topPaddingPx,
                this.mboundView10.paddingRight, this.mboundView10.paddingBottom
            )
            this.mboundView10.setPadding(
                this.mboundView10.paddingLeft, this.mboundView10.paddingTop,
                this.mboundView10.paddingRight, bottomPaddingPx
            )
            this.mboundView19.setOnClickListener(acceptListener)
            this.mboundView20.setOnClickListener(cancelListener)
            this.mboundView22.setPadding(
                this.mboundView22.paddingLeft, topPaddingPx,
                this.mboundView22.paddingRight, this.mboundView22.paddingBottom
            )
            this.mboundView22.setPadding(
                this.mboundView22.paddingLeft, this.mboundView22.paddingTop,
                this.mboundView22.paddingRight, bottomPaddingPx
            )
            this.mboundView29.setOnClickListener(acceptListener)
            this.mboundView30.setOnClickListener(cancelListener)
        }
        if (dirtyFlags and 0x70L != 0L) {
            // One display string feeds all three text views. Which of them is shown depends on the
            // visibilities set on a full refresh.
            TextViewBindingAdapter.setText(this.centerDisplayTextView, displayText)
            TextViewBindingAdapter.setText(this.displayTextView, displayText)
            TextViewBindingAdapter.setText(this.rbiDisplayTextView, displayText)
        }
        // Same mask 0x64 as earlier: the pending flag changed, a new view model was set, or a full
        // refresh is running.
        if (pendingTransactionChanged) {
            this.docSignLlayout.visibility = docSignLayoutVisibility
            this.mboundView10.visibility = mainScrollVisibility
        }
        if (dirtyFlags and 0x48L != 0L) {
            TextViewBindingAdapter.setText(this.mboundView16, acceptSecondsText)
            TextViewBindingAdapter.setText(this.mboundView26, acceptSecondsText)
            // The timer label receives the ObservableInt itself rather than its value.
            LabelBindingHelper.setTimerText(this.textView6, secondsRemaining)
            this.timerProgress3Beg.progress = secondsRemainingValue
            this.timerProgressbar.progress = secondsRemainingValue
        }
        if (dirtyFlags and 0x49L != 0L) {
            // This call needs both timer values, so it also runs when only the millis observable
            // in slot 0 changed.
            LabelBindingHelper.setTimerProgress(this.mboundView16, secondsRemainingValue, secondsUntilFinished)
        }
        if (dirtyFlags and 0x62L != 0L) {
            LabelBindingHelper.setTitle(this.textView4, titleText)
        }
    }

    /**
     * Slot numbers match the updateRegistration calls in executeBindings, so each cast matches the
     * registered type: 0 and 3 for the timer, 1 for the title, 2 for the pending flag, 4 for the
     * display text. An unknown slot returns false and no rebind is requested.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeTransactionConfirmationViewModelSecondsUntilFinished(
                    observable as ObservableLong?,
                    fieldId
                )
            }
            1 -> {
                return onChangeTransactionConfirmationViewModelTitleText(observable as ObservableField<String>?, fieldId)
            }
            2 -> {
                return onChangeTransactionConfirmationViewModelPendingTransaction(
                    observable as ObservableBoolean?,
                    fieldId
                )
            }
            3 -> {
                return onChangeSecondsUntilFinishedSecondsRemaining(observable as ObservableInt?, fieldId)
            }
            4 -> {
                return onChangeTransactionConfirmationViewModelDisplayText(observable as ObservableField<String>?, fieldId)
            }
            else -> return false
        }
    }

    /**
     * Field id 0 is the id for a change of the whole value. Only then is bit 0x1 set and true
     * returned, which requests a rebind. Other property ids are ignored.
     */
    private fun onChangeTransactionConfirmationViewModelSecondsUntilFinished(transactionConfirmationViewModelSecondsUntilFinished: ObservableLong?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x2 makes executeBindings re-read userId and re-apply the title only.
     */
    private fun onChangeTransactionConfirmationViewModelTitleText(transactionConfirmationViewModelTitleText: ObservableField<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x4 re-reads the pending flag and recomputes the doc-signing and main scroll visibility.
     */
    private fun onChangeTransactionConfirmationViewModelPendingTransaction(transactionConfirmationViewModelPendingTransaction: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x8 refreshes the countdown texts, the timer label and both progress bars.
     */
    private fun onChangeSecondsUntilFinishedSecondsRemaining(secondsUntilFinishedSecondsRemaining: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x10 rewrites the three display text views.
     */
    private fun onChangeTransactionConfirmationViewModelDisplayText(transactionConfirmationViewModelDisplayText: ObservableField<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }


    /**
     * Assigns rather than ORs. Bit 0x40 already forces every group, so dropping the other pending
     * bits loses nothing.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 64L
        }
        requestRebind()
    }

    /**
     * Only variable id 3, the view model, is handled. A value of another type throws
     * ClassCastException at the cast, while null is accepted.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 3) {
            return false
        }
        setViewModel(variable as TransactionConfirmationViewModel?)
        return true
    }

    companion object {
        /**
         * This layout has no included layouts to map.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps view ids to bindings-array indices for views that have an id but no binding
         * expression. Indices 31 to 33 match the FrameLayout, CardView and RecyclerView casts in
         * the primary constructor.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.header_view, 31)
            sViewsWithIds.put(R.id.cardView, 32)
            sViewsWithIds.put(R.id.transaction_recycler, 33)
        }
    }
}
