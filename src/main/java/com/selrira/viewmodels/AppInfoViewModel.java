/*
 * Builds the observable fields an app information screen binds to, filled once at creation from
 * the application context and SessionState's AppInfoModel. Getters return the same ObservableField
 * instances each time, so values set on them later reach whatever is bound. The public router
 * field is not assigned here.
 */
package com.selrira.viewmodels;

import android.content.Context;

import androidx.databinding.ObservableField;

import app.activation.AppInfoModel;
import com.selrira.R;
import com.selrira.utils.SessionState;
import com.selrira.interfaces.RouterInterface;

public final class AppInfoViewModel
extends BaseViewModel {

    public RouterInterface router;
    private final ObservableField<String> deviceId;
    private final ObservableField<String> language;
    private final ObservableField<String> tenantId;
    private final ObservableField<String> sdkVersion;
    private final ObservableField<String> serialNumber;
    private final ObservableField<String> appName;
    private final ObservableField<String> appVersion;

    // Values missing before login fall back to a placeholder text.
    {
        ObservableField<String> observableField;
        // The initializer block runs before the constructor body, so every field is set by the
        // time the empty constructor returns.
        Context context = SessionState.INSTANCE.getApplicationContext();
        this.appName = observableField = new ObservableField<String>(context.getString(R.string.app_name));
        AppInfoModel appInfoModel = SessionState.INSTANCE.getAppInfoModel();
        // appVersion, sdkVersion and serialNumber have no fallback: with no AppInfoModel in
        // SessionState they hold null.
        String string4 = appInfoModel != null ? appInfoModel.getAppVersion() : null;
        this.appVersion = observableField = new ObservableField<String>(string4);
        AppInfoModel appInfoModel2 = SessionState.INSTANCE.getAppInfoModel();
        string4 = appInfoModel2 != null ? appInfoModel2.getSdkVersion() : null;
        this.sdkVersion = observableField = new ObservableField<String>(string4);
        AppInfoModel appInfoModel3 = SessionState.INSTANCE.getAppInfoModel();
        string4 = appInfoModel3 != null ? appInfoModel3.getSdkVersion() : null;
        this.serialNumber = observableField = new ObservableField<String>(string4);
        AppInfoModel appInfoModel4 = SessionState.INSTANCE.getAppInfoModel();
        string4 = appInfoModel4 != null ? appInfoModel4.getDeviceId() : null;
        // Example: with no AppInfoModel, or one whose getDeviceId returns null, deviceId holds the
        // info_page_avail_after_login_content string; with an id present it holds that id, read
        // again from SessionState.
        if (string4 == null) {
            string4 = SessionState.INSTANCE.getApplicationContext().getResources().getString(R.string.info_page_avail_after_login_content);
        } else {
            AppInfoModel appInfoModel5 = SessionState.INSTANCE.getAppInfoModel();
            // The model is fetched anew here; if SessionState no longer has one at this point, the
            // field ends up null instead of the placeholder.
            string4 = appInfoModel5 != null ? appInfoModel5.getDeviceId() : null;
        }
        this.deviceId = observableField = new ObservableField<String>(string4);
        AppInfoModel appInfoModel6 = SessionState.INSTANCE.getAppInfoModel();
        string4 = appInfoModel6 != null ? appInfoModel6.getTenantId() : null;
        // Same fallback as deviceId, applied to the tenant id.
        if (string4 == null) {
            string4 = SessionState.INSTANCE.getApplicationContext().getResources().getString(R.string.info_page_avail_after_login_content);
        } else {
            AppInfoModel appInfoModel7 = SessionState.INSTANCE.getAppInfoModel();
            string4 = appInfoModel7 != null ? appInfoModel7.getTenantId() : null;
        }
        this.tenantId = observableField = new ObservableField<String>(string4);
        AppInfoModel appInfoModel8 = SessionState.INSTANCE.getAppInfoModel();
        string4 = appInfoModel8 != null ? appInfoModel8.getLanguage() : null;
        // Same rule for language.
        if (string4 == null) {
            string4 = SessionState.INSTANCE.getApplicationContext().getResources().getString(R.string.info_page_avail_after_login_content);
        } else {
            AppInfoModel appInfoModel9 = SessionState.INSTANCE.getAppInfoModel();
            // Starts from null so the field stays null when the re-read model is missing.
            string4 = null;
            if (appInfoModel9 != null) {
                string4 = appInfoModel9.getLanguage();
            }
        }
        this.language = new ObservableField<String>(string4);
    }

    public AppInfoViewModel() {
    }

    public final ObservableField<String> getAppName() {
        return this.appName;
    }

    public final ObservableField<String> getAppVersion() {
        return this.appVersion;
    }

    public final ObservableField<String> getDeviceId() {
        return this.deviceId;
    }

    public final ObservableField<String> getLanguage() {
        return this.language;
    }

    public final ObservableField<String> getSdkVersion() {
        return this.sdkVersion;
    }

    public final ObservableField<String> getSerialNumber() {
        return this.serialNumber;
    }

    public final ObservableField<String> getTenantId() {
        return this.tenantId;
    }
}
