/*
 * Forwards a view's long click to MenuHeaderBindingImpl.handleCallback with the source id fixed at
 * construction, so one binding can tell its listeners apart. The stored listener must be that
 * class or the cast throws.
 */
package com.selrira.generated.callback;

import android.view.View;

import com.selrira.databinding.MenuHeaderBindingImpl;

public final class LongClickListenerImpl implements View.OnLongClickListener {
   final LongClickCallback mListener;
   final int mSourceId;

   public LongClickListenerImpl(LongClickCallback listener, int sourceId) {
      this.mListener = listener;
      this.mSourceId = sourceId;
   }

   // Forwards the long click; the event is never consumed
   @Override
   public final boolean onLongClick(View view) {
      ((MenuHeaderBindingImpl)this.mListener).handleCallback(view, this.mSourceId);
      return false;
   }
}
