/*
 * Routes a view click to one of several fragment actions chosen by an integer. Each action casts
 * the held fragment to the concrete type it needs, so a type that does not match the fragment
 * throws ClassCastException only when the view is clicked.
 */
package com.selrira.views

import android.view.View
import com.selrira.R
import com.selrira.viewmodels.BaseViewModel
import com.selrira.core.UiEvents
import com.selrira.enums.AlertType
import com.selrira.utils.MenuConfig
import com.selrira.utils.SessionState
import com.selrira.views.base.BaseFragment
import app.fragment.model.MenuFragmentModel

// type selects the action: 0 asks to delete the user, 1 opens the menu, 2 cancels the deletion,
// any other value leaves the terms of use screen
class FragmentClickListener(private val fragment: BaseFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 ->
                (fragment as MultiUserFragment)
                    .multiUserViewModel.also {
                        // Both callbacks receive the same view model, so a yes and a no both act
                        // on that multi-user state.
                        BaseViewModel.showAlertPopup(
                            R.string.title_delete, R.string.message_delete,
                            AlertType.CONFIRM_WITH_DOUBLE_BUTTON,
                            positiveButtonId = R.string.dialog_yes, positiveCallback = DeleteConfirmAction(it),
                            negativeButtonCallBack = DeleteCancelAction(it)
                        )
                    }

            1 -> UiEvents.postFragmentNavigation(MenuFragmentModel(MenuConfig.getPostActivation()))

            // Resets the view model's flag and the shared SessionState flag together so the two
            // stay in agreement.
            2 -> (fragment as MultiUserFragment).multiUserViewModel.showDeleteOption.set(false).also {
                SessionState.showDeleteOption.set(false)
            }

            else -> (fragment as TermsOfUseFragment).handleBackNavigation()
        }
    }
}
