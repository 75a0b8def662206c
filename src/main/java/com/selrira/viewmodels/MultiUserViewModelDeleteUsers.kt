/*
 * Builds a delete-result callback that removes the user from selectedTenants. When none remain, it
 * dismisses the toast and calls restartSdk(false).
 */
package com.selrira.viewmodels

import app.activation.AppUserModel
import app.activation.DeleteUserResultModel

fun MultiUserViewModel.deleteUsers(userModel: AppUserModel): (DeleteUserResultModel) -> Unit = {
   selectedTenants.remove(userModel)
   deleteIndex = selectedTenants.size
   if (deleteIndex == 0) {
      BaseViewModel.dismissToast()
      coreHandler.restartSdk(false)
   } else {
      deleteUsers(selectedTenants[0])
   }
}
