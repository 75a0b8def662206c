/*
 * Marker interface with no methods; LongClickListenerImpl casts each instance to
 * MenuHeaderBindingImpl.
 */
package com.selrira.generated.callback;

public interface LongClickCallback {
}
