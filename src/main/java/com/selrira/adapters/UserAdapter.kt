package com.selrira.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.activation.AppUserModel
import com.selrira.interfaces.OnUserClickListener
import com.selrira.R
import com.selrira.databinding.UserSelectBinding

/**
 * Holder listeners index userModelList by bindingAdapterPosition, so the list must match what the
 * adapter last reported.
 */
class UserAdapter(
        val userModelList: List<AppUserModel>,
        val onUserClickListener: OnUserClickListener
) : RecyclerView.Adapter<UserViewHolder>() {
    override fun getItemCount(): Int {
        return userModelList.size
    }

    /**
     * Only the model is bound here. Click and check listeners are attached once, in
     * UserViewHolder.
     */
    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        holder.binding.model = userModelList[position]
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): UserViewHolder {
        val binding: UserSelectBinding = DataBindingUtil.inflate(
            LayoutInflater.from(viewGroup.context),
            R.layout.recycler_multi_user_item,
            viewGroup,
            false
        )
        return UserViewHolder(
            this, binding
        )
    }

}
