/*
 * Runs a camera QR scanner for activation and routes each decoded result. The fragment builds the
 * scanner in onViewCreated, hands it to QrScanViewModel and registers a ViewEventDispatcher as its
 * decode callback, so decoded codes reach the view model, which publishes them through
 * qrResultData and isQrCodeScanSuccess. The preview starts in onResume only after the camera
 * permission check passes, and the scanner releases its resources in onPause, so onViewCreated
 * must have set qrCodeScanner before either runs. Each consumed result is posted to
 * UiEvents.activationHelper and then either sent to manual activation or passed to
 * QrScanViewModel.handleQrModel.
 */
package com.selrira.views

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.budiyev.android.codescanner.ScanMode
import com.google.zxing.BarcodeFormat
import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.core.components.Event
import com.selrira.databinding.FragmentQrScannerBinding
import com.selrira.utils.ProductFeatures
import com.selrira.utils.TenantActivationEvent
import com.selrira.utils.launchMain
import com.selrira.viewmodels.ViewEventDispatcher
import com.selrira.viewmodels.QrScanViewModel
import com.selrira.views.base.BaseFragment
import app.fragment.model.ActivationManualFragmentModel
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner as QrCodeScanner
import app.security.ViewHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActivationQrScanFragment : BaseFragment() {

    companion object

    private val activationQrScanFragmentViewModel: QrScanViewModel by viewModel()

    /**
     * Only the camera permission is requested, and it is checked again on every resume rather than
     * once.
     */
    private val mPermission = arrayOf(Manifest.permission.CAMERA)

    private lateinit var binding: FragmentQrScannerBinding

    private lateinit var qrCodeScanner: QrCodeScanner


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_qr_scanner, container, false)
        ViewHelper.disableTapJacking(binding.root)
        return binding.root
    }

    override fun onPause() {
        // Releasing before super.onPause frees the camera whenever the fragment leaves the
        // foreground; onResume starts the preview again, so these two calls must stay paired.
        qrCodeScanner.releaseResources()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        launchMain {
            // The check runs on the main dispatcher; a denial leaves the preview stopped and lets
            // the view model show its permission message instead.
            checkSelfPermission(mPermission) { isPermissionGranted ->
                if (isPermissionGranted) {
                    qrCodeScanner.startPreview()
                } else {
                    activationQrScanFragmentViewModel.showPermissionNotGranted()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.binding.setViewModel(this.activationQrScanFragmentViewModel)
        this.binding.setLifecycleOwner(viewLifecycleOwner)
        this.qrCodeScanner = QrCodeScanner(
            requireContext(),
            this.binding.scannerView
        ).apply {
            camera = QrCodeScanner.CAMERA_BACK
            setFormats(listOf(BarcodeFormat.QR_CODE))
            autoFocusMode = AutoFocusMode.SAFE
            // Only back-camera QR codes are decoded, one per scan; continuous autofocus is off, so
            // focusing happens on touch.
            scanMode = ScanMode.SINGLE
            isAutoFocusEnabled = false
            isTouchFocusEnabled = true
        }
        this.activationQrScanFragmentViewModel.qrCodeScanner = this.qrCodeScanner
        this.activationQrScanFragmentViewModel.qrCodeScanner.setDecodeCallback(
            ViewEventDispatcher(this.activationQrScanFragmentViewModel, 0)
        )

        activationQrScanFragmentViewModel.qrResultData.observe(viewLifecycleOwner, Observer {
            val resultData = it.consumeContent()
            launchMain {
                // When consumeContent returns null, the block returns before posting any event or
                // navigating.
                resultData ?: return@launchMain

                UiEvents.activationHelper.postValue(
                    Event(TenantActivationEvent(resultData.key, resultData.value, resultData.path))
                )

                // The activation event is already posted by this point in every case; here only an
                // empty key with security enabled opens manual activation with the key, the path
                // and true, while every other case goes to handleQrModel.
                if (ProductFeatures.isSecurityEnabled()) {
                    // When security is enabled, an empty user id switches to manual activation
                    // and carries only the activation code over.
                    if (resultData.key == "") {
                        // No user id in the QR code: continue with manual activation
                        UiEvents.postActivationContainerNavigation(
                            ActivationManualFragmentModel(resultData.key, resultData.path, true)
                        )
                    } else {
                        QrScanViewModel.handleQrModel(resultData)
                    }
                } else {
                    QrScanViewModel.handleQrModel(resultData)
                }
            }
        })

        // A false value only shows a temporary error and leaves the scanner as it is.
        activationQrScanFragmentViewModel.isQrCodeScanSuccess.observe(viewLifecycleOwner, Observer { isScanSuccess ->
            if (isScanSuccess) {
                activationQrScanFragmentViewModel.showQrStatusWithoutError()
            } else {
                activationQrScanFragmentViewModel.showErrorTemporarily()
            }
        })
    }
}
