package com.selrira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrira.R;
import com.selrira.viewmodels.AppInfoViewModel;

/**
 * Holds the info page's title and value views and its AppInfoViewModel; InfoPageBindingImpl
 * stores the model through setViewModel.
 */
public abstract class AbstractInfoPageBinding extends ViewDataBinding {
    public final TextView appName;
    public final TextView appVersion;
    public final ImageView back;
    public final TextView deviceId;
    public final TextView deviceIdTitle;
    public final TextView language;
    protected AppInfoViewModel mViewModel;
    public final TextView sdkVersion;
    public final TextView serialNumber;
    public final TextView serialNumberTitle;
    public final TextView tenantId;
    public final TextView tenantIdTitle;

    public AbstractInfoPageBinding(final Object o, final View view, final int n, final TextView appName, final TextView appVersion, final ImageView back, final TextView deviceId, final TextView deviceIdTitle, final TextView language, final TextView sdkVersion, final TextView serialNumber, final TextView serialNumberTitle, final TextView tenantId, final TextView tenantIdTitle) {
        super(o, view, n);
        this.appName = appName;
        this.appVersion = appVersion;
        this.back = back;
        this.deviceId = deviceId;
        this.deviceIdTitle = deviceIdTitle;
        this.language = language;
        this.sdkVersion = sdkVersion;
        this.serialNumber = serialNumber;
        this.serialNumberTitle = serialNumberTitle;
        this.tenantId = tenantId;
        this.tenantIdTitle = tenantIdTitle;
    }

    public abstract void setViewModel(final AppInfoViewModel p0);

    public AppInfoViewModel getViewModel() {
        return mViewModel;
    }

    public static AbstractInfoPageBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_info, root, attachToRoot);
    }
}
