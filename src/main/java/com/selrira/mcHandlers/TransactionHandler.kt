/*
 * Reacts to SDK transaction events and sends the user's answers back. Each recognised event is
 * handled on the main thread through launchMain, mostly by delegating to helper functions. A
 * PIN-required request either auto-confirms or shows a confirmation overlay, depending on a
 * property lookup. showConfirmation and sendPinProvided show a progress toast and then forward the
 * matching event to the adapter. register must be called before any events arrive. The
 * confirmation listener is held weakly through setFragment and dropped by unbind.
 */
package com.selrira.mcHandlers

import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.utils.ProductFeatures
import com.selrira.utils.SessionState
import com.selrira.utils.launchMain
import com.selrira.wrapper.events.ConfirmationType
import com.selrira.wrapper.events.DisplayConfirmationEvent
import com.selrira.wrapper.events.DisplayConfirmationRequestEvent
import com.selrira.wrapper.events.DisplayMessageEvent
import com.selrira.wrapper.events.EventFrameworkEvent
import com.selrira.wrapper.events.ProvidePinEvent
import com.selrira.wrapper.events.ProvidePinResultEvent
import com.selrira.wrapper.events.TransactionEndEvent
import com.selrira.wrapper.events.TransactionPinRequiredRequestEvent
import com.selrira.wrapper.events.TriggerBannerEvent
import listeners.ConfirmationListener
import listener.EventListener

import java.lang.ref.WeakReference

class TransactionHandler(internal val mcAdapter: McAdapter, internal val coreHandler: CoreHandler, internal val propertyHandler: PropertyHandler) : BaseHandler(), EventListener {
    /**
     * A weak reference, so holding the listener does not keep it alive.
     */
    internal var listener: WeakReference<ConfirmationListener>? = null


    override fun onEventReceived(event: EventFrameworkEvent?) {
        if (event is TriggerBannerEvent) {
            launchMain {
                handleTriggerBanner(this@TransactionHandler, event)
            }

        } else if (event is DisplayMessageEvent) {
            launchMain {
                handleDisplayMessage(this@TransactionHandler, event)
            }

        } else if (event is TransactionPinRequiredRequestEvent) {
            launchMain {
                // When the popup property is off, the request is confirmed with OK and empty
                // display data without showing anything. A null property value throws at the !!.
                propertyHandler.getIfPinScreenPopupEnabled().then { enabler ->
                    if (!enabler!!)
                        showConfirmation(ConfirmationType.OK, "")
                    else
                        UiEvents.showPopUp(ConfirmationOverlay())
                }
            }

        } else if (event is ProvidePinResultEvent) {
            launchMain {
                handleProvidePinResult(this@TransactionHandler, event)
            }


        }  else if (event is DisplayConfirmationRequestEvent) {
            launchMain {
                handleConfirmationRequest(this@TransactionHandler, event)
            }
        } else if (event is TransactionEndEvent) {
            launchMain {
                handleTransactionEnd(this@TransactionHandler, event)
            }
        }

    }

    fun register() {
        mcAdapter.addListener(this)
    }


    fun setFragment(listener: ConfirmationListener) {
        this.listener = WeakReference(listener)
    }

    fun showConfirmation(confirmType: ConfirmationType, displayData: String) {

        // The colour is primaryDark whenever security or smart login is enabled. Otherwise it is
        // green for OK and red for any other confirmation type.
        if (confirmType == ConfirmationType.OK) {
            showToast(R.string.message_pin_verification,
                    if (ProductFeatures.isSecurityEnabled() || ProductFeatures.isSmartLoginEnabled()) R.color.colorPrimaryDark else R.color.colorGreen)
        } else {
            showToast(R.string.message_cancel_transaction,
                    if (ProductFeatures.isSecurityEnabled() || ProductFeatures.isSmartLoginEnabled()) R.color.colorPrimaryDark else R.color.colorRed)
        }

        val displayConfirmationEvent = DisplayConfirmationEvent(confirmType, displayData)
        mcAdapter.forwardEvent(displayConfirmationEvent)
    }


    fun sendPinProvided(confirmType: ConfirmationType, pin: String?) {

        if (confirmType == ConfirmationType.OK) {
            // Unlike showConfirmation, both outcomes here use primaryDark whatever features are
            // enabled.
            showToast(R.string.message_pin_verification, R.color.colorPrimaryDark)
        } else {
            showToast(R.string.message_cancel_transaction, R.color.colorPrimaryDark)
        }

        val providePinEvent = ProvidePinEvent(confirmType, pin)
        mcAdapter.forwardEvent(providePinEvent)
    }

    fun unbind() {
        listener = null
    }
}
