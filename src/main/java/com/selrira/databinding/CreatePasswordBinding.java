/*
 * Binds an ActivationSetPinViewModel to a create-password layout made of a banner, two
 * MaterialEditText fields, two eye icons, an info icon and an activate button. setViewModel,
 * invalidateAll and onFieldChange record pending work as bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits and updates only the views each bit
 * covers. Text typed into either field flows back into the view model's LiveData through two
 * InverseBindingListeners, while LiveData values flow out into the fields. Static strings come
 * from the application context held by SessionState.
 */
package com.selrira.databinding;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.selrira.R;
import com.selrira.enums.TextType;
import com.selrira.utils.PasswordRules;
import com.selrira.utils.SessionState;
import com.selrira.viewmodels.ActivationSetPinViewModel;
import com.rengwuxian.materialedittext.MaterialEditText;

import androidx.databinding.adapters.TextViewBindingAdapter;
import textstyling.EditTextBindingHelper;

public final class CreatePasswordBinding extends SetPinBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the center_view id to slot 8 of the array that mapBindings builds, so that view is
     * still found; the static block fills it in.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ScrollView rootScrollView;
    /**
     * Writes the confirm field's current text into the view model's confirmPassword LiveData. It
     * does nothing while there is no view model or no LiveData.
     */
    @NonNull
    private InverseBindingListener confirmPasswordTextListener = new InverseBindingListener() {
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(CreatePasswordBinding.this.confirmPassword);
            ActivationSetPinViewModel viewModel = CreatePasswordBinding.this.mViewModel;
            if (viewModel != null) {
                MutableLiveData liveData = viewModel.getConfirmPassword();
                if (liveData != null) {
                    liveData.setValue(text);
                }
            }

        }
    };
    /**
     * Works like the confirm listener, but for the new-password field and getNewPassword.
     */
    @NonNull
    private InverseBindingListener newPasswordTextListener = new InverseBindingListener() {
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(CreatePasswordBinding.this.newPassword);
            ActivationSetPinViewModel viewModel = CreatePasswordBinding.this.mViewModel;
            if (viewModel != null) {
                MutableLiveData liItem = viewModel.getNewPassword();
                if (liItem != null) {
                    liItem.setValue(text);
                }
            }

        }
    };
    /**
     * Pending-work bits: 1 means the confirmPassword LiveData changed, 2 means newPassword
     * changed, 4 means the view model was replaced, and 8 means a full rebind. Every read and
     * write of these bits happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private ContinueClickListener continueClickListener;
    @Nullable
    private SetPinConfirmEyeClickListener confirmPasswordToggleClickListener;
    @Nullable
    private SetPinNewEyeClickListener passwordToggleClickListener;
    @Nullable
    private PinInfoClickListener pinInfoClickListener;


    /**
     * mapBindings collects 9 views from root into an array, using view tags plus sViewsWithIds,
     * and the private constructor receives that array.
     */
    public CreatePasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Sets bit 4, which masks 0xC, 0xD and 0xE all contain, so the next pass re-creates the click
     * listeners and re-reads both LiveData fields. Property id 3 is the same id that setVariable
     * accepts.
     */
    @Override
    public final void setViewModel(@Nullable ActivationSetPinViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(3);
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * The flags are copied and zeroed under the lock, so a change reported during this pass sets
     * fresh bits for another pass instead of being lost.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ActivationSetPinViewModel viewModel = this.mViewModel;
        String ViewsText = null;
        String astrings = null;
        String strings = null;
        String validate = null;
        String strings1 = null;
        CharSequence paswdStringBanner=null;
        // Only the constructor and invalidateAll set bit 8, so these resource lookups run on a
        // full rebind and not on each keystroke.
        if ((dirtyFlags&8L)!=0L){
            int createPasswordTxt = R.string.create_password;
            int confirmPssswordTxt = R.string.confirm_password;
            int accessPasssPinConfirm = R.string.access_pin_eye_icon;
            int EntryPswdAccess= R.string.access_info_paswd;
            int ScreenTxt= R.string.new_pin_content;
            int txtActivate=R.string.activate_txt;
            paswdStringBanner = SessionState.INSTANCE.getApplicationContext().getResources().getText(ScreenTxt);
            Context context = SessionState.INSTANCE.getApplicationContext();
            Resources resources = context.getResources();
            if (resources != null) {
                strings =resources.getString(accessPasssPinConfirm);
                validate = resources.getString(confirmPssswordTxt);
                strings1 = resources.getString(EntryPswdAccess);
                ViewsText = resources.getString(createPasswordTxt);
                astrings = resources.getString(txtActivate);
            }
            if ((dirtyFlags&8L)!=0L){
                dirtyFlags|=32L;
            }
            if ((dirtyFlags&8L)!=0L){
                dirtyFlags|=64L;
            }
            if ((dirtyFlags&8L)!=0L){
                dirtyFlags|=256L;
            }
        }

        MutableLiveData password;
        TextType instance;
        ContinueClickListener liItem;
        SetPinConfirmEyeClickListener pswdListener;
        SetPinNewEyeClickListener pswdMenu;
        PinInfoClickListener enterInfotPswd;
        String password1 = null;
        String number = null;
        // Mask 0xF matches any of the four bits. For example, typing in the new-password field
        // sets only bit 2: 0xC and 0xD do not match, and only the newPassword LiveData is re-read
        // and applied at the end.
        if ((dirtyFlags&0xFL)!=0){
            // The listeners and the text type are built only when the model changed or a full
            // rebind runs, and only when a model is present. Otherwise they stay null, and the 0xC
            // block below clears the views' click handlers.
            if ((dirtyFlags&0xCL)!=0 && viewModel!=null){
                instance = PasswordRules.getPasswordTextType();
                liItem = this.continueClickListener;
                if (liItem == null) {
                    liItem = new ContinueClickListener();
                    this.continueClickListener = liItem;
                }
                // The value returned by withViewModel, not the cached object, is what gets
                // attached to the view; setValue plays the same role for the info listener.
                liItem=liItem.withViewModel(viewModel);
                pswdListener=this.confirmPasswordToggleClickListener;
                if (pswdListener==null){
                    pswdListener=new SetPinConfirmEyeClickListener();
                    this.confirmPasswordToggleClickListener= pswdListener;
                }
                pswdListener = pswdListener.withViewModel(viewModel);
                pswdMenu = this.passwordToggleClickListener;
                if (pswdMenu==null){
                    pswdMenu=new SetPinNewEyeClickListener();
                    this.passwordToggleClickListener=pswdMenu;
                }
                pswdMenu=pswdMenu.withViewModel(viewModel);
                enterInfotPswd = this.pinInfoClickListener;
                if (enterInfotPswd ==null){
                    enterInfotPswd=new PinInfoClickListener();
                    this.pinInfoClickListener=enterInfotPswd;
                }
                enterInfotPswd=enterInfotPswd.setValue(viewModel);

            }else{
                enterInfotPswd =null;
                instance =null;
                liItem =null;
                pswdListener=null;
                pswdMenu=null;
            }
            // Mask 0xD covers bits 1, 4 and 8: confirmPassword is re-read when it changed, when
            // the model changed, or on a full rebind.
            if ((dirtyFlags&0xDL)!=0){
                if (viewModel != null) {
                    password = viewModel.getConfirmPassword();
                } else {
                    password = null;
                }
                // Registering this LiveData in slot 0 makes its later changes call onFieldChange
                // with localFieldId 0. Passing null clears the slot when there is no model.
                this.updateLiveDataRegistration(0, password);
                if (password != null) {
                    password1 = (String)password.getValue();
                }
            }else {
                password1 = null;
            }

            if ((dirtyFlags&0xEL)!=0){
                if (viewModel != null) {
                    password = viewModel.getNewPassword();
                } else {
                    password = null;
                }
                this.updateLiveDataRegistration(1, password);
                if (password != null) {
                    number = (String)password.getValue();
                }
            }else {
                number = null;
            }
        } else {
            number = null;
            pswdListener = null;
            pswdMenu = null;
            instance = null;
            enterInfotPswd = null;
            liItem = null;
        }

        // On a full rebind the texts, hints and text watchers are set once. The banner gets its
        // text yet stays hidden, both eye icons are hidden and the info icon is shown.
        if ((dirtyFlags&8L)!=0){
            TextViewBindingAdapter.setText(this.bannerText, paswdStringBanner);
            this.bannerText.setVisibility(View.GONE);
            TextViewBindingAdapter.setText(this.btnActivate,astrings);
            this.confirmPassword.setHint(validate);
            // Only the inverse listener is passed, so each text change runs
            // confirmPasswordTextListener and stores the text in the LiveData.
            TextViewBindingAdapter.setTextWatcher(this.confirmPassword, null, null, null, this.confirmPasswordTextListener);
            this.eyeImageview.setVisibility(View.GONE);
            this.eyePassImageview.setVisibility(View.GONE);
            this.info.setVisibility(View.VISIBLE);
            this.newPassword.setHint(ViewsText);
            TextViewBindingAdapter.setTextWatcher(this.newPassword, null, null, null, this.newPasswordTextListener);
            // setContentDescription exists from API level 4. Both eye icons share one description
            // string, while the info icon gets its own.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.eyeImageview.setContentDescription(strings);
                this.eyePassImageview.setContentDescription(strings);
                this.info.setContentDescription(strings1);
            }

        }

        // Mask 0xC applies the listeners and text type computed above, any of which may be null.
        if ((dirtyFlags&0xCL)!=0){
            this.btnActivate.setOnClickListener(liItem);
            EditTextBindingHelper.setupEditText(this.confirmPassword, instance, null, true, false);
            this.eyeImageview.setOnClickListener(pswdListener);
            this.eyePassImageview.setOnClickListener(pswdMenu);
            this.info.setOnClickListener(enterInfotPswd);
            EditTextBindingHelper.setupEditText(this.newPassword, instance, null, true, false);
        }

        // TextViewBindingAdapter.setText skips the update when the text already matches. Writing
        // back a value the inverse listener has just stored therefore leaves the edited field
        // alone.
        if ((dirtyFlags&0xDL)!=0){
            TextViewBindingAdapter.setText(this.confirmPassword, password1);
        }
        if ((dirtyFlags&0xEL)!=0){
            TextViewBindingAdapter.setText(this.newPassword, number);
        }
    }

    /**
     * A registered LiveData calls this when it changes. Slot 0 (confirmPassword) sets bit 1 and
     * slot 1 (newPassword) sets bit 2, and returning true asks the base class for a rebind. Only
     * fieldId 0, a whole-object change, is handled; any other fieldId or slot returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        boolean handled;
        MutableLiveData liItem;
        switch(localFieldId) {
            case 0:
                liItem = (MutableLiveData)object;
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized(this) {
                        this.mDirtyFlags |= 1L;
                    }

                    handled = true;
                    return handled;
                }
            case 1:
                liItem = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }

                    handled = true;
                    return handled;
                }
            default:
                handled = false;
                return handled;
        }
    }

    /**
     * Index 0 of the array is the root ScrollView, and indexes 1 to 8 go to the parent
     * constructor, with 8 being center_view. The 2 is the number of LiveData slots.
     */
    private CreatePasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (TextView)bindings[1], (Button)bindings[7], (LinearLayout)bindings[8], (MaterialEditText)bindings[5], (ImageView)bindings[6], (ImageView)bindings[3], (ImageView)bindings[4], (MaterialEditText)bindings[2]);
        this.bannerText.setTag((Object)null);
        this.btnActivate.setTag((Object)null);
        this.confirmPassword.setTag((Object)null);
        this.eyeImageview.setTag((Object)null);
        this.eyePassImageview.setTag((Object)null);
        this.info.setTag((Object)null);
        this.rootScrollView = (ScrollView)bindings[0];
        this.rootScrollView.setTag((Object)null);
        this.newPassword.setTag((Object)null);
        this.setRootTag(root);
        // Starting with bit 8 alone still drives every section of executeBindings, because each
        // mask tested there includes 8.
        synchronized(this) {
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    static {
        SparseIntArray liItem = new SparseIntArray();
        liItem.put(R.id.center_view, 8);
        sViewsWithIds = liItem;
    }

    /**
     * Assigning 8 instead of OR-ing it in is enough, since every mask includes 8.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Only id 3, the view model, is accepted, and any other id returns false. A value of another
     * type passed with id 3 throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 3) {
            return false;
        }
        setViewModel((ActivationSetPinViewModel) variable);
        return true;
    }
}
