/*
 * Holds the app's shared string keys, file names, regex patterns, request codes and display lookup
 * tables as static members, so code across the app reads the same literals from one place. Most
 * members are public constants; the arrays and the language key are private and are reached
 * through static getters. The one value chosen at runtime is the language key, which the static
 * initializer sets once when the class is first loaded, so `getLangCode` then returns that same
 * value for the rest of the process.
 */
package app.constants;

import com.selrira.enums.PropertySetReason;
import com.selrira.utils.ProductFeatures;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * Static final String and int fields with literal values are compile-time constants, so Java
 * copies their values into the classes that use them; changing a value here needs those callers
 * recompiled to take effect.
 */
public final class AppConstants {

    public static final String FINSIGN = "FinSign";
    public static final String RBI = "CMI";
    public static final String PLATFORM = "Android";
    public static final String SDK_CONFIG_FILE_NAME = "sdk_config.xml";
    public static final String WEB_VIEW_DIVIDER = "/";
    public static final String WEB_VIEW_NODE_ID = "?nodeID=3";
    public static final String WEB_VIEW_USERNAME = "&username=";
    public static final String WEB_VIEW_LANG_CODE_EN = "en-US";
    public static final String WEB_VIEW_LANG_CODE_RO = "ro-RO";
    public static final String WEB_VIEW_PLATFORM_ANDROID = "&platform=android";

    public static final String WEB_VIEW_DOWNLOAD_FILE_MANAGER = "DownloadFileManager";

    public static final String CALLER_ACTIVITY_NAME = "callerActivityName";
    public static final String CALLER_BUNDLE_ID = "callerBundleId";
    public static final String PROPERTY_WEB_URL = "KS.AlternativeMobileWebPortalUrl";
    public static final String PREFERENCE_NAME = "WLA";
    public static final String TAG_NAME = "TAG_NAME";
    public static final String TAG_VERSION = "TAG_VERSION";
    public static final String DEVICE_TOKEN = "devicetoken";
    public static final String VERSION = "version";
    public static final String INTERRUPT_LOGIN = "CANCEL_TRANSACTION";
    public static final String LOGIN_OTP = "loginotp";
    public static final String USE_OTP = "useotp";

    public static final String BUNDLE_LOGIN_OTP = "loginOtp";
    public static final String BUNDLE_USER_ID = "userId";
    public static final String BUNDLE_TENANT_ID = "tenantId";
    public static final String BUNDLE_TOKEN = "token";
    public static final String USER_ID_FROM_NOTIFICATION = "userIdFromNotification";
    public static final String USER_DATA = "userData";
    public static final String IS_FROM_NOTIFICATION = "isFromNotification";
    public static final String BUNDLE_IS_FROM_FORGOT_PIN = "isFromForgotPin";
    public static final String BUNDLE_IS_FROM_POST_LOGIN = "isfromPostLogin";
    public static final String FRAGMENT_FORGOT_PIN_WEBVIEW = "forgotpin_webview";
    public static final String AZONNALI = "azonnali";
    public static final String TRI_BEG = "Security";
    public static final String BEKB = "smartLogin";
    public static final String BUNDLE_IS_CAMERA_PERMISSION_GRANTED = "isCameraPermissionGranted";

    public static final String BUNDLE_IS_PASSWORD_RESET = "isPasswordReset";
    public static final String BUNDLE_PORTAL_URL = "portalUrl";
    public static final String IS_TERM_ACCEPTED = "IsTermsAccepted";
    public static final String BUNDLE_IS_SHOW_BACK = "showBack";
    public static final String BUNDLE_IS_SHOW_DELETE_BUTTON = "isShowDeleteButton";
    public static final String BUNDLE_LOGOUT_URL = "logoutUrl";
    public static final String BUNDLE_IS_QR_SCANNER = "isQrScanner";
    public static final String BUNDLE_ACTIVATION_CODE = "activationCode";
    public static final String BUNDLE_IS_ACTIVATION_VIA_QR_SCANNER = "isActivationViaQrScanner";
    public static final String BUNDLE_ACTIVATION_TYPE = "addUserId";
    public static final String APP_CONFIG_FILE_NAME = "app_config.json";
    public static final String APP_TO_APP = "app2app";
    public static final String MC_CONFIG_FILE_NAME = "mc_config.json";
    public static final String BUNDLE_IS_HTML_FILE = "isHtmlFile";
    public static final String BUNDLE_FRAGMENT_FROM = "fragmentFrom";
    public static final String DEFAULT_TERM_FILE_NAME = "default_terms.html";
    public static final String BUNDLE_URL = "url";
    public static final String BUNDLE_HTML_FILE_NAME = "htmlFileName";
    public static final String HTML_FILE_FORMAT = ".html";
    public static final String DEFAULT_KEY_NAME = "rxfingerprint_default";
    public static final String KEYS = "keys";
    public static final String IS_DEVICE_ACTIVATED = "isDeviceActivated";
    public static final String IS_POLICY_ACCEPTED = "isPolicyAccepted";
    public static final String ACCEPTED_TIMESTAMP = "AcceptedTimeStamp";
    public static final String ACCEPTED_TIMESTAMP_OF_POLICY = "AcceptedTimeStampOfPolicy";

