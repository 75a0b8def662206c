/*
 * Converts an SDK error type and numeric code into an SdkErrorModel holding a string resource, and
 * keeps the last code in a static field that getErrorCode reads back. Only GOT_ALERT_FROM_AST
 * codes get specific messages; any other type gets the internal error text.
 */
package com.selrira.utils;

import com.selrira.R;
import com.selrira.wrapper.events.ErrorType;

public final class ErrorMapper {

    public static final ErrorMapper INSTANCE = new ErrorMapper();
    /**
     * Shared by every caller; stays 0 until createErrorResult first runs and is overwritten on
     * each call.
     */
    private static int errorCode;

    private ErrorMapper() {
    }

    public static final int getErrorCode() {
        return errorCode;
    }

    // Remembers the last error code and maps it to the message shown to the user.
    public static final SdkErrorModel createErrorResult(
            ErrorType type,
            int code) {
        // Recorded before matching, so even unmatched types and codes change the value
        // getErrorCode returns.
        errorCode = code;

        return switch (type) {

            case GOT_ALERT_FROM_AST -> switch (code) {
                case 500000025 -> new SdkErrorModel(
                        R.string.err_wrong_credentials);
                case 500000029 -> new SdkErrorModel(
                        R.string.err_certificate_locked);
                case 500000030 -> new SdkErrorModel(
                        R.string.err_app_retries_exceeded);
                // Only with both features disabled is err_retries_exceeded chosen; if either is
                // enabled the message becomes act_temporary_lock.
                case 500000033 -> new SdkErrorModel(
                        (!ProductFeatures.isFinSignEnabled()
                                && !ProductFeatures.isSmartLoginEnabled())
                                ? R.string.err_retries_exceeded
                                : R.string.act_temporary_lock);
                case 500000038 -> new SdkErrorModel(R.string.empty_string, true);
                case 500000046 -> new SdkErrorModel(R.string.empty_string);
                case 31000254 -> new SdkErrorModel(R.string.empty_string);
                case 36000503 -> new SdkErrorModel(R.string.empty_string);
                case 31000256 -> new SdkErrorModel(R.string.empty_string);
                case 31000257 -> new SdkErrorModel(R.string.err_ssms_server_ssl_error, true);
                case 500000031 -> new SdkErrorModel(R.string.err_locked_user_by_helpdesk);
                case 500000026 -> new SdkErrorModel(R.string.err_wrong_credentials);
                default -> new SdkErrorModel(R.string.err_internal_error);
            };

            // Any type other than GOT_ALERT_FROM_AST ignores the code entirely.
            default -> new SdkErrorModel(R.string.err_internal_error);
        };
    }
}
