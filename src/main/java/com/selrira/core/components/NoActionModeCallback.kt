/*
 * Returns false from onCreateActionMode, so any action mode that uses this callback is cancelled
 * and its menu is never shown.
 */
package com.selrira.core.components

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

class NoActionModeCallback : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        return false
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return false
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode) {}
}
