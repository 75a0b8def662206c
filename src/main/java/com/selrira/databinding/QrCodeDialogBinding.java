/*
 * Holds the five views of a QR code dialog layout and the AddDeviceViewModel the dialog shows. A
 * subclass must implement setViewModel; getViewModel only returns mViewModel, which this class
 * never assigns itself.
 */
package com.selrira.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selrira.viewmodels.AddDeviceViewModel;

public abstract class QrCodeDialogBinding extends ViewDataBinding {
   public final TextView bottomContent;
   public final Button btnClose;
   public final ImageView qrIv;
   public final TextView title;
   public final TextView titleTop;
   protected AddDeviceViewModel mViewModel;

   public QrCodeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomContent, Button btnClose, ImageView qrIv, TextView title, TextView titleTop) {
      // The binding component, root and local field count go to ViewDataBinding before the final
      // view references are kept.
      super(_bindingComponent, _root, _localFieldCount);
      this.bottomContent = bottomContent;
      this.btnClose = btnClose;
      this.qrIv = qrIv;
      this.title = title;
      this.titleTop = titleTop;
   }

   public abstract void setViewModel(AddDeviceViewModel viewModel);

   public AddDeviceViewModel getViewModel() {
      return mViewModel;
   }
}
