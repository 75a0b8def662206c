/*
 * Routes a launcher result back into BaseActivity, picking the handler by the kind fixed at
 * construction. Kind 0 treats the result as a permission-name-to-granted map; every other kind
 * treats it as an ActivityResult.
 */
package com.selrira.views.base;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

/**
 * Forwards activity results to BaseActivity: kind 0 handles a permission result map, any other kind an ActivityResult.
 */
public final class BaseActivityResultCallback implements ActivityResultCallback<Object> {
    public final int kind;
    public final BaseActivity activity;

    public BaseActivityResultCallback(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // A result whose type does not match the kind fails the unchecked cast with a
        // ClassCastException.
        switch (kind) {
            case 0:
                BaseActivity.Companion.handlePermissionResult(activity, (Map<String, Boolean>) result);
                break;
            default:
                BaseActivity.Companion.handleFileChooserResult(activity, (ActivityResult) result);
                break;
        }
    }
}
