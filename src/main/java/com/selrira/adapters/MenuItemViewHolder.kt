package com.selrira.adapters

import androidx.recyclerview.widget.RecyclerView
import com.selrira.databinding.BaseMenuSwitchItemBinding

class MenuItemViewHolder(
        private val adapter: MenuAdapter,
        val binding: BaseMenuSwitchItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Listeners are set once per holder rather than on each bind. The item is read through
     * bindingAdapterPosition when the event fires, not captured here.
     */
    init {
        binding.menuTopView
                .setOnClickListener(
                        MultiClickListener(
                                adapter,
                                0,
                                this
                        )
                )
        // The switch reports its row's item and new state (no item colour: 0); a row tap reports the item.
        binding.switchView.setOnCheckedChangeListener { _, isChecked ->
            adapter.onMenuClickListener.onMenuItemToggled(
                    adapter.menuItems[bindingAdapterPosition].menuItem, 0,
                    isChecked
            )
        }
    }

}
