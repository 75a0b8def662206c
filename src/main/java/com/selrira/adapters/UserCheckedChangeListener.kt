package com.selrira.adapters

import android.widget.CompoundButton
import com.selrira.views.MultiUserFragment

class UserCheckedChangeListener(
        val adapter: UserAdapter,
        val holder: UserViewHolder
) : CompoundButton.OnCheckedChangeListener {

    /**
     * Both branches flip the model's flag instead of setting it from isChecked, so the flag stays
     * right only if it starts in step with the checkbox. Checking adds the user to selectedUsers
     * without a duplicate check.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        (adapter.onUserClickListener).let { listener ->
            holder.bindingAdapterPosition.let { bindingAdapterPosition ->
                (adapter.userModelList[bindingAdapterPosition]).let { userModel ->
                    (holder.bindingAdapterPosition).let { position ->
                        (listener as MultiUserFragment).let { multiUserFragment ->
                            if (isChecked) {
                                userModel.toggleSelected()
                                multiUserFragment.multiUserViewModel.selectedTenants
                                    .add(userModel)
                            } else {
                                userModel.toggleSelected()
                                multiUserFragment.multiUserViewModel.selectedTenants.let { list ->
                                    if (list.size != 0 && list.contains(userModel)) {
                                        // Removes only the first matching entry. A user added
                                        // twice stays listed once.
                                        list.remove(userModel)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