    /**
     * The lazy group stops at the next percent sign, so for the text "a%XYZ%b%Q%" the first match
     * captures "XYZ", not "XYZ%b%Q".
     */
    public static final String ACTIVATION_CODE_REGEX = "%(.*?)%";
    /**
     * Each of these three patterns captures the text between a pair of identical markers, lazily,
     * so for "%URL%x%URL%y%URL%" the URL pattern captures "x"; the markers must match exactly and
     * are case-sensitive.
     */
    public static final String DEEPLINK_REGEX = "%DeeplinkURL%(.*?)%DeeplinkURL%";
    public static final String HASH_REGEX = "%HASH%(.*?)%HASH%";
    public static final String REDIRECTION_URL_REGEX = "%URL%(.*?)%URL%";

    public static final String BUNDLE_USER_MODEL = "userModel";
    public static final String BUNDLE_MENU_ITEM_LIST = "menuItemList";
    public static final String BUNDLE_TRANSACTION_INFORMATION = "transactionInformation";
    public static final String POLICY_FINGERPRINT = "fingerprint";
    public static final String POLICY_PASSWORD = "password";
    public static final String IS_SET_PROPERTY_DONE = "_setprop";
    public static final String PROPERTY_GEO = "KS.geoLocation";
    public static final String PROPERTY_IP = "KS.IP";
    public static final String FETCH_IP_BASEURL = "https://icanhazip.com/";
    public static final String PROPERTY_DEVICE_NAME = "KS.DeviceName";
    public static final String PROPERTY_KEY_PUSH_NOTIFICATION_TAG_GCM = "GCM:";
    public static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    public static final String SQLCHIPHER_LIBRARY_KEY = "sqlcipher";
    public static final String PROPERTY_KEY_PUSH_NOTIFICATION_TAG_HPK = "HPK:";
    public static final String PROPERTY_PUK_HASH = "KS.DevicePuk";

    public static final String FCMI_SIGN_SELRIRA = "FCMI Sign_Selrira";
    public static final String HUAWEI_CLIENT_APP_ID = "client/app_id";
    public static final String HUAWEI_HMS_TOKEN_ID = "HCM";
    public static final String FCM_TOKEN = "fcmtoken";
    public static final String IS_DEVICE_LANGUAGE_CHANGED = "IsDeviceLangChanged";
    public static final String LAST_KNOWN_DEVICE_LANGUAGE = "LastKnownPhoneLang";
    public static final String IS_ERROR_ON_DEV_ACTIVATION = "IsErrorOnDevActivation";

    public static final String PROPERTY_LOGOUT_URL = "KS.AlternativeMobileLogoutUrl";

    public static final String LOGS_FOLDER_NAME = "logs_mPower";
    public static final String AOK = "AOK";
    public static final String PEM_CERTS_FILE_NAME = "trusted_certs.pem";

    /**
     * Kept as an int, so callers compare it with an error code by value.
     */
    public static final int SSL_ERROR_CODE = 31000257;
    public static final String ASSET_OPENER_URL = "file:///android_asset/";
    public static final String JSON_NAME = "cardNames";

