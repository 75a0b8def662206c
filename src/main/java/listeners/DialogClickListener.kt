package listeners

import android.view.View
import com.selrira.core.dialog.LoginScreenDialogFragment

/**
 * Clicks in LoginScreenDialogFragment: 1 the delete-user row, 2 the contact row, 0 (OK) and 3
 * (cancel) close the dialog.
 */
class DialogClickListener(private val dialog: LoginScreenDialogFragment, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (code) {
            1 -> dialog.dismissAndNotify()
            2 -> dialog.showContactDialog()
            else -> dialog.dismiss()
        }
    }
}
