package com.selrira.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.budiyev.android.codescanner.CodeScannerView;
import com.selrira.viewmodels.QrLoginViewModel;

public abstract class ScannerLayoutBinding extends ViewDataBinding {
    public final ImageView error;
    public final ImageView pinkIcon;
    public final TextView scanDescTV;
    public final FrameLayout scanFragment;
    public final TextView scanTV;
    public final CodeScannerView scannerView;
    protected QrLoginViewModel mViewModel;

    public abstract void setViewModel(QrLoginViewModel qrLoginViewModel);

    public QrLoginViewModel getViewModel() {
        return mViewModel;
    }

    public ScannerLayoutBinding(Object obj, View view, int i, ImageView error, ImageView pinkIcon, TextView scanDescTV, FrameLayout scanFragment, TextView scanTV, CodeScannerView scannerView) {
        super(obj, view, i);
        this.error = error;
        this.pinkIcon = pinkIcon;
        this.scanDescTV = scanDescTV;
        this.scanFragment = scanFragment;
        this.scanTV = scanTV;
        this.scannerView = scannerView;
    }
}
