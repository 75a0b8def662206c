/*
 * Handles update notices from the SDK. It registers itself as a listener on construction, so no
 * separate call is needed. requestUpdateInformation asks the SDK for update information. An
 * available update is only stored. A necessary update is stored and also shown as a popup whose
 * positive button goes to UpdateAcceptListener. handleUpdateData starts either the update or the
 * info page, then clears the update state and restarts the SDK.
 */
package com.selrira.mcHandlers

import com.selrira.R
import com.selrira.utils.ProductFeatures
import com.selrira.utils.SessionState
import com.selrira.wrapper.events.EventFrameworkEvent
import com.selrira.wrapper.events.GetUpdateInformationEvent
import com.selrira.wrapper.events.OpenInfoUrlEvent
import com.selrira.wrapper.events.StatusType
import com.selrira.wrapper.events.UpdateEvent
import com.selrira.wrapper.events.UpdateInformationEvent
import listener.EventListener

class UpdateHandler(private val mcAdapter: McAdapter, private val coreHandler: CoreHandler) : BaseHandler(), EventListener {

    override fun onEventReceived(event: EventFrameworkEvent?) {
        if (event is UpdateInformationEvent) {
            when (event.status) {
                StatusType.UPDATE_AVAILABLE -> {
                    val updateData = UpdateData(event.updateUrl, event.infoUrl, event.expiresInSeconds)
                    SessionState.setUpdateInfo(true, updateData)
                }
                StatusType.UPDATE_NECESSARY -> {
                    val updateData = UpdateData(event.updateUrl, event.infoUrl, event.expiresInSeconds)
                    // Stored but not flagged available: that flag brings Home's LATER / UPDATE
                    // popup, which would cover this one.
                    SessionState.setUpdateInfo(false, updateData)
                    val title = R.string.update_available
                    val message = if ("Demo Pass".contains("Security")) R.string.app_activated_necessary
                    else R.string.message_update_mandatory

                    // The button reads "show update" only when the security feature is enabled.
                    val updateButtonText = if (ProductFeatures.isSecurityEnabled()) R.string.dialog_show_update else R.string.update
                    showAlertPopup(title, message,
                            positiveButtonTextId = updateButtonText,
                            positiveCallback = UpdateAcceptListener(this, updateData))
                }
                else -> {
                }
            }
        }
    }

    init {
        mcAdapter.addListener(this)
    }

    fun requestUpdateInformation() {
        val updateInformationEvent = GetUpdateInformationEvent()
        // The reply goes through PropertyEventForwarder, which routes it back to onEventReceived
        // here.
        mcAdapter.postEvent(updateInformationEvent).then(PropertyEventForwarder(this, 1))

    }

    fun handleUpdateData(updateData: UpdateData) {
        BaseHandler.showToast(R.string.please_wait, R.color.colorPrimaryDark)
        // updateUrl wins when it is non-empty. Example: an empty updateUrl with a non-empty
        // infoUrl forwards OpenInfoUrlEvent. If both are null or empty, nothing is forwarded.
        if (updateData.updateUrl == null || updateData.updateUrl.isEmpty())
            if (updateData.infoUrl == null || updateData.infoUrl.isEmpty())
                null
            else
                mcAdapter.forwardEvent(OpenInfoUrlEvent())
        else
            mcAdapter.forwardEvent(UpdateEvent())

        // These steps run whatever was forwarded: the update info is cleared and the SDK is
        // restarted, with the restart flag set beforehand.
        SessionState.isRestartEventTriggered = true
        SessionState.setUpdateInfo(false, null)
        coreHandler.restartSdk(false)
    }

}