    public static final String IS_IN_CORRECT_PIN_FP_LOGIN = "isInCorrectPinFpLogin";
    public static final String LVM = "LVM";
    public static final String SKB = "SKB";
    public static final String YBD_TSE01 = "TSE01";
    public static final String MASTER = "MASTER";
    public static final String MASTER_SLASH = "MASTER/";
    public static final String TRI_BEG_MASK = "****";
    public static final String BKS_MASTER = "bksmastercard";
    public static final String OBK_MASTER = "obkmastercardklassik";
    public static final String OBK_MASTER_BUSINESS_KLASSIK = "debitmastercardbusinessklassik";
    public static final String OBK_MASTER_BUSINESS_GOLD = "debitmastercardbusinessgold";
    public static final String OBK_MASTER_GOLD = "obkmastercardgold";

    public static final String OBK_MASTER_BUSINESS = "obkmastercardbusiness";
    public static final String BKS_MASTER_BUSINESS = "bksmastercardbusiness";
    public static final String BTV_BLACK = "btvblack";

    public static final String BKS_DEBIT_MASTER = "debitmastercard";
    public static final String OBK_DEBIT_MASTER = "debitmastercardklassik";
    public static final String OBK_DEBIT_MASTER_GOLD = "debitmastercardgold";
    public static final String BKS_DEBIT_MASTER_BUSINESS = "debitmastercardbusiness";
    public static final String BTV_DEBIT = "btvdebitcard";
    public static final String BTV_DEBIT_BUSINESS = "btvdebitcardbusiness";
    public static final String FILE_CHOOSER = "File Chooser";

    /**
     * Built with Kotlin's `arrayListOf`, which returns a mutable ArrayList holding the two reasons
     * in the order given: portal URL first, then logout URL.
     */
    private static final ArrayList<PropertySetReason> REQUIRED_GET_PROPERTIES_AFTER_LOGIN = CollectionsKt.arrayListOf(new PropertySetReason[]{
            PropertySetReason.WEB_PORTAL_URL, PropertySetReason.WEB_LOGOUT_URL
    });

    public static final String BUNDLE_USER_IDENTIFIER = "UserIdentifier";

    public static final String MESSAGE = "message";
    public static final String PACKAGE_SCHEME = "package";
    public static final String ANDROID_PROVIDERS = "com.android.providers";
    public static final String MEDIA_STORAGE_TITLE = "Capture Image";
    public static final String MEDIA_STORAGE_DESCRIPTION = "Capture for file upload";
    public static final String SHORT_SECURE_PIN_ASCENDING = "123456";
    public static final String SHORT_SECURE_PIN_DESCENDING = "654321";
    /**
     * Holds the same value as `DbConstants.ATC_VARIANCE_LIMIT`, but the two are separate fields,
     * so changing one leaves the other as it was.
     */
    public static final int ATC_VARIANCE_LIMIT = 8;
    public static final String JPEG_ = "JPEG_";
    public static final String SEPARATOR_ = "_";
    public static final String JPEG_SUFFIX = ".jpg";
    /**
     * The pattern gives 15 characters: eight date digits, an underscore, then six time digits with
     * hours on a 24-hour clock (`HH`, not `hh`).
     */
    public static final String SIMPLE_DATE_FORMAT = "yyyyMMdd_HHmmss";
    public static final String PHOTO_PATH = "PhotoPath";
    public static final String INTENT_TYPE = "*/*";
    public static final String REFERRER = "referrer";

    /**
     * Static fields initialize in textual order, so this instance exists before the static block
     * below sets `LANG_CODE`; the private constructor is empty, so nothing here reads the key
     * early.
     */
    public static final AppConstants INSTANCE = new AppConstants();
    /**
     * Not final because it is assigned in the static block rather than at declaration; nothing in
     * this class writes it afterwards.
     */
    private static String LANG_CODE;
    /**
     * Every display table in this class has 16 entries, so an index from 0 to 15 is valid in each
     * of them; a new entry added to one table leaves the others at 16.
     */
    private static final int[] DISPLAY_FONT_SIZES = {8, 9, 10, 11, 12, 14, 16, 18, 20, 22, 24, 26, 28, 36, 48, 72};
    private static final int[] DISPLAY_LINE_BREAKS = {1, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28, 30};
    private static final int[] DISPLAY_FONT_COLORS = {-16777216, -3407821, -11248792, -3879725, -2893603, -2893603, -2038296, -1051916, -7831449, -6056080, -2701670, -1318195, -724762, -16711681, -16711936, -1};
    private static final int[] DISPLAY_BACKGROUND_COLORS = {-1, -8149799, -8929831, -16465985, -3216142, -1052689, -2171170, -3355444, -4338484, -5648556, -6960534, -724924, -534681, -1655475, -1466541, -16777216};

