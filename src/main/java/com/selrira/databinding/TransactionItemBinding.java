/*
 * Abstract binding for one transaction row: a title and a content TextView plus the
 * TransactionPair that fills them. A subclass implements setTransactionPairModel, and the getter
 * returns mTransactionPairModel unchanged.
 */
package com.selrira.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.transaction.TransactionPair;

public abstract class TransactionItemBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE;
   public final TextView transactionItemContent;
   public final TextView transactionItemTitle;
   protected TransactionPair mTransactionPairModel;

   static {
      DEFAULT_VALUE = 0;
   }

   /**
    * Content comes before title in the parameter list, so callers must pass the two views in that
    * order.
    */
   public TransactionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView transactionItemContent, TextView transactionItemTitle) {
      super(_bindingComponent, _root, _localFieldCount);
      this.transactionItemContent = transactionItemContent;
      this.transactionItemTitle = transactionItemTitle;
   }

   public abstract void setTransactionPairModel(TransactionPair transactionPairModel);

   public TransactionPair getTransactionPairModel() {
      return mTransactionPairModel;
   }
}
