package com.selrira.core

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.b0_2
import app.fragment.model.FragmentEntry
import app.fragment.model.StateHolder
import com.selrira.core.components.Event
import com.selrira.utils.PopUpAction
import com.selrira.utils.ProgressBarState

object UiEvents {

    /**
     * Starts with an Event wrapping an empty StateHolder, while the other streams here are created
     * without a value.
     */
    val fragmentNavigateObserver = b0_2<Event<FragmentEntry>>(Event(StateHolder()))

    val popupDialogObserver = b0_2<Event<PopUpAction>>()

    val progressBarObserver = b0_2<Event<ProgressBarState>>()

    val activationContainerNavigationObserver = b0_2<Event<FragmentEntry>>()

    val activationHelper = b0_2<Unit>()

    val networkState = b0_2<Unit>()

    val navigateToCallerAppObserver = b0_2<Unit>()

    val runTimeErrorOccurred = b0_2<Unit>()

    /**
     * Starts true; the terms and policy flags below start false until changed.
     */
    val isSplashLoading = ObservableBoolean(true)

    private val isShowTermField = ObservableBoolean(false)

    private val isTermAccepted = ObservableBoolean(false)

    private val isPolicyAccepted = ObservableBoolean(false)

    val isFactoryReset = ObservableBoolean(false)

    val newPushToken = ObservableField("")

    val wrongPinObserver = ObservableBoolean(false)

    /**
     * Declared var, so the whole ObservableBoolean can be replaced, not only its value.
     */
    var isTermsModified = ObservableBoolean(false)

    /**
     * Each post wraps the entry in a new Event object.
     */
    fun postActivationContainerNavigation(entry: FragmentEntry) {
        activationContainerNavigationObserver.j(Event(entry))
    }

    fun showPopUp(popUp: PopUpAction) {
        popupDialogObserver.j((Event(popUp)))
    }

    fun postFragmentNavigation(entry: FragmentEntry) {
        UiEvents.fragmentNavigateObserver.j(Event(entry))
    }

    fun postProgressBar(state: ProgressBarState) {
        progressBarObserver.j(Event(state))
    }

}
