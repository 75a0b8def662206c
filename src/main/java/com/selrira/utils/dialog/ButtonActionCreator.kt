/*
 * Rebuilds a ButtonAction from a Parcel through its Parcel constructor, and sizes arrays for the
 * Parcelable framework.
 */
package com.selrira.utils.dialog

import android.os.Parcel
import android.os.Parcelable

class ButtonActionCreator: Parcelable.Creator<ButtonAction> {
    override fun createFromParcel(parcel: Parcel): ButtonAction {
        return ButtonAction(parcel)
    }

    override fun newArray(size: Int): Array<ButtonAction?> {
        return arrayOfNulls(size)
    }
}
