/*
 * Sends the language dialog's choice to the button callback as a Pair of the checked text and
 * index, then dismisses the dialog.
 */
package com.selrira.utils.dialog

import android.view.View
import kotlin.jvm.internal.Ref

class PositiveClickListener(
    private val button: ButtonAction,
    private val selectedData: Ref.ObjectRef<String>,
    private val checkedRadioButtonIndex: Ref.IntRef,
    private val dialog: ButtonDialogFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        button.onClick.invoke(Pair(selectedData.element, checkedRadioButtonIndex.element))
        dialog.dismiss()
    }

}
