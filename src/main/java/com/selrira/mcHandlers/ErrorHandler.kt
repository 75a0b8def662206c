package com.selrira.mcHandlers

import com.selrira.R
import com.selrira.utils.ErrorMapper
import android.app.AlertDialog
import com.selrira.utils.SdkErrorModel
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
class ErrorHandler(internal val coreHandler: CoreHandler) : BaseHandler(), EventListener {

    override fun onEventReceived(event: EventFrameworkEvent?) {
        if (event is RuntimeErrorEvent) {
            LoggerHolder.logger.error()
              SessionState.isRuntimeErrorOccurred = true
              showToast(R.string.please_wait, R.color.colorPrimaryDark)
               val errorModel: SdkErrorModel = ErrorMapper.createErrorResult(event.errorType, event.errorCode)
              // runtimeErrorOccurred stays true until this alert is dismissed, which restarts the
              // SDK. When the mapped message is the empty string resource, no alert is shown and
              // the flag is not cleared here.
              if (errorModel.errorMsgResId != R.string.empty_string) {
                  showAlertPopup(R.string.error, errorModel.errorMsgResId, positiveCallback = { dialog: AlertDialog, which: Int ->
                      ErrorRestartCallback(this)(dialog, which)
                      SessionState.isRuntimeErrorOccurred = false
                      SessionState.isRestartEventTriggered = false
                  } ) }

          } else if (event is InvalidStateEvent) {
            hideToast()
            // Pressing the alert's button closes it and requests information again, with no
            // callback.
            showAlertPopup(R.string.error, R.string.err_internal_error, positiveCallback = { dialog: AlertDialog, which: Int ->
                ErrorDismissCallback(dialog, which)
                    coreHandler.getInformation(null)
            } )
        }
    }



}
