package com.selrira.utils.dialog

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.selrira.R

/**
 * Button title is extracted from string resources, if no text is given then an empty string will be provided
 *
 */
data class ButtonAction(
    val title: Int = R.string.empty_string,
    @SuppressLint("ParcelCreator")
    val onClick: (Any?) -> Unit
) : Parcelable {

    /**
     * Restoring from a parcel keeps only the title id; onClick becomes a no-op, because a lambda
     * cannot be written to a parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),

        { Unit }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = ButtonActionCreator()
    }

}
