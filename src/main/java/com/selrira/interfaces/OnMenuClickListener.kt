package com.selrira.interfaces

import com.selrira.enums.MenuItem

/**
 * Receives taps and switch changes of the menu rows.
 */
interface OnMenuClickListener {
    fun onMenuItemClick(item: MenuItem)

    fun onMenuItemToggled(item: MenuItem, itemColor: Int, isChecked: Boolean)
}
