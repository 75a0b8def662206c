/*
 * A list of barcode field sequences, seeded with user ID then activation token.
 */
package com.selrira.utils

import com.selrira.enums.BarcodeField

internal class QrFormatsList:ArrayList<Array<BarcodeField>>() {

    init {
        add(arrayOf(BarcodeField.USER_ID, BarcodeField.ACTIVATION_TOKEN))
    }
}
