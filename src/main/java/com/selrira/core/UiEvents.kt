/*
 * Holds app-wide UI signals in one singleton. The LiveData streams carry one-shot Event wrappers
 * for navigation, pop-ups, the progress bar and network state, and the Observable fields hold
 * flags for data binding. Each post helper wraps its value in a new Event and calls postValue, so
 * callers can post from any thread and observers receive the value on the main thread.
 */
package com.selrira.core

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.fragment.model.FragmentEntry
import app.fragment.model.StateHolder
import com.selrira.core.components.Event
import com.selrira.utils.Marker
import com.selrira.utils.NetworkState
import com.selrira.utils.PopUpAction
import com.selrira.utils.ProgressBarState

object UiEvents {

    /**
     * Starts with an Event around a StateHolder, so an observer that subscribes gets that entry at
     * once.
     */
    val fragmentNavigateObserver = MutableLiveData<Event<FragmentEntry>>(Event(StateHolder()))

    val popupDialogObserver = MutableLiveData<Event<PopUpAction>>()

    val progressBarObserver = MutableLiveData<Event<ProgressBarState>>()

    val activationContainerNavigationObserver = MutableLiveData<Event<FragmentEntry>>()

    val activationHelper = MutableLiveData<Event<Marker>>()

    val networkState = MutableLiveData<Event<NetworkState>>()

    val navigateToCallerAppObserver = MutableLiveData<Unit>()

    val runTimeErrorOccurred = MutableLiveData<Event<Boolean>>()

    val isSplashLoading = ObservableBoolean(true)

    private val isShowTermField = ObservableBoolean(false)

    private val isTermAccepted = ObservableBoolean(false)

    private val isPolicyAccepted = ObservableBoolean(false)

    val isFactoryReset = ObservableBoolean(false)

    val newPushToken = ObservableField("")

    val wrongPinObserver = ObservableBoolean(false)

    var isTermsModified = ObservableBoolean(false)

    fun postActivationContainerNavigation(entry: FragmentEntry) {
        activationContainerNavigationObserver.postValue(Event(entry))
    }

    fun showPopUp(popUp: PopUpAction) {
        popupDialogObserver.postValue((Event(popUp)))
    }

    fun postFragmentNavigation(entry: FragmentEntry) {
        // postValue keeps only the latest value if several posts arrive before the main thread
        // runs, so rapid calls can drop earlier entries.
        UiEvents.fragmentNavigateObserver.postValue(Event(entry))
    }

    fun postProgressBar(state: ProgressBarState) {
        progressBarObserver.postValue(Event(state))
    }

}
