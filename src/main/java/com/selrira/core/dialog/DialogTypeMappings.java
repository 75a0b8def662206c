package com.selrira.core.dialog;

public abstract class DialogTypeMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[LoginScreenDialogFragment.DialogType.values().length];
        try {
            mapping[LoginScreenDialogFragment.DialogType.FORGOT_PIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // Constant absent at runtime; left unmapped.
        }
        try {
            mapping[LoginScreenDialogFragment.DialogType.CONTACT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // Constant absent at runtime; left unmapped.
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
