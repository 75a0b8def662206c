package com.selrira.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.fragment.model.LoginFragmentModel
import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.databinding.ActivationBinding
import com.selrira.databinding.AuthenticateFragmentBinding
import com.selrira.databinding.FingerprintPasswordBinding
import com.selrira.utils.ProductFeatures
import com.selrira.utils.SessionState
import com.selrira.utils.dialog.ButtonAction
import com.selrira.utils.dialog.ButtonDialogFragment
import com.selrira.utils.openUrl
import com.selrira.viewmodels.MenuViewModel
import com.selrira.viewmodels.PinRequiredViewModel
import com.selrira.views.LoginFragment
import com.selrira.views.MenuFragment
import com.selrira.views.MultiUserFragment
import com.selrira.wrapper.events.UserIdentifier

/**
 * Click listener shared by several screens; [action] selects the handler,
 * [target] and [payload] are the objects that handler works on.
 */
class MultiClickListener(
        val target: Any,
        val action: Int,
        val payload: Any,
) : View.OnClickListener {

    /**
     * The action code picks the handler: 0 is a menu row, 1 is a user row, 2 to 6 are the dialog,
     * terms, forgot-PIN and password handlers, and any other code opens the website. Each branch
     * casts target and payload to fixed types, so a mismatched pair throws ClassCastException on
     * click.
     */
    override fun onClick(view: View) {
        when (action) {
            // The button's own action runs before the dialog is dismissed.
            2 -> (target as ButtonAction).let { ba ->
                (payload as ButtonDialogFragment).let { dialog ->
                    ba.onClick(null)
                    dialog.dismiss()
                }
            }

            3 -> ButtonDialogFragment.onRightButtonClick(
                    target as ActivationBinding, payload as ButtonDialogFragment
            )

            4 -> (target as MenuViewModel).let { ba ->
                (payload as Context).let { context ->
                    context.openUrl(SessionState.getStringResource(R.string.terms_url))
                }
            }

            5 -> LoginFragment.showForgotPinDialog(
                    target as LoginFragment,
                    payload as AuthenticateFragmentBinding
            )

            6 -> (target as PinRequiredViewModel).let { ba ->
                (payload as FingerprintPasswordBinding).let { binding ->
                    ba.togglePasswordVisibility(binding.eyePassImageview, binding.passwordET)

                }
            }
            // The row is looked up by bindingAdapterPosition at click time, so a recycled holder
            // acts on the item it currently shows. The item!! throws if that menu entry has no
            // item.
            0 -> (target as MenuAdapter).let { ba ->
                (payload as MenuItemViewHolder).let { holder ->
                    (ba.onMenuClickListener).let { listener ->
                        (ba.menuItems[holder.bindingAdapterPosition].menuItem).let { item ->
                            (holder.bindingAdapterPosition).let { position ->
                                (listener as MenuFragment).handleMenuItemClick(item)
                            }
                        }
                    }
                }
            }
            // A tap on a user row starts a login for that user's tenant and user id, but only when
            // selection mode is off.
            1 -> (target as UserAdapter).let { adapter ->
                (payload as UserViewHolder).let { holder ->
                    (adapter.onUserClickListener).let { listener ->
                        (adapter.userModelList[holder.bindingAdapterPosition]).let { userModel ->
                            (holder.bindingAdapterPosition).let { position ->
                                // Logging in with a user is skipped while users are being selected.
                                if (!(listener as MultiUserFragment).multiUserViewModel.showDeleteOption.get()) {
                                    userModel.tenantId.let { tenantId ->
                                        userModel.userId.let { userId ->
                                            if (ProductFeatures.isSecurityEnabled()) {
                                                // The result of this call is not used. Only the
                                                // UserIdentifier built below is passed on.
                                                userId.contains("")
                                            }
                                            UserIdentifier(
                                                    tenantId,
                                                    userId
                                            )
                                        }
                                    }.let {
                                        UiEvents.postFragmentNavigation(
                                                LoginFragmentModel(
                                                        it,
                                                        true
                                                )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> (payload as TextView).let { tv ->
                tv.context.apply {
                    // Reached for any action code not listed above. The payload must be a
                    // TextView, because its context starts the activity.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(SessionState.applicationContext.getString(R.string.visit_website_url))))
                }
            }
        }
    }
}
