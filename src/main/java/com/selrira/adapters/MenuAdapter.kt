package com.selrira.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.activation.MenuItemModel
import com.selrira.interfaces.OnMenuClickListener
import com.selrira.R
import com.selrira.databinding.BaseMenuSwitchItemBinding
import com.selrira.utils.MenuConfig

/**
 * The holders index menuItems with bindingAdapterPosition, so this list must match the contents
 * the adapter last reported.
 */
class MenuAdapter(
    val menuItems: List<MenuItemModel>,
    val onMenuClickListener: OnMenuClickListener
) : RecyclerView.Adapter<MenuItemViewHolder>() {
    override fun getItemCount(): Int {
        return menuItems.size
    }

    /**
     * Icon visibility is set both ways on every bind, so a recycled holder never keeps the
     * previous row's icon state.
     */
    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
        with (holder.binding) {
            this.model = menuItems[position]
            (if (MenuConfig.SHOW_MENU_ICONS) View.VISIBLE else View.GONE).let { visibility ->
                menuIconImageView.visibility = visibility
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the item view to the parent itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MenuItemViewHolder {
        val binding: BaseMenuSwitchItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(viewGroup.context),
            R.layout.recycler_menu_item,
            viewGroup,
            false
        )
        return MenuItemViewHolder(
            this, binding
        )
    }

}
