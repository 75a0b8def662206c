/*
 * Sizes a side panel in the main layout from the view model's tabletSupport observable and the
 * tablet_support boolean resource. setViewModel, invalidateAll and changes to the observable set
 * bits in mDirtyFlags under a lock and ask for a rebind. executeBindings takes those bits and
 * resets the panel's LinearLayout weight. The companion object maps two view ids to binding slots
 * before the constructor reads them.
 */
package com.selrira.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentContainerView
import com.selrira.R
import com.selrira.utils.SessionState
import com.selrira.viewmodels.MainViewModel

class PromotionBinding : MainLayoutBinding {
    /**
     * Bit 1 means tabletSupport changed, 2 means a new view model and 4 means a full refresh; the
     * -1 initial value is replaced by 4 in the constructor.
     */
    private var mDirtyFlags: Long = -1
    private val mboundView1: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, view: View) :
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds))

    override fun setViewModel(mViewModel: MainViewModel?) {
        this.mViewModel = mViewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 2 }
        notifyPropertyChanged(3)
        requestRebind()
    }

    public override fun executeBindings() {
        // The bits are taken and cleared under the lock, so changes during the pass schedule
        // another one.
        val dirtyFlags: Long = synchronized(this) {
            val currentDirtyFlags = mDirtyFlags
            mDirtyFlags = 0
            currentDirtyFlags
        }
        val viewModel: MainViewModel? = mViewModel
        val changedFlags = dirtyFlags and 7L
        var tabletSupport = false
        if (changedFlags != 0L) {
            val tabletSupportObservable: ObservableBoolean?
            if (viewModel != null) {
                tabletSupportObservable = viewModel.tabletSupport
            } else {
                tabletSupportObservable = null
            }
            // Registering slot 0 again on each pass moves the subscription to the current view
            // model's observable, or drops it when that is null.
            updateRegistration(0, tabletSupportObservable)
            if (tabletSupportObservable != null) {
                tabletSupport = tabletSupportObservable.get()
            } else {
                tabletSupport = false
            }
        }
        if (changedFlags != 0L) {
            val mboundView1: View = this.mboundView1
            if (tabletSupport) {
                // Only when both the observable and the resource are true does the panel get width
                // 0 and weight 0.35, so it takes that share of the row's leftover space. In every
                // other case the weight is 0 and the width is left as it is.
                if (SessionState.applicationContext.resources.getBoolean(R.bool.tablet_support)) {
                    val layoutParams = mboundView1.getLayoutParams() as LinearLayout.LayoutParams
                    layoutParams.width = 0
                    layoutParams.weight = 0.35f
                    mboundView1.setLayoutParams(layoutParams)
                } else {
                    val layoutParams = mboundView1.getLayoutParams() as LinearLayout.LayoutParams
                    layoutParams.weight = 0.0f
                    mboundView1.setLayoutParams(layoutParams)
                }
            } else {
                val layoutParams = mboundView1.getLayoutParams() as LinearLayout.LayoutParams
                layoutParams.weight = 0.0f
                mboundView1.setLayoutParams(layoutParams)
            }
        }
    }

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
        // Only slot 0 is watched, and field id 0 marks a change of the observable's value as bit
        // 1.
        if (localFieldId != 0) {
            return false
        }
        val tabletSupport = sender as ObservableBoolean?
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1
                changed = true
            }
        }
        return changed
    }

    /**
     * Slots 2 and 3 come from sViewsWithIds and 0 and 1 from the layout's bound views; the 1
     * passed up is the single observable slot.
     */
    private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) : super(
        bindingComponent, view, 1,
        bindings[3] as FrameLayout, bindings[0] as LinearLayout, bindings[2] as FragmentContainerView
    ) {
        mainView.setTag(null)
        mboundView1 = bindings[1] as LinearLayout
        mboundView1.setTag(null)
        setRootTag(view)
        // Flag 4 requests the initial binding pass
        synchronized(this) {
            // This replaces the -1 start value so the first pass runs as a full refresh.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }


    /**
     * Resets the pending bits to the full-refresh bit and schedules a pass that recomputes the
     * panel weight.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Only variable id 3 is accepted and passed to setViewModel; other ids return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 3) {
            return false
        }
        setViewModel(variable as MainViewModel?)
        return true
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * These entries make mapBindings place promotionFragmentView at slot 2 and fragment_host
         * at slot 3, the indices the constructor casts.
         */
        init {
            sViewsWithIds.put(R.id.promotionFragmentView, 2)
            sViewsWithIds.put(R.id.fragment_host, 3)
        }
    }
}
