/*
 * Binds an app information page to an AppInfoViewModel: seven ObservableField strings fill the
 * value text views, fixed strings and the header logo fill the titles, and the back button gets a
 * click listener tied to the view model. Bits in mDirtyFlags record what changed: 0x1 to 0x40 are
 * the fields in the order serial number, SDK version, language, app version, app name, device id
 * and tenant id; 0x80 is the view model itself, and 0x100 is a full refresh. setViewModel and
 * onFieldChange set bits and request a rebind, and executeBindings takes and clears the bits under
 * the lock, then re-reads and writes only the views whose mask matches.
 */
package com.selrira.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.selrira.R;
import com.selrira.utils.SessionState;
import com.selrira.viewmodels.AppInfoViewModel;
import androidx.appcompat.content.res.AppCompatResources;

public final class InfoPageBindingImpl extends AbstractInfoPageBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created once and reused on later passes, so each pass points the same object at the current
     * view model instead of allocating a new listener.
     */
    private RouterBackClickListener backClickListener;
    /**
     * Starts with all bits set, but the private constructor overwrites it with 0x100 so that the
     * first pass fills every view.
     */
    private long mDirtyFlags = -1L;
    /**
     * These views have no field in the parent binding, and they receive only the fixed title texts
     * and the header logo during a full refresh.
     */
    private final LinearLayout mboundView0;
    private final TextView mboundView15;
    private final ImageView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView5;
    private final TextView mboundView7;

    static {
        sIncludes = null;
        // With no id table, mapBindings fills the 17 slots from the layout's binding tags, which
        // the private constructor clears afterwards.
        sViewsWithIds = null;
    }

    public InfoPageBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 17, sIncludes, InfoPageBindingImpl.sViewsWithIds));
    }

    @Override
    public final void setViewModel(final AppInfoViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            // Bit 0x80 is part of every field mask below, so a new view model makes the next pass
            // re-read all seven fields, re-register their listeners and rebuild the back listener.
            this.mDirtyFlags |= 0x80L;
        }
        // 3 is the same variable id that setVariable maps to the view model, so observers of this
        // binding learn that the view model changed.
        this.notifyPropertyChanged(3);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags = 0L;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means a change arriving during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once into a local so that every section of this pass works on the same view model,
        // even if setViewModel runs meanwhile.
        final AppInfoViewModel mViewModel = this.mViewModel;
        String serialNumberTitleText;
        String deviceIdTitleText;
        String tenantIdTitleText;
        String sdkVersionTitleText;
        String languageTitleText;
        Drawable headerLogoDrawable;
        CharSequence accessLogoText;
        String appVersionTitleText;
        String appNameTitleText;
        // bit 0x100 is set only for the first binding pass: resolve the static texts and images
        if ((mDirtyFlags & 0x100L) != 0x0L) {
            final int info_page_title_serial_number = R.string.info_page_title_serial_number;
            final int info_page_title_device_id = R.string.info_page_title_device_id;
            final int info_page_title_tenant_id = R.string.info_page_title_tenant_id;
            final int sdk_version = R.string.sdk_version;
            final int info_page_title_language = R.string.info_page_title_language;
            final int header_logo = R.drawable.header_logo;
            final int access_logo = R.string.access_logo;
            final int title_app_version = R.string.title_app_version;
            final int title_app_name = R.string.title_app_name;
            if ((mDirtyFlags & 0x100L) != 0x0L) {
                mDirtyFlags |= 0x400L;
            }
            // Titles come from SessionState's string lookup, while the logo and its description
            // come directly from the application context's resources.
            serialNumberTitleText = SessionState.INSTANCE.getStringResource(info_page_title_serial_number);
            deviceIdTitleText = SessionState.INSTANCE.getStringResource(info_page_title_device_id);
            tenantIdTitleText = SessionState.INSTANCE.getStringResource(info_page_title_tenant_id);
            sdkVersionTitleText = SessionState.INSTANCE.getStringResource(sdk_version);
            languageTitleText = SessionState.INSTANCE.getStringResource(info_page_title_language);
            // Resources.getDrawable(int) resolves the drawable without a theme.
            headerLogoDrawable = SessionState.INSTANCE.getApplicationContext().getResources().getDrawable(header_logo);
            accessLogoText = SessionState.INSTANCE.getApplicationContext().getResources().getText(access_logo);
            appVersionTitleText = SessionState.INSTANCE.getStringResource(title_app_version);
            appNameTitleText = SessionState.INSTANCE.getStringResource(title_app_name);
        } else {
            // These nulls are never written to a view, because the block that applies the titles
            // checks the same 0x100 bit.
            serialNumberTitleText = null;
            accessLogoText = null;
            deviceIdTitleText = null;
            tenantIdTitleText = null;
            sdkVersionTitleText = null;
            languageTitleText = null;
            headerLogoDrawable = null;
            appVersionTitleText = null;
            appNameTitleText = null;
        }
        RouterBackClickListener backClickListener;
        String tenantIdValue;
        String deviceIdValue;
        String serialNumberValue;
        String sdkVersionValue;
        String appVersionValue;
        String appNameValue;
        String languageValue;
        // 0x1FF covers bits 0x1 through 0x100. When none of them is set every value stays null,
        // and no setter below runs, since each setter tests a subset of these bits.
        if ((mDirtyFlags & 0x1FFL) != 0x0L) {
            // 0x181 means serial number, view model or full refresh. For example, a change to the
            // serial number field sets only 0x1, so only this section and the serial number setter
            // run; the other sections leave null values that are never applied.
            if ((mDirtyFlags & 0x181L) != 0x0L) {
                ObservableField<String> serialNumber = null;
                if (mViewModel != null) {
                    serialNumber = mViewModel.getSerialNumber();
                }
                // Registers this binding on the field under local id 0, the case onFieldChange
                // uses to set 0x1. Passing null when there is no view model drops any earlier
                // registration.
                updateRegistration(0, serialNumber);
                if (serialNumber != null) {
                    serialNumberValue = serialNumber.get();
                } else {
                    serialNumberValue = null;
                }
            } else {
                serialNumberValue = null;
            }
            if ((mDirtyFlags & 0x182L) != 0x0L) {
                ObservableField<String> observableField = null;
                if (mViewModel != null) {
                    observableField = mViewModel.getSdkVersion();
                }
                // The same pattern holds for ids 1 to 6: each id passed to updateRegistration must
                // equal the onFieldChange case that sets this section's bit.
                updateRegistration(1, observableField);
                if (observableField != null) {
                    sdkVersionValue = observableField.get();
                } else {
                    sdkVersionValue = null;
                }
            } else {
                sdkVersionValue = null;
            }
            if ((mDirtyFlags & 0x184L) != 0x0L) {
                ObservableField<String> observableField2 = null;
                if (mViewModel != null) {
                    observableField2 = mViewModel.getLanguage();
                }
                updateRegistration(2, observableField2);
                if (observableField2 != null) {
                    languageValue = observableField2.get();
                } else {
                    languageValue = null;
                }
            } else {
                languageValue = null;
            }
            // The listener depends only on the view model, so only bits 0x80 and 0x100 rebuild it.
            // With no view model it stays null, and the back button's listener is cleared below.
            if ((mDirtyFlags & 0x180L) != 0x0L && mViewModel != null) {
                RouterBackClickListener backClickListener2 = this.backClickListener;
                if (backClickListener2 == null) {
                    backClickListener2 = new RouterBackClickListener();
                    this.backClickListener = backClickListener2;
                }
                // The cached listener is pointed at the current view model, and whatever setValue
                // returns is what the back button receives.
                backClickListener = backClickListener2.setValue(mViewModel);
            } else {
                backClickListener = null;
            }
            if ((mDirtyFlags & 0x188L) != 0x0L) {
                ObservableField<String> observableField3 = null;
                if (mViewModel != null) {
                    observableField3 = mViewModel.getAppVersion();
                }
                updateRegistration(3, observableField3);
                if (observableField3 != null) {
                    appVersionValue = observableField3.get();
                } else {
                    appVersionValue = null;
                }
            } else {
                appVersionValue = null;
            }
            if ((mDirtyFlags & 0x190L) != 0x0L) {
                ObservableField<String> observableField4 = null;
                if (mViewModel != null) {
                    observableField4 = mViewModel.getAppName();
                }
                updateRegistration(4, observableField4);
                if (observableField4 != null) {
                    appNameValue = observableField4.get();
                } else {
                    appNameValue = null;
                }
            } else {
                appNameValue = null;
            }
            if ((mDirtyFlags & 0x1A0L) != 0x0L) {
                ObservableField<String> observableField5 = null;
                if (mViewModel != null) {
                    observableField5 = mViewModel.getDeviceId();
                }
                updateRegistration(5, observableField5);
                if (observableField5 != null) {
                    deviceIdValue = observableField5.get();
                } else {
                    deviceIdValue = null;
                }
            } else {
                deviceIdValue = null;
            }
            if ((mDirtyFlags & 0x1C0L) != 0x0L) {
                ObservableField<String> observableField6 = null;
                if (mViewModel != null) {
                    observableField6 = mViewModel.getTenantId();
                }
                updateRegistration(6, observableField6);
                if (observableField6 != null) {
                    tenantIdValue = observableField6.get();
                } else {
                    tenantIdValue = null;
                }
            } else {
                tenantIdValue = null;
            }
        } else {
            // No relevant bit is set, so these nulls only satisfy definite assignment and none of
            // them reaches a view.
            appNameValue = null;
            appVersionValue = null;
            deviceIdValue = null;
            languageValue = null;
            backClickListener = null;
            sdkVersionValue = null;
            serialNumberValue = null;
            tenantIdValue = null;
        }
        // Setters run after all values are read, and each tests the same mask as the section that
        // produced its value, so a view is written only with a freshly read value.
        if ((mDirtyFlags & 0x190L) != 0x0L) {
            TextViewBindingAdapter.setText(this.appName, appNameValue);
        }
        if ((mDirtyFlags & 0x188L) != 0x0L) {
            TextViewBindingAdapter.setText(this.appVersion, appVersionValue);
        }
        if ((mDirtyFlags & 0x180L) != 0x0L) {
            this.back.setOnClickListener(backClickListener);
        }
        if ((mDirtyFlags & 0x100L) != 0x0L) {
            // The back icon and all titles are fixed for the layout, so they are set only on a
            // full refresh and not on field or view model changes.
            this.back.setImageDrawable(AppCompatResources.getDrawable(this.back.getContext(), R.drawable.back_white));
            TextViewBindingAdapter.setText(this.deviceIdTitle, deviceIdTitleText);
            TextViewBindingAdapter.setText(this.mboundView15, languageTitleText);
            this.mboundView2.setImageDrawable(headerLogoDrawable);
            TextViewBindingAdapter.setText(this.mboundView3, appNameTitleText);
            TextViewBindingAdapter.setText(this.mboundView5, appVersionTitleText);
            TextViewBindingAdapter.setText(this.mboundView7, sdkVersionTitleText);
            TextViewBindingAdapter.setText(this.serialNumberTitle, serialNumberTitleText);
            TextViewBindingAdapter.setText(this.tenantIdTitle, tenantIdTitleText);
            // Below platform level 4 the logo is left without a content description.
            if (getBuildSdkInt() >= 4) {
                this.mboundView2.setContentDescription(accessLogoText);
            }
        }
        if ((mDirtyFlags & 0x1A0L) != 0x0L) {
            TextViewBindingAdapter.setText(this.deviceId, deviceIdValue);
        }
        if ((mDirtyFlags & 0x184L) != 0x0L) {
            TextViewBindingAdapter.setText(this.language, languageValue);
        }
        if ((mDirtyFlags & 0x182L) != 0x0L) {
            TextViewBindingAdapter.setText(this.sdkVersion, sdkVersionValue);
        }
        if ((mDirtyFlags & 0x181L) != 0x0L) {
            TextViewBindingAdapter.setText(this.serialNumber, serialNumberValue);
        }
        if ((mDirtyFlags & 0x1C0L) != 0x0L) {
            TextViewBindingAdapter.setText(this.tenantId, tenantIdValue);
        }
    }

    /**
     * This returns true while any bit is set, including straight after construction or
     * invalidateAll, both of which leave 0x100.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0x0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Each case matches a local id given to updateRegistration and sets that field's bit. Only
        // notifications with property id 0 count; any other id returns false, so no rebind
        // follows.
        boolean changed = true;
        switch (n) {
            case 0: {
                final ObservableField field = (ObservableField) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 1: {
                final ObservableField field = (ObservableField) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 2: {
                final ObservableField field = (ObservableField) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x4L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 3: {
                final ObservableField field = (ObservableField) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x8L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 4: {
                final ObservableField field = (ObservableField) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x10L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 5: {
                final ObservableField field = (ObservableField) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x20L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 6: {
                final ObservableField field = (ObservableField) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x40L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            // Ids outside 0 to 6 are never registered by this binding.
            default: {
                return false;
            }
        }
    }

    private InfoPageBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // 7 is the number of observable local ids, 0 to 6, that updateRegistration uses. The
        // indexes pick views from the 17 slots filled by mapBindings and must match the layout's
        // tags.
        super(bindingComponent, view, 7, (TextView) bindings[4], (TextView) bindings[6], (ImageView) bindings[1], (TextView) bindings[12], (TextView) bindings[11],
                (TextView) bindings[16], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[14],
                (TextView) bindings[13]);
        // Clears the binding tag that each view carried so mapBindings could find it.
        this.appName.setTag(null);
        this.appVersion.setTag(null);
        this.back.setTag(null);
        this.deviceId.setTag(null);
        this.deviceIdTitle.setTag(null);
        this.language.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.sdkVersion.setTag(null);
        this.serialNumber.setTag(null);
        this.serialNumberTitle.setTag(null);
        this.tenantId.setTag(null);
        this.tenantIdTitle.setTag(null);
        // setRootTag attaches this binding to the root view so it can be found from that view
        // later.
        this.setRootTag(view);
        synchronized (this) {
            // 0x100 alone forces the full-refresh branch, and because it is in every field mask,
            // the first pass reads every field the view model offers.
            this.mDirtyFlags = 256L;
        }
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resetting to 0x100 instead of ORing is enough, because 0x100 already selects every
            // section of executeBindings.
            mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 3, the view model, is accepted, and a value of any other type throws
        // ClassCastException at the cast.
        if (variableId != 3) {
            return false;
        }
        setViewModel((AppInfoViewModel) variable);
        return true;
    }
}
