package com.selrira.databinding;

import android.view.View;

import com.selrira.core.UiEvents;
import com.selrira.utils.IdleTimeoutManager;
import com.selrira.utils.SessionState;
import com.selrira.viewmodels.AddDeviceViewModel;
import com.selrira.wrapper.events.UserIdentifier;

import app.fragment.model.HomeFragmentModel;

public final class ActivationQrDoneClickListener implements View.OnClickListener {
    private AddDeviceViewModel value;

    public final ActivationQrDoneClickListener withViewModel(AddDeviceViewModel value) {
        this.value = value;
        if (value == null) {
            return null;
        }
        return this;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        IdleTimeoutManager.INSTANCE.cancelTimer();
        // Posts an event carrying the current user identifier.
        UserIdentifier identifier = SessionState.INSTANCE.getLoggedInUser();
        HomeFragmentModel event = new HomeFragmentModel(identifier);
        UiEvents.INSTANCE.postFragmentNavigation(event);
    }
}
