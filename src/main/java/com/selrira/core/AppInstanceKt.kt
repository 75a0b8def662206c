/*
 * Declares the Koin dependency graph: a shared repository, adapter and handler singletons, and a
 * factory for each screen's view model. Each get() is filled by type from the graph, so handlers
 * and view models receive the singletons declared here. Values known only at navigation time reach
 * view models as Koin parameters, which callers must pass in the order and with the types
 * destructured in each lambda.
 */
package com.selrira.core

import com.selrira.enums.MenuItem
import com.selrira.mcHandlers.ActivationHandler
import com.selrira.mcHandlers.ChangePinHandler
import com.selrira.mcHandlers.CoreHandler
import com.selrira.mcHandlers.GenerateOTPHandler
import com.selrira.mcHandlers.LoginHandler
import com.selrira.mcHandlers.McAdapter
import com.selrira.mcHandlers.PropertyHandler
import com.selrira.mcHandlers.TransactionHandler
import com.selrira.mcHandlers.UpdateHandler
import com.selrira.services.LocalRepository
import com.selrira.viewmodels.ActivationContainerViewModel
import com.selrira.viewmodels.ActivationManualViewModel
import com.selrira.viewmodels.ActivationSetPinViewModel
import com.selrira.viewmodels.AddDeviceViewModel
import com.selrira.viewmodels.AppInfoViewModel
import com.selrira.viewmodels.AppViewModel
import com.selrira.viewmodels.ChangePinViewModel
import com.selrira.viewmodels.CreatePasswordViewModel
import com.selrira.viewmodels.HomeViewModel
import com.selrira.viewmodels.LoginViewModel
import com.selrira.viewmodels.MainViewModel
import com.selrira.viewmodels.MenuViewModel
import com.selrira.viewmodels.MultiUserViewModel
import com.selrira.viewmodels.OfflineTokenViewModel
import com.selrira.viewmodels.PinRequiredViewModel
import com.selrira.viewmodels.QrLoginViewModel
import com.selrira.viewmodels.QrScanViewModel
import com.selrira.viewmodels.TermsAndPermissionsViewModel
import com.selrira.viewmodels.TransactionConfirmationViewModel
import com.selrira.viewmodels.TrustedWebViewViewModel
import com.selrira.viewmodels.UserActivationViewModel
import com.selrira.viewmodels.WebContentViewModel
import com.selrira.wrapper.events.UserIdentifier
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin builds definitions lazily on first request, so the order of entries below does not limit
 * construction. A type requested by get() but declared in no loaded module fails when it is
 * resolved.
 */
val appInstance = module {
    // single keeps one instance per Koin container, so every handler and view model that depends
    // on this type shares the same repository state.
    single { LocalRepository() }
    single { McAdapter(get()) }
    single { GenerateOTPHandler(get(), get(), get()) }
    single { CoreHandler(get(), get(), get()) }
    single { UpdateHandler(get(), get()) }
    single { PropertyHandler(get(), get(), get()) }
    single { ActivationHandler(get(), get(), get(), get(), get(), get()) }
    single { TransactionHandler(get(), get(), get()) }
    single { LoginHandler(get(), get(), get(), get(), get(), get(), get(), get()) }
    single { ChangePinHandler(get(), get(), get()) }

    // viewModel ties each instance to the requesting owner's ViewModelStore, so it survives
    // configuration changes while that owner lives, and each new owner gets a fresh one.
    viewModel { MainViewModel(get(), get(), get()) }
    // Callers pass four parameters in this order. triggeredByMcCall is the fourth parameter but
    // the sixth constructor argument, placed after the two injected dependencies; for example,
    // parametersOf(true, false, false, true) sets both autoClose and triggeredByMcCall to true.
    viewModel { (autoClose: Boolean, requestCamera: Boolean, showUpdateInfo: Boolean, triggeredByMcCall: Boolean) ->
        ActivationContainerViewModel(
            autoClose,
            requestCamera,
            showUpdateInfo,
            get(),
            get(),
            triggeredByMcCall
        )
    }
    viewModel { QrScanViewModel() }
    // The view model is built only from caller-supplied values; nothing is taken from the graph.
    viewModel { (url: String, userToken: String, hideErrorPopups: Boolean) ->
        ActivationManualViewModel(url, userToken, hideErrorPopups)
    }
    viewModel {
        ActivationSetPinViewModel(get(), get())
    }
    viewModel { (addBiometricIdentification: Boolean, userIdentifier: UserIdentifier) ->
        LoginViewModel(
            addBiometricIdentification,
            get(),
            get(),
            userIdentifier,
            get()
        )
    }
    viewModel {(userIdentifier: UserIdentifier) ->
        HomeViewModel(get(), get(), userIdentifier)
    }
    viewModel {(taskBar : Boolean, url: String, title: String) ->
        WebContentViewModel(taskBar, url, title)
    }
    // Destructuring casts each parameter to its declared type. Generic arguments are erased at
    // runtime, so the element type of the list is not checked here.
    viewModel {(actionsList : ArrayList<MenuItem>, userIdentifier: UserIdentifier) ->
        MenuViewModel(get(), actionsList, userIdentifier, get(), get())
    }
    viewModel {
        AppInfoViewModel()
    }
    viewModel{ (userIdentifier: UserIdentifier) ->
        ChangePinViewModel(get(), get(), userIdentifier, get())
    }
    viewModel {
            (forceSelection: Boolean) ->
        MultiUserViewModel(get(), forceSelection, get())
    }

    viewModel{(
        userIdentifier: UserIdentifier) ->
        PinRequiredViewModel(get(), userIdentifier, get(), get())
    }

    // lastLoginIdMatch goes last in the constructor, after the two injected dependencies.
    viewModel{(
        lastLoginIdMatch: String) ->
        TransactionConfirmationViewModel(get(), get(), lastLoginIdMatch)
    }

    viewModel {
        AppViewModel()
    }

    viewModel {
        TermsAndPermissionsViewModel(get(), get())
    }

    viewModel {
        (userIdentifier: UserIdentifier) ->
    QrLoginViewModel(userIdentifier, get(), get(), get())
    }

    // Both values are Strings, so swapping them in parametersOf would not be caught by the type
    // casts.
    viewModel { (urlOrData: String, openQrDirectly: String) ->
        AddDeviceViewModel(urlOrData, openQrDirectly)
    }

    viewModel {
            (userIdentifier: UserIdentifier, type : String) ->
        UserActivationViewModel(userIdentifier, type)
    }

    viewModel {
            CreatePasswordViewModel(get())
    }

    viewModel { (userIdentifier: UserIdentifier, token: String) ->
        OfflineTokenViewModel(userIdentifier, token, get(), get(), get())
    }

    // The three String parameters share a type, so their order in parametersOf must match this
    // lambda exactly. A swap goes undetected and silently feeds the wrong value to the
    // constructor.
    viewModel {
            (userIdentifier: UserIdentifier, url: String, useGenericCredential: String, genericCredentialDescription: String) ->
            TrustedWebViewViewModel(
                userIdentifier,
                url,
                useGenericCredential,
                genericCredentialDescription, get(), get()
            )
    }

}
