/*
 * Runs a camera-based QR login screen. Koin builds the view model from an optional serialized
 * UserIdentifier argument. onViewCreated binds the layout, configures the scanner, and passes both
 * the binding and the scanner to the view model. The preview starts in onResume only after the
 * CAMERA permission check succeeds; otherwise the view model shows a permission message. onPause
 * releases the camera, and decoded results and network state updates reach the view model through
 * dispatcher objects.
 */
package com.selrira.views

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner as QrCodeScanner
import com.budiyev.android.codescanner.ScanMode
import com.google.zxing.BarcodeFormat
import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.databinding.ScannerLayoutBinding
import com.selrira.utils.SessionState
import com.selrira.utils.launchMain
import com.selrira.viewmodels.QrLoginViewModel
import com.selrira.viewmodels.ViewEventDispatcher
import com.selrira.views.base.BaseFragment
import com.selrira.wrapper.events.UserIdentifier
import java.io.Serializable
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.security.ViewHelper

class QRLoginFragment : BaseFragment() {
    private lateinit var binding: ScannerLayoutBinding
    /**
     * Assigned in onViewCreated, which the fragment lifecycle runs before onResume and onPause use
     * it.
     */
    private lateinit var qrCodeScanner: QrCodeScanner
    val qrLoginViewModel: QrLoginViewModel by viewModel {
        val data: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("UserIdentifier", UserIdentifier::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable("UserIdentifier")
        }

        parametersOf(data)
    }

    private val mPermission = arrayOf(Manifest.permission.CAMERA)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q_r_login, container, false)
        ViewHelper.disableTapJacking(binding.root)

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Every pause frees the camera, and onResume starts the preview again, so each pause and
        // resume cycle acquires the camera anew.
        qrCodeScanner.releaseResources()
    }

    override fun onResume() {
        super.onResume()
        launchMain {
            checkSelfPermission(mPermission) { isGranted ->
                if (isGranted) {
                    qrCodeScanner.startPreview()
                } else {
                    qrLoginViewModel.showPermissionNotGranted(requireActivity())
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setViewModel(qrLoginViewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        qrCodeScanner = QrCodeScanner(requireContext(), binding.scannerView).apply {
            camera = QrCodeScanner.CAMERA_BACK
            formats = listOf(BarcodeFormat.QR_CODE)
            autoFocusMode = AutoFocusMode.SAFE
            scanMode = ScanMode.SINGLE
            // Continuous autofocus is off, so focusing happens only when the user touches the
            // preview, because touch focus is enabled.
            isAutoFocusEnabled = false
            isTouchFocusEnabled = true
        }

        // The view model receives the binding and the scanner only after both exist. Both belong
        // to the current view, so they are replaced whenever the view is recreated.
        qrLoginViewModel.binding = binding
        qrLoginViewModel.qrCodeScanner = qrCodeScanner
        // Tied to the view lifecycle; each network state goes to the view model.
        UiEvents.networkState.observe(viewLifecycleOwner, ObserverDispatcher(this, 5))
        qrCodeScanner.setDecodeCallback(ViewEventDispatcher(qrLoginViewModel, 1))

    }

    companion object
}
