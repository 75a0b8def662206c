package com.selrira.databinding;

import android.view.View;

import com.selrira.viewmodels.QrLoginViewModel;

public final class QrLoginMenuClickListener implements View.OnClickListener {
    private QrLoginViewModel value;

    public final QrLoginMenuClickListener withViewModel(QrLoginViewModel value) {
        this.value = value;
        if (value == null) {
            return null;
        }
        return this;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.value.sendLoginRequest(view);
    }
}
