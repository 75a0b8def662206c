package com.selrira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selrira.R;
import com.selrira.viewmodels.TransactionConfirmationViewModel;

/**
 * Holds the transaction confirmation screen's views (display texts, card images, timers, accept
 * and cancel buttons, document-signing layout) and its TransactionConfirmationViewModel;
 * TransactionBinding stores the model through setViewModel.
 */
public abstract class FragmentTransactionConfirmationBinding extends ViewDataBinding {
    public final Button btnAccept;
    public final Button btnCancel;
    public final CardView cardView;
    public final CardView centerCardView;
    public final TextView centerDisplayTextView;
    public final ImageView centerImageViewCards;
    public final RelativeLayout centerInnerView;
    public final LinearLayout centerView;
    public final TextView displayTextView;
    public final LinearLayout docSignLlayout;
    public final CardView headerCardView;
    public final FrameLayout headerView;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final ImageView imageViewCards;
    protected TransactionConfirmationViewModel mViewModel;
    public final NestedScrollView nestedScrollViewMain;
    public final TextView rbiDisplayTextView;
    public final TextView textView4;
    public final AppCompatTextView textView6;
    public final ProgressBar timerProgress3Beg;
    public final ProgressBar timerProgressbar;
    public final RecyclerView transactionRecycler;
    public final LinearLayout transactionStaticBottomButton;

    public FragmentTransactionConfirmationBinding(final Object o, final View view, final int n, final Button btnAccept, final Button btnCancel, final CardView cardView, final CardView centerCardView, final TextView centerDisplayTextView, final ImageView centerImageViewCards, final RelativeLayout centerInnerView, final LinearLayout centerView, final TextView displayTextView, final LinearLayout docSignLlayout, final CardView headerCardView, final FrameLayout headerView, final ImageView imageView3, final ImageView imageView4, final ImageView imageViewCards, final NestedScrollView nestedScrollViewMain, final TextView rbiDisplayTextView, final TextView textView4, final AppCompatTextView textView6, final ProgressBar timerProgress3Beg, final ProgressBar timerProgressbar, final RecyclerView transactionRecycler, final LinearLayout transactionStaticBottomButton) {
        super(o, view, n);
        this.btnAccept = btnAccept;
        this.btnCancel = btnCancel;
        this.cardView = cardView;
        this.centerCardView = centerCardView;
        this.centerDisplayTextView = centerDisplayTextView;
        this.centerImageViewCards = centerImageViewCards;
        this.centerInnerView = centerInnerView;
        this.centerView = centerView;
        this.displayTextView = displayTextView;
        this.docSignLlayout = docSignLlayout;
        this.headerCardView = headerCardView;
        this.headerView = headerView;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageViewCards = imageViewCards;
        this.nestedScrollViewMain = nestedScrollViewMain;
        this.rbiDisplayTextView = rbiDisplayTextView;
        this.textView4 = textView4;
        this.textView6 = textView6;
        this.timerProgress3Beg = timerProgress3Beg;
        this.timerProgressbar = timerProgressbar;
        this.transactionRecycler = transactionRecycler;
        this.transactionStaticBottomButton = transactionStaticBottomButton;
    }

    public abstract void setViewModel(final TransactionConfirmationViewModel p0);

    public TransactionConfirmationViewModel getViewModel() {
        return mViewModel;
    }

    public static FragmentTransactionConfirmationBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_transaction_confirmation, root, attachToRoot);
    }
}
