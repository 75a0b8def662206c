package com.selrira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selrira.R;

import androidx.viewbinding.ViewBindings;

public final class DialogAlertBinding implements ViewBinding {
    public final TextView contactAddressDetail;
    public final TextView contactAddressTitle;
    public final TextView contactSupportDeskContent;
    public final TextView contactSupportDeskTitle;
    public final LinearLayout contentContainer;
    public final TextView imprint;
    public final TextView messageTv;
    public final TextView messageTv2;
    public final TextView negativeBtnTv;
    public final TextView positiveBtnTv;
    public final TextView privacyPolicy;
    public final TextView privacyRights;
    private final LinearLayout rootView;
    public final LinearLayout rootLayout;
    public final TextView titleTv;
    public final TextView visitWebsite;

    private DialogAlertBinding(LinearLayout rootView, TextView contactAddressDetail, TextView contactAddressTitle, TextView contactSupportDeskContent, TextView contactSupportDeskTitle, LinearLayout contentContainer, TextView imprint, TextView messageTv, TextView messageTv2, TextView negativeBtnTv, TextView positiveBtnTv, TextView privacyPolicy, TextView privacyRights, LinearLayout rootLayout, TextView titleTv, TextView visitWebsite) {
        this.rootView = rootView;
        this.contactAddressDetail = contactAddressDetail;
        this.contactAddressTitle = contactAddressTitle;
        this.contactSupportDeskContent = contactSupportDeskContent;
        this.contactSupportDeskTitle = contactSupportDeskTitle;
        this.contentContainer = contentContainer;
        this.imprint = imprint;
        this.messageTv = messageTv;
        this.messageTv2 = messageTv2;
        this.negativeBtnTv = negativeBtnTv;
        this.positiveBtnTv = positiveBtnTv;
        this.privacyPolicy = privacyPolicy;
        this.privacyRights = privacyRights;
        this.rootLayout = rootLayout;
        this.titleTv = titleTv;
        this.visitWebsite = visitWebsite;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public final LinearLayout getRootLayout() {
        return this.rootView;
    }

    public static DialogAlertBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View rootView = layoutInflater.inflate(R.layout.dialog_alert, viewGroup, false);
        // Tracks the id being looked up so a missing view can be reported by name.
        int id = R.id.contact_address_detail;
        TextView contactAddressDetail = (TextView) ViewBindings.findChildViewById(rootView, R.id.contact_address_detail);
        if (contactAddressDetail != null) {
            id = R.id.contact_address_title;
            TextView contactAddressTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.contact_address_title);
            if (contactAddressTitle != null) {
                id = R.id.contact_support_desk_content;
                TextView contactSupportDeskContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.contact_support_desk_content);
                if (contactSupportDeskContent != null) {
                    id = R.id.contact_support_desk_title;
                    TextView contactSupportDeskTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.contact_support_desk_title);
                    if (contactSupportDeskTitle != null) {
                        id = R.id.content_container;
                        LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.content_container);
                        if (contentContainer != null) {
                            id = R.id.imprint;
                            TextView imprint = (TextView) ViewBindings.findChildViewById(rootView, R.id.imprint);
                            if (imprint != null) {
                                id = R.id.message_tv;
                                TextView messageTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.message_tv);
                                if (messageTv != null) {
                                    id = R.id.message_tv_2;
                                    TextView messageTv2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.message_tv_2);
                                    if (messageTv2 != null) {
                                        id = R.id.negative_btn_tv;
                                        TextView negativeBtnTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.negative_btn_tv);
                                        if (negativeBtnTv != null) {
                                            id = R.id.positive_btn_tv;
                                            TextView positiveBtnTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.positive_btn_tv);
                                            if (positiveBtnTv != null) {
                                                id = R.id.privacy_policy;
                                                TextView privacyPolicy = (TextView) ViewBindings.findChildViewById(rootView, R.id.privacy_policy);
                                                if (privacyPolicy != null) {
                                                    id = R.id.privacy_rights;
                                                    TextView privacyRights = (TextView) ViewBindings.findChildViewById(rootView, R.id.privacy_rights);
                                                    if (privacyRights != null) {
                                                        LinearLayout rootLayout = (LinearLayout) rootView;
                                                        id = R.id.title_tv;
                                                        TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_tv);
                                                        if (titleTv != null) {
                                                            id = R.id.visitWebsite;
                                                            TextView visitWebsite = (TextView) ViewBindings.findChildViewById(rootView, R.id.visitWebsite);
                                                            if (visitWebsite != null) {
                                                                return new DialogAlertBinding((LinearLayout) rootView, contactAddressDetail, contactAddressTitle, contactSupportDeskContent, contactSupportDeskTitle, contentContainer, imprint, messageTv, messageTv2, negativeBtnTv, positiveBtnTv, privacyPolicy, privacyRights, rootLayout, titleTv, visitWebsite);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
