package app.activation

import com.selrira.enums.MenuItem

/**
 * One row of the menu list: its text, icon and item, and for switch rows the switch state.
 */
data class MenuItemModel(
    val title: String,
    val iconResId: Int,
    val menuItem: MenuItem,
    val isSwitchVisible: Boolean,
    val isChecked: Boolean,
    val isAnyUserLoggedIn: Boolean
)
