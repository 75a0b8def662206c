/*
 * Binds a TransactionPair to a row's title and content TextViews. Setting the model or
 * invalidating marks bits in mDirtyFlags under a lock and requests a rebind. executeBindings later
 * takes and clears those bits and, when either bit is set, copies the pair's title and content
 * into the views. The model is the only variable, under id 2, and no observable fields are
 * watched.
 */
package com.selrira.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.transaction.TransactionPair;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TransactionItemBindingImpl extends TransactionItemBinding {
   private static final SparseIntArray sViewsWithIds = null;
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private final LinearLayout mboundView0;
   private long mDirtyFlags = -1L;

   public TransactionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
      // mapBindings fills three slots: 0 is the root LinearLayout, 1 the title view and 2 the
      // content view.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
   }

   private TransactionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 2 goes in as content and slot 1 as title, matching the superclass parameter order.
      super(bindingComponent, root, 0, (TextView)bindings[2], (TextView)bindings[1]);
      this.mboundView0 = (LinearLayout)bindings[0];
      this.mboundView0.setTag(null);
      this.transactionItemContent.setTag(null);
      this.transactionItemTitle.setTag(null);
      this.setRootTag(root);
      synchronized(this) {
         // Bit 1 (value 2) asks for a full first binding and replaces the field's initial -1.
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this){return this.mDirtyFlags != 0L;}
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void setTransactionPairModel(TransactionPair TransactionPairModel) {
      this.mTransactionPairModel = TransactionPairModel;
      synchronized(this) {
         // Sets bit 0. With flags at 0 before, this gives 1, and 1 & 3 is nonzero, so the next
         // executeBindings rewrites both texts.
         this.mDirtyFlags |= 1;
      }

      this.notifyPropertyChanged(2);
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         // Because the flags are cleared inside the lock, a change made during binding sets fresh
         // bits for the next pass instead of being lost.
         this.mDirtyFlags = 0L;
      }

      String transactionPairModelContent = null;
      String transactionPairModelTitle = null;
      TransactionPair transactionPairModel = this.mTransactionPairModel;
      // Bit 0: model changed, bit 1: full rebind requested
      if ((dirtyFlags & 3L) != 0L && transactionPairModel != null) {
         transactionPairModelContent = transactionPairModel.getContent();
         transactionPairModelTitle = transactionPairModel.getTitle();
      }

      // With a null model both texts are still written, as null.
      if ((dirtyFlags & 3L) != 0L) {
         TextViewBindingAdapter.setText(this.transactionItemContent, transactionPairModelContent);
         TextViewBindingAdapter.setText(this.transactionItemTitle, transactionPairModelTitle);
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         mDirtyFlags = 2L;
      }
      requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if (variableId != 2) {
         return false;
      }
      setTransactionPairModel((TransactionPair) variable);
      return true;
   }
}
