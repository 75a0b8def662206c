/*
 * Declares an empty Android ViewModel that holds no state and has no behavior of its own.
 */
package com.selrira.viewmodels;

public final class AppViewModel extends androidx.lifecycle.ViewModel {
}
