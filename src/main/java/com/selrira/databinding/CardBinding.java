/*
 * Abstract data-binding base for a card layout: the constructor passes the component, root and
 * local field count to ViewDataBinding and keeps the card, text and image views as public final
 * fields.
 */
package com.selrira.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.selrira.viewmodels.TransactionConfirmationViewModel;

public abstract class CardBinding extends ViewDataBinding {

	public final CardView cardView2;
	public final TextView displayTextView2;
	public final ImageView imageViewCards;
	/**
	 * Nothing here assigns it, so it stays null until other code sets it.
	 */
	protected TransactionConfirmationViewModel mViewModel;

	public CardBinding(Object _bindingComponent, View _root, int _localFieldCount

		, CardView cardView2

		, TextView displayTextView2

		, ImageView imageViewCards

	) {

		super(_bindingComponent, _root, _localFieldCount);

		this.cardView2 = cardView2;
		this.displayTextView2 = displayTextView2;
		this.imageViewCards = imageViewCards;

	}

}
