/*
 * Routes a click by listnerType: 0 calls onSubmitClicked, 1 triggers the view model's fingerprint
 * check, and anything else calls handleDefaultClick.
 */
package com.selrira.views.transactionviews

import android.view.View

class PinRequiredClickListener(val fragment: PinRequiredFragment, val listnerType : Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(listnerType){
            0-> fragment.onSubmitClicked()
            1-> fragment.viewModel.checkFingerprintLogin()
            else-> fragment.handleDefaultClick()
        }

    }
}
