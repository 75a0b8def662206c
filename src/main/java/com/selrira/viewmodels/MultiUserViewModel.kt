/*
 * Holds the state of a multi-user list screen: the tenants picked for deletion, whether the delete
 * option shows, and a replayed flow of stored users. deleteUsers sets deleteIndex to the current
 * selection size and sends one delete request through the core handler. Each completion removes
 * its model and counts down, and when the count reaches zero the users are reloaded from the local
 * repository into the flow.
 */
package com.selrira.viewmodels

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import com.selrira.mcHandlers.CoreHandler
import com.selrira.services.LocalRepository
import com.selrira.utils.ProductFeatures
import com.selrira.utils.SessionState
import com.selrira.wrapper.events.UserIdentifier
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.activation.AppUserModel
import app.activation.DeleteUserModel

class MultiUserViewModel(
    val coreHandler: CoreHandler,
    showDeleteOption: Boolean,
    val localRepository: LocalRepository
) : BaseViewModel() {

    /**
     * Tenants chosen for deletion. Its size seeds the countdown in deleteUsers, so it must hold
     * the picked models before the first call.
     */
    val selectedTenants = ObservableArrayList<AppUserModel>()

    val showDeleteOption: ObservableBoolean = ObservableBoolean(showDeleteOption)

    /**
     * Completion countdown for pending deletions. A reload happens only when it reaches zero.
     */
    internal var deleteIndex = 0

    var isTenantDeleteFromSwipe: Boolean = false
        private set

    private var activatedUserModelList: List<AppUserModel> = emptyList()

    internal val _usersModel = MutableSharedFlow<List<AppUserModel>>(replay = 1)

    val usersModel get() = _usersModel.asSharedFlow()

    /**
     * Clears the session-wide flag as well as this instance's observable.
     */
    fun hideDeleteOption() {
        SessionState.showDeleteOption.set(false)
        this.showDeleteOption.set(false)
    }

    fun setActivatedUserModelList(activatedUserModelList: ArrayList<AppUserModel>) {
        this.activatedUserModelList = activatedUserModelList
    }

    fun resetTenantDeleteFromSwipe() {
        isTenantDeleteFromSwipe = false
    }

    fun deleteUsers(model: AppUserModel) {
        // Reset on every call. With A and B selected and both calls made before any callback, it
        // is 2, the two completions bring it to 0, and only the second reloads.
        deleteIndex = selectedTenants.size
        val userId = model.userId
        if (ProductFeatures.isSecurityEnabled()) {
            userId.equals("", ignoreCase = true)
        }
        val user = UserIdentifier(model.tenantId, userId)
        coreHandler.deleteUser(
            DeleteUserModel(
                isMultiUserDeletion = true,
                userIdentifier = user
            )
        ) {
            // Removing the model here keeps the selection in step with confirmed deletions, so a
            // later call reads the remaining count.
            selectedTenants.remove(model)
            deleteIndex--
            if (deleteIndex == 0) getUserModel()
        }
    }

    fun getUserModel() {
        // The flow replays the last list, so a screen that starts collecting later still gets it.
        viewModelScope.launch { _usersModel.emit(localRepository.getDataEntryAsync()) }
    }
}
