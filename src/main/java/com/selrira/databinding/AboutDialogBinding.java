/*
 * Holds final references to the about dialog's views, passed in once by a subclass constructor, so
 * callers reach the title, info rows, link and button text views without lookups. It declares no
 * variables and no binding logic of its own.
 */
package com.selrira.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AboutDialogBinding extends ViewDataBinding {
    public final TextView appName;
    public final TextView appVersion;
    public final LinearLayout infoLayoutLl;
    public final TextView positiveBtnTv;
    public final TextView sdkVersion;
    public final TextView titleAppName;
    public final TextView titleAppVersion;
    public final TextView titleSdkVersion;
    public final TextView titleTv;
    public final TextView webSiteLink;

    /**
     * The first three arguments go straight to ViewDataBinding. Each view argument is stored in
     * the field of the same name and is never reassigned.
     */
    public AboutDialogBinding(final Object o, final View view, final int n, final TextView appName, final TextView appVersion, final LinearLayout infoLayoutLl, final TextView positiveBtnTv, final TextView sdkVersion, final TextView titleAppName, final TextView titleAppVersion, final TextView titleSdkVersion, final TextView titleTv, final TextView webSiteLink) {
        super(o, view, n);
        this.appName = appName;
        this.appVersion = appVersion;
        this.infoLayoutLl = infoLayoutLl;
        this.positiveBtnTv = positiveBtnTv;
        this.sdkVersion = sdkVersion;
        this.titleAppName = titleAppName;
        this.titleAppVersion = titleAppVersion;
        this.titleSdkVersion = titleSdkVersion;
        this.titleTv = titleTv;
        this.webSiteLink = webSiteLink;
    }
}
