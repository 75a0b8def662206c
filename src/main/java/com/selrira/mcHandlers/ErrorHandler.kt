package com.selrira.mcHandlers

import com.selrira.R
import com.selrira.utils.ErrorMapper
import com.selrira.utils.ErrorModel
import com.selrira.utils.SessionState
import com.selrira.wrapper.events.EventFrameworkEvent
import com.selrira.wrapper.events.InvalidStateEvent
import com.selrira.wrapper.events.RuntimeErrorEvent
import listener.EventListener
import logging.LoggerHolder

/**
 * Listens next to CoreHandler on the same adapter and turns runtime and invalid-state errors into
 * alerts.
 */
class ErrorHandler(private val coreHandler: CoreHandler) : BaseHandler(), EventListener {

    override fun onEventReceived(event: EventFrameworkEvent?) {
        if (event is RuntimeErrorEvent) {
            LoggerHolder.logger.error()
              SessionState.runtimeErrorOccurred = true
              showToast(R.string.please_wait, R.color.colorPrimaryDark)
               val errorModel: ErrorModel = ErrorMapper.createErrorResult(event.errorType, event.errorCode)
              // runtimeErrorOccurred stays true until this alert is dismissed. When the mapped
              // message is the empty string resource, no alert is shown and the flag is not
              // cleared here.
              if (errorModel.errorMsgResId != R.string.empty_string) {
                  showAlert(R.string.error, errorModel.errorMsgResId, callback = { resId: Int, positiveButtonPressed: Boolean,frameworkEvent: EventFrameworkEvent? ->
                      SessionState.runtimeErrorOccurred = false
                      SessionState.restartEventTriggered = false
                  } ) }

          } else if (event is InvalidStateEvent) {
            hideToast()
            // Information is requested again only on a positive press of the refresh button, and
            // with no callback.
            showAlert(R.string.error, R.string.err_internal_error, callback = { id: Int, positiveButtonPressed: Boolean, frameworkEvent: EventFrameworkEvent? ->
                if ((id == R.string.refresh) && (positiveButtonPressed)) {
                    coreHandler.getInformation(null)
                }
            } )
        }
    }



}