    /**
     * The feature check runs only once, when the class loads, so a later change in that check does
     * not change what this returns.
     */
    public static String getLangCode() {
        return LANG_CODE;
    }

    /**
     * The background table below holds the same 16 values as `DISPLAY_BACKGROUND_COLORS`, but it
     * is a separate array, so editing one does not change the other.
     */
    private static final int[] DISPLAY_FONT_COLORS_TRI = {-16777216, -12451840, -10485760, -8847360, -7667712, -14200164, -13087616, -14273705, -15519950, -13409927, -12165003, -14932416, -7894129, -9867403, -12894398, -1};
    private static final int[] DISPLAY_BACKGROUND_COLORS_TRI = {-1, -8149799, -8929831, -16465985, -3216142, -1052689, -2171170, -3355444, -4338484, -5648556, -6960534, -724924, -534681, -1655475, -1466541, -16777216};
    /**
     * In Java source, "\\i;" is three characters: a backslash, the letter i and a semicolon. The
     * tokens from line break onward have no trailing semicolon.
     */
    public static final String DISPLAY_ITALIC = "\\i;";
    public static final String DISPLAY_NEW_LINE = "\\n;";
    public static final String DISPLAY_BOLD = "\\b;";
    public static final String DISPLAY_BACKSLASH = "\\;";
    public static final String DISPLAY_LINE_BREAK = "\\v";
    /**
     * The font color token and the background color token differ only in the case of the letter,
     * so any matching against them must be case-sensitive.
     */
    public static final String DISPLAY_FONT_COLOR = "\\c";
    public static final String DISPLAY_BACKGROUND_COLOR = "\\C";
    /**
     * This token and the bold token both begin with backslash and "b", so a check on that prefix
     * alone cannot tell them apart; the third character, "g" or ";", decides.
     */
    public static final String DISPLAY_CARD_BACKGROUND_COLOR = "\\bg";
    public static final String DISPLAY_FONT_SIZE = "\\s";
    public static final String MIME_TYPE_PDF = "application/pdf";
    public static final String MIME_TYPE_IMAGE = "image/*";
    public static final String BLACK_LIST_PIN_JSON_KEY_NAME = "blackListPins";

    /**
     * Android passes these codes back to the result callbacks. The three values (20, 30, 40) are
     * distinct, so a callback can tell which request answered.
     */
    public static final int REQUEST_PUSH_NOTIFICATION = 40;
    public static final int REQUEST_PERMISSIONS = 20;
    public static final String CAMERA_PERMISSION = "android.permission.CAMERA";
    public static final int REQUEST_STORAGE_PERMISSION = 30;

    private static final String QR_ACT_PREFIX = "FSIAP";

    /**
     * Each display getter returns the shared static array itself, so a caller that writes into it
     * changes the values every other caller sees.
     */
    public static int[] getDisplayFontSizes() {
        return DISPLAY_FONT_SIZES;
    }

    public static int[] getDisplayLineBreaks() {
        return DISPLAY_LINE_BREAKS;
    }

    public static int[] getDisplayFontColors() {
        return DISPLAY_FONT_COLORS;
    }

    public static int[] getDisplayBackgroundColors() {
        return DISPLAY_BACKGROUND_COLORS;
    }

    public static int[] getDisplayFontColorsTri() {
        return DISPLAY_FONT_COLORS_TRI;
    }

    public static int[] getDisplayBackgroundColorsTri() {
        return DISPLAY_BACKGROUND_COLORS_TRI;
    }


    /**
     * The prefix field is private, so this getter is the only way to read it from outside the
     * class.
     */
    public static String getQrActPrefix() {
        return QR_ACT_PREFIX;
    }

    /**
     * Private, so the class cannot be instantiated elsewhere; `INSTANCE` is the only object of
     * this type.
     */
    private AppConstants() {
    }

    static {
        // FinSign builds use the all lower-case language key
        LANG_CODE = ProductFeatures.isFinSignEnabled() ? "langcode" : "langCode";
    }
}
