package com.selrira.adapters

import androidx.recyclerview.widget.RecyclerView
import com.selrira.databinding.UserSelectBinding

class UserViewHolder(
        private val adapter: UserAdapter,
        val binding: UserSelectBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Code 1 sends taps on btnSelectCheck to the user-row login branch, while checkbox changes go
     * only to the selection list.
     */
    init {
        binding.btnSelectCheck.setOnClickListener(
                MultiClickListener(
                        adapter,
                        1,
                        this
                )
        )
        binding.checkbox.setOnCheckedChangeListener(
                UserCheckedChangeListener(
                        adapter,
                        this
                )
        )
    }

}
