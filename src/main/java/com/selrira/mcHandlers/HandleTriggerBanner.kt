/*
 * Maps a banner event to the next event posted to mcAdapter. Card removal starts a message display
 * and card insertion starts a transaction. After either posting, the result is handed to a
 * PropertyEventForwarder. Whatever the banner type, the idle logout timer is then restarted, the
 * pop-up is cleared and the toast is hidden.
 */
package com.selrira.mcHandlers

import com.selrira.core.UiEvents
import com.selrira.utils.IdleTimeoutManager
import com.selrira.utils.NullResultState
import com.selrira.utils.SessionState
import com.selrira.wrapper.events.BannerType
import com.selrira.wrapper.events.EventFrameworkEvent
import com.selrira.wrapper.events.StartDisplayMessageEvent
import com.selrira.wrapper.events.StartTransactionEvent
import com.selrira.wrapper.events.TriggerBannerEvent

internal fun handleTriggerBanner(handler: TransactionHandler, event: EventFrameworkEvent) {
        when ((event as TriggerBannerEvent).bannerType) {
            BannerType.CARD_REMOVED -> handler.mcAdapter.postEvent(StartDisplayMessageEvent()).then(PropertyEventForwarder(handler, 0))
            BannerType.CARD_INSERT -> {
                SessionState.isTransactionInQueue = true
                // Reading timer works here because the cast in the when subject smart-casts event
                // to TriggerBannerEvent.
                val timer = event.timer
                IdleTimeoutManager.startCountdown(timer)
                handler.mcAdapter.postEvent(StartTransactionEvent()).then(PropertyEventForwarder(handler, 1))
            }
            else -> {}
        }
        IdleTimeoutManager.startIdleLogoutTimer(handler.coreHandler)
        UiEvents.showPopUp(NullResultState.INSTANCE)
        BaseHandler.hideToast()
    }
