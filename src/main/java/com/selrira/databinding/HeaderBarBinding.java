/*
 * Binds an ActivationContainerViewModel to a header layout with back and menu buttons and a logo.
 * setViewModel, invalidateAll and onFieldChange record work as bits in mDirtyFlags.
 * executeBindings snapshots and clears those bits under the lock, then updates only what they
 * cover. The two buttons swap visibility according to the model's backButtonVisibility
 * ObservableBoolean, which is registered in observable slot 0 so its changes return through
 * onFieldChange.
 */
package com.selrira.databinding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.content.res.AppCompatResources;

import com.selrira.R;
import com.selrira.utils.SessionState;
import com.selrira.viewmodels.ActivationContainerViewModel;

public final class HeaderBarBinding extends MainActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final ImageView logoImage;
    /**
     * Bits: 1 means backButtonVisibility changed, 2 means the view model was replaced, and 4 means
     * a full rebind of icons, descriptions and everything else.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private ActivationBackClickListener backClickListener;
    @Nullable
    private HeaderMenuClickListener menuClickListener;

    /**
     * mapBindings gathers 7 views: the tagged ones plus the three ids listed in sViewsWithIds.
     */
    public HeaderBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Bit 2 makes the next pass re-attach the click listeners (mask 6) and re-register the
     * visibility observable (mask 7). Property id 3 is the same id that setVariable accepts.
     */
    @Override
    public final void setViewModel(@Nullable ActivationContainerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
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

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ActivationContainerViewModel viewModel = this.mViewModel;
        ObservableBoolean backButtonVisibility1;
        ActivationBackClickListener liItem;
        String back = null;
        Drawable logo = null;
        HeaderMenuClickListener onClickMenu = null;
        String menu=null;
        // The drawable and strings load from SessionState's application context only on a full
        // rebind. If resources is null, both descriptions stay null.
        if ((dirtyFlags & 4L)!=0){
            int menuIconHeader=R.string.access_menu;
            int backIconHeader=R.string.access_back;
            dirtyFlags |= 0x410L;
            logo = SessionState.INSTANCE.getApplicationContext().getResources().getDrawable(R.drawable.header_logo);
            Context sessionThemedContext = SessionState.INSTANCE.getApplicationContext();
            Resources resources = sessionThemedContext.getResources();
            if (resources != null) {
                menu = resources.getString(menuIconHeader);
                back = resources.getString(backIconHeader);
            }
        }

        long dirtyFlags1 = dirtyFlags & 7L;
        int offValue = 0;
        int onValue = 0;
        // Mask 7 covers all three bits. The observable is taken from the model, registered in slot
        // 0 (null clears the slot when no model is set), and read; a missing observable counts as
        // false.
        if (dirtyFlags1 != 0L) {

            ObservableBoolean observableHeaderBack = null;
            if (viewModel != null) {
                observableHeaderBack = viewModel.getBackButtonVisibility();
            }
            this.updateRegistration(0, observableHeaderBack);
            backButtonVisibility1 = null;
            ObservableBoolean backButtonVisibility = backButtonVisibility1;
            if (observableHeaderBack != null) {
                backButtonVisibility = observableHeaderBack;
            }

            boolean isHidden = false;
            if (backButtonVisibility != null) {
                isHidden = backButtonVisibility.get();
            }
            if ((dirtyFlags & 7L) != 0L) {
                if (isHidden) {
                    dirtyFlags |= 320L;
                } else {
                    dirtyFlags |= 160L;
                }
            }
            // For example, when get() returns true, onValue is VISIBLE and offValue is GONE, so
            // back shows and menu hides. When it returns false, only the menu button shows.
            offValue = isHidden ? View.GONE : View.VISIBLE;
            onValue = isHidden ? View.VISIBLE : View.GONE;
        }

        // The cached listeners are re-pointed at the current model through withViewModel and
        // setValue. With no model they stay null, and the buttons lose their click handlers.
        if ((dirtyFlags & 6L) != 0L && viewModel != null) {
            liItem = this.backClickListener;
            if (liItem == null) {
                liItem = new ActivationBackClickListener();
                this.backClickListener = liItem;
            }
            liItem=liItem.withViewModel(viewModel);
            onClickMenu =this.menuClickListener;
            if (onClickMenu ==null){
                onClickMenu =new HeaderMenuClickListener();
                this.menuClickListener = onClickMenu ;
            }
            onClickMenu =onClickMenu .setValue(viewModel);
        }else {
            onClickMenu =null;
            liItem =null;
        }

        if ((dirtyFlags&4)!=0L){
            // setContentDescription is available from API level 4.
            if (ViewDataBinding.getBuildSdkInt()>=4){
                this.btnBack.setContentDescription(back);
                this.btnMenu.setContentDescription(menu);
            }
            // AppCompatResources loads these icons with vector drawable support on older API
            // levels.
            this.btnBack.setImageDrawable(AppCompatResources.getDrawable(this.btnBack.getContext(), R.drawable.back_white));
            this.btnMenu.setImageDrawable(AppCompatResources.getDrawable(this.btnMenu.getContext(), R.drawable.menu_white));
            this.logoImage.setImageDrawable(logo);
        }
        if ((dirtyFlags&6L)!=0L){
            this.btnBack.setOnClickListener(liItem);
            this.btnMenu.setOnClickListener(onClickMenu);
        }
        // btnBack takes onValue and btnMenu takes offValue, which are always opposite here, so
        // exactly one of the two buttons is visible.
        if ((dirtyFlags&7L)!=0L){
            this.btnBack.setVisibility(onValue);
            this.btnMenu.setVisibility(offValue);
        }

    }

    /**
     * Slot 0 holds the visibility observable. A whole-object change (fieldId 0) sets bit 1 and
     * returns true so the base class schedules a rebind, while other ids return false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        boolean handled;
        ObservableBoolean liItem;
        switch(localFieldId) {
            case 0:
                liItem = (ObservableBoolean)object;
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized(this) {
                        this.mDirtyFlags |= 1L;
                    }

                    handled = true;
                    return handled;
                }
            default:
                handled = false;
        }

        return handled;
    }

    /**
     * Index 0 of the array is the root FrameLayout, 1 and 2 are the two ImageView buttons, 3 is
     * the logo, and 4 to 6 are the layouts found through sViewsWithIds. The 1 is the count of
     * observable slots.
     */
    private HeaderBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (LinearLayout)bindings[4], (ImageView)bindings[1], (ImageView)bindings[2], (FrameLayout)bindings[5], (FrameLayout)bindings[6]);
        this.btnBack.setTag((Object)null);
        this.btnMenu.setTag((Object)null);
        this.rootFrame = (FrameLayout)bindings[0];
        this.rootFrame.setTag((Object)null);
        this.logoImage = (ImageView)bindings[3];
        this.logoImage.setTag((Object)null);
        this.setRootTag(root);
        // Starting at bit 4 covers every section of executeBindings, because masks 6 and 7 both
        // include 4.
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    static {
        SparseIntArray liItem = new SparseIntArray();
        liItem.put(R.id.activity_sign_up, 4);
        liItem.put(R.id.frame_container, 5);
        liItem.put(R.id.mainContainer, 6);
        sViewsWithIds = liItem;
    }

    /**
     * Assigning 4 is enough, since every mask tested in executeBindings includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Only id 3, the view model variable, is accepted.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 3) {
            return false;
        }
        setViewModel((ActivationContainerViewModel) variable);
        return true;
    }
}
