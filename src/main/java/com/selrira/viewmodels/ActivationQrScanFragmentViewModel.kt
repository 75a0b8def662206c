/*
 * Holds the state of the activation QR scanner screen and turns scanned text into QrModel events
 * on qrResultData. The status and error flags are ObservableBooleans for data binding. The
 * companion functions take the view model as a parameter, so ScanResultTask can post results into
 * it.
 */
package com.selrira.viewmodels

import app.activation.QrModel
import android.os.Handler
import android.os.Looper
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.core.components.Event
import com.selrira.utils.TenantActivationEvent
import app.fragment.model.ActivationFragmentRequest
import com.budiyev.android.codescanner.CodeScanner

class QrScanViewModel : BaseViewModel() {

    /**
     * This must be assigned before resetScanner runs, because reading an unset lateinit throws.
     */
    lateinit var qrCodeScanner: CodeScanner
    val showQrStatus = ObservableBoolean(false)
    val showQrError = ObservableBoolean(false)
    val qrResultData = MutableLiveData<Event<QrModel>>()
    val isQrCodeScanSuccess: MutableLiveData<Boolean> = MutableLiveData()

    fun showErrorTemporarily(){
        showQrStatus.set(true)
        showQrError.set(true)

        // Posts a RunnableDispatcher built from this view model and 0 to the main looper, to run
        // after 2000 ms.
        Handler(Looper.getMainLooper()).postDelayed(RunnableDispatcher(this, 0), 2000L)
    }

    fun showQrStatusWithoutError(){
        showQrStatus.set(true)
        showQrError.set(false)
    }

    fun showPermissionNotGranted() {
        showAlertPopup(R.string.title_permission, R.string.settings, positiveButtonId = R.string.settings, positiveCallback = ActivationQrScanPermissionDeniedAction)
    }

    companion object {
        fun resetScanner(viewModel: QrScanViewModel) {
            viewModel.showQrStatus.set(false)
            viewModel.qrCodeScanner.startPreview()
        }

        /**
         * Example: "ABC/123" gives format ABC and content 123. "ABC/" splits to ABC and "", the
         * trailing empty part is dropped, and content falls back to "". "a/b/c" keeps a and b and
         * ignores c. Text without a slash goes through whole, with an empty format.
         */
        fun postScanResult(viewModel: QrScanViewModel, scanData: String, scanType: String) {
                var format = ""
                var content = scanData
                if (scanData.contains("/")) {
                    val dataArray =
                        scanData.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
                    format = dataArray.getOrElse(0) { "" }
                    content = dataArray.getOrElse(1) { "" }
                }
                viewModel.qrResultData.value =
                    Event(QrModel(format, content, scanType))
        }

        fun postParsedResult(viewModel: QrScanViewModel, path: String, value: String, key: String) {
            viewModel.qrResultData.value = Event(QrModel(path, value, key))
        }

        fun handleQrModel(qrModel: QrModel) {
            postEvent(TenantActivationEvent(qrModel.key, qrModel.value, qrModel.path))
            UiEvents.postActivationContainerNavigation(ActivationFragmentRequest())
        }
    }
}
