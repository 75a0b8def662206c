package app.fragment.model

import com.selrira.enums.FragmentIdentifiers

/**
 * Navigation request for the QR scan step of the activation container.
 */
class QrScanNavigation : FragmentEntry() {
    override fun getIdentifier(): FragmentIdentifiers {
        return FragmentIdentifiers.ACTIVATION_QR_SCAN_FRAGMENT
    }
}
