package com.selrira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrira.R;

/**
 * View binding of dialog_forgot_pin, written as DialogAlertBinding is: every view is found by id.
 */
public final class ForgotPinDialogBinding implements ViewBinding {
    public final TextView contactUs;
    public final LinearLayout contactUsView;
    public final TextView deleteUser;
    public final LinearLayout deleteUserView;
    public final ImageView imageViewSupport;
    public final ImageView imageViewUser;
    public final TextView positiveBtnTv;
    public final LinearLayout rootLayout;
    private final LinearLayout rootView;
    public final TextView titleTv;
    public final TextView topContent;

    private ForgotPinDialogBinding(LinearLayout rootView, TextView contactUs, LinearLayout contactUsView, TextView deleteUser, LinearLayout deleteUserView, ImageView imageViewSupport, ImageView imageViewUser, TextView positiveBtnTv, TextView titleTv, TextView topContent) {
        this.rootView = rootView;
        this.contactUs = contactUs;
        this.contactUsView = contactUsView;
        this.deleteUser = deleteUser;
        this.deleteUserView = deleteUserView;
        this.imageViewSupport = imageViewSupport;
        this.imageViewUser = imageViewUser;
        this.positiveBtnTv = positiveBtnTv;
        this.rootLayout = rootView;
        this.titleTv = titleTv;
        this.topContent = topContent;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ForgotPinDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View rootView = layoutInflater.inflate(R.layout.dialog_forgot_pin, viewGroup, false);
        int id;
        missingId: {
            id = R.id.contactUs;
            TextView contactUs = ViewBindings.findChildViewById(rootView, id);
            if (contactUs == null) break missingId;
            id = R.id.contactUsView;
            LinearLayout contactUsView = ViewBindings.findChildViewById(rootView, id);
            if (contactUsView == null) break missingId;
            id = R.id.deleteUser;
            TextView deleteUser = ViewBindings.findChildViewById(rootView, id);
            if (deleteUser == null) break missingId;
            id = R.id.deleteUserView;
            LinearLayout deleteUserView = ViewBindings.findChildViewById(rootView, id);
            if (deleteUserView == null) break missingId;
            id = R.id.imageViewSupport;
            ImageView imageViewSupport = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSupport == null) break missingId;
            id = R.id.imageViewUser;
            ImageView imageViewUser = ViewBindings.findChildViewById(rootView, id);
            if (imageViewUser == null) break missingId;
            id = R.id.positive_btn_tv;
            TextView positiveBtnTv = ViewBindings.findChildViewById(rootView, id);
            if (positiveBtnTv == null) break missingId;
            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) break missingId;
            id = R.id.topContent;
            TextView topContent = ViewBindings.findChildViewById(rootView, id);
            if (topContent == null) break missingId;
            return new ForgotPinDialogBinding((LinearLayout) rootView, contactUs, contactUsView, deleteUser, deleteUserView, imageViewSupport, imageViewUser, positiveBtnTv, titleTv, topContent);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
