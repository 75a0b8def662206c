/*
 * Holds the UI state of the activation container screen and passes activation requests on to the
 * handler. Both back-button flags start from the constructor's enabled value, and every change to
 * position runs a BackBtnCallback registered in init. Back clicks run onBackCoroutine in the view
 * model's scope, and startActivation pairs the shared ActivationStore with the chosen type.
 */
package com.selrira.viewmodels

import app.activation.ActivationStore
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.selrira.enums.ActivationType
import com.selrira.mcHandlers.ActivationHandler
import com.selrira.mcHandlers.ActivationRequest
import com.selrira.services.LocalRepository
import kotlinx.coroutines.launch
import app.fragment.model.FragmentEntry
import com.selrira.interfaces.RouterInterface as Router

class ActivationContainerViewModel(
    enabled: Boolean,
    internal val isPasswordReset: Boolean,
    internal val isFromPostLogin: Boolean,
    private val activationHandler: ActivationHandler,
    internal val localRepository: LocalRepository,
    internal val isFromForgotPin: Boolean
) : BaseViewModel() {
    val backButtonVisibility = ObservableBoolean(enabled)
    val showBack = ObservableBoolean(enabled)
    val position = ObservableField(0)
    val activationModel = ActivationStore
    var currentFragmentModel: FragmentEntry?=null
    /**
     * Must be assigned before it is first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var router: Router

    init {
        position.addOnPropertyChangedCallback(BackBtnCallback(this))
    }

    fun onBackClicked(view: View){
       viewModelScope.launch {
            onBackCoroutine()
        }
    }

    fun startActivation(activationType : ActivationType){
        activationHandler.startActivation(ActivationRequest(activationModel,activationType))
    }

}
