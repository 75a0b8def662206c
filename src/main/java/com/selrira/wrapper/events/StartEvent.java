/*
 * Holds the startup parameters of an application as an event object: locale, version and app name
 * from every constructor, plus optional config strings, a config byte array, a ConfigurationData,
 * certificate chains and a backend string. Most constructors first point the iam, smartScreen and
 * serverBackend fields at the shared emptyString value and then overwrite whichever ones the
 * caller supplies. mcConfig, certificateChain and sdkConfig stay null when a constructor doesn't
 * take them. Getters expose every field, only serverBackend has a setter, and toString joins
 * labels built by the static initializer with the field values.
 */
package com.selrira.wrapper.events;

import unnamed.CharAppender;

public class StartEvent extends EventFrameworkEvent {
    private String appName;
    private String certificateChain;
    /**
     * Constructors without a ConfigurationData parameter create a fresh instance. The others keep
     * the caller's reference, which may be null.
     */
    private ConfigurationData configurationData;
    private String iamCertificateChain;
    private String locale;
    private String mcConfig;
    /**
     * Stored by reference as passed. toString prints the array's default Object form, not its
     * bytes.
     */
    private byte[] sdkConfig;
    /**
     * The only field that can change after construction, through setServerBackend.
     */
    private String serverBackend;
    private String smartScreenCertificateChain;
    private AppVersion version;

    /**
     * The chained assignment makes iam, smartScreen and serverBackend share the emptyString
     * reference. mcConfig, certificateChain and sdkConfig remain null here.
     */
    public StartEvent(String locale, AppVersion version, String appName) {
        // toString calls length() on iamCertificateChain and smartScreenCertificateChain, so these
        // fields need a non-null default when the caller supplies none.
        this.iamCertificateChain = emptyString;
        this.smartScreenCertificateChain = this.iamCertificateChain;
        this.serverBackend = this.smartScreenCertificateChain;
        this.locale = locale;
        this.version = version;
        this.appName = appName;
        this.configurationData = new ConfigurationData();
    }

    public StartEvent(String locale, AppVersion version, String appName, ConfigurationData configurationData) {
        this.iamCertificateChain = emptyString;
        this.smartScreenCertificateChain = this.iamCertificateChain;
        this.serverBackend = this.smartScreenCertificateChain;
        this.locale = locale;
        this.version = version;
        this.appName = appName;
        this.configurationData = configurationData;
    }

    /**
     * serverBackend is first set to the default by the chain and then replaced on the last line.
     * The net result is the caller's value, which may be null.
     */
    public StartEvent(String locale, AppVersion version, String appName, String serverBackend) {
        this.iamCertificateChain = emptyString;
        this.smartScreenCertificateChain = this.iamCertificateChain;
        this.serverBackend = this.smartScreenCertificateChain;
        this.locale = locale;
        this.version = version;
        this.appName = appName;
        this.configurationData = new ConfigurationData();
        // Runs after the default chain, so this assignment wins.
        this.serverBackend = serverBackend;
    }

    /**
     * ConfigurationData is created here because this overload takes none. The three certificate
     * and config arguments are stored as given, including null.
     */
    public StartEvent(String locale, AppVersion version, String appName, String mcConfig, String certificateChain, byte[] sdkConfig) {
        this.iamCertificateChain = emptyString;
        this.smartScreenCertificateChain = this.iamCertificateChain;
        this.serverBackend = this.smartScreenCertificateChain;
        this.locale = locale;
        this.version = version;
        this.appName = appName;
        this.mcConfig = mcConfig;
        this.certificateChain = certificateChain;
        this.sdkConfig = sdkConfig;
        this.configurationData = new ConfigurationData();
    }

    public StartEvent(String locale, AppVersion version, String appName, String mcConfig, String certificateChain, byte[] sdkConfig, ConfigurationData configurationData) {
        this.iamCertificateChain = emptyString;
        this.smartScreenCertificateChain = this.iamCertificateChain;
        this.serverBackend = this.smartScreenCertificateChain;
        this.locale = locale;
        this.version = version;
        this.appName = appName;
        this.mcConfig = mcConfig;
        this.certificateChain = certificateChain;
        this.sdkConfig = sdkConfig;
        this.configurationData = configurationData;
    }

    /**
     * iamCertificateChain is not preset. It takes the argument directly, so a null argument
     * reaches toString's length() call and throws NullPointerException there.
     */
    public StartEvent(String locale, AppVersion version, String appName, String mcConfig, String certificateChain, byte[] sdkConfig, ConfigurationData configurationData, String iamCertificateChain) {
        this.smartScreenCertificateChain = emptyString;
        this.serverBackend = this.smartScreenCertificateChain;
        this.locale = locale;
        this.version = version;
        this.appName = appName;
        this.mcConfig = mcConfig;
        this.certificateChain = certificateChain;
        this.sdkConfig = sdkConfig;
        this.configurationData = configurationData;
        this.iamCertificateChain = iamCertificateChain;
    }

    /**
     * Only serverBackend gets the default. Both certificate chains come from the caller, and a
     * null in either makes toString throw.
     */
    public StartEvent(String locale, AppVersion version, String appName, String mcConfig, String certificateChain, byte[] sdkConfig, ConfigurationData configurationData, String iamCertificateChain, String smartScreenCertificateChain) {
        this.serverBackend = emptyString;
        this.locale = locale;
        this.version = version;
        this.appName = appName;
        this.mcConfig = mcConfig;
        this.certificateChain = certificateChain;
        this.sdkConfig = sdkConfig;
        this.configurationData = configurationData;
        this.iamCertificateChain = iamCertificateChain;
        this.smartScreenCertificateChain = smartScreenCertificateChain;
    }

    /**
     * iamCertificateChain is preset and then overwritten on the last line, while
     * smartScreenCertificateChain keeps the shared default.
     */
    public StartEvent(String locale, AppVersion version, String appName, String mcConfig, String certificateChain, byte[] sdkConfig, String iamCertificateChain) {
        this.iamCertificateChain = emptyString;
        this.smartScreenCertificateChain = this.iamCertificateChain;
        this.serverBackend = this.smartScreenCertificateChain;
        this.locale = locale;
        this.version = version;
        this.appName = appName;
        this.mcConfig = mcConfig;
        this.certificateChain = certificateChain;
        this.sdkConfig = sdkConfig;
        this.configurationData = new ConfigurationData();
        this.iamCertificateChain = iamCertificateChain;
    }

    public StartEvent(String locale, AppVersion version, String appName, String mcConfig, String certificateChain, byte[] sdkConfig, String iamCertificateChain, String smartScreenCertificateChain) {
        // The local holds the same shared reference the other constructors chain through, so the
        // result matches the chained form.
        String empty = emptyString;
        this.iamCertificateChain = empty;
        this.smartScreenCertificateChain = empty;
        this.serverBackend = empty;
        this.locale = locale;
        this.version = version;
        this.appName = appName;
        this.mcConfig = mcConfig;
        this.certificateChain = certificateChain;
        this.sdkConfig = sdkConfig;
        this.configurationData = new ConfigurationData();
        this.iamCertificateChain = iamCertificateChain;
        this.smartScreenCertificateChain = smartScreenCertificateChain;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getCertificateChain() {
        return this.certificateChain;
    }

    public ConfigurationData getConfigurationData() {
        return this.configurationData;
    }

    public String getIamCertificateChain() {
        return this.iamCertificateChain;
    }

    public String getLocale() {
        return this.locale;
    }

    public String getMcConfig() {
        return this.mcConfig;
    }

    public byte[] getSdkConfig() {
        return this.sdkConfig;
    }

    /**
     * Returns emptyString unless the four-argument backend constructor or setServerBackend
     * supplied another value.
     */
    public String getServerBackend() {
        return this.serverBackend;
    }

    public String getSmartScreenCertificateChain() {
        return this.smartScreenCertificateChain;
    }

    public AppVersion getVersion() {
        return this.version;
    }

    /**
     * No check is made. A null value prints as "null" in toString through string concatenation.
     */
    public void setServerBackend(String serverBackend) {
        this.serverBackend = serverBackend;
    }

    @Override
    public String toString() {
        // String concatenation turns null fields into "null". The two certificate chains add only
        // their lengths, and super.toString() sits between the separator and suffix labels.
        return toStringPrefix + this.locale + versionLabel + this.version + appNameLabel + this.appName + mcConfigLabel + this.mcConfig + certificateChainLabel + this.certificateChain + sdkConfigLabel + this.sdkConfig + configurationDataLabel + this.configurationData + iamCertificateLabel + this.iamCertificateChain.length() + smartScreenLabel + this.smartScreenCertificateChain.length() + serverBackendLabel + this.serverBackend + toStringSuperSeparator + super.toString() + toStringSuffix;
    }

    /**
     * These public static fields are not final. The static initializer assigns each of them once
     * at class load, before any instance exists.
     */
    public static String toStringSuffix;
    public static String toStringSuperSeparator;
    public static String serverBackendLabel;
    public static String smartScreenLabel;
    public static String iamCertificateLabel;
    public static String configurationDataLabel;
    public static String sdkConfigLabel;
    public static String certificateChainLabel;
    public static String mcConfigLabel;
    public static String appNameLabel;
    public static String versionLabel;
    public static String toStringPrefix;
    /**
     * Read by most constructors as the default for the certificate-chain and backend fields. The
     * static initializer sets it last.
     */
    public static String emptyString;

    static {
        // Decode the labels used by toString() from their encoded forms.
        float[] suffixKey = new float[1];
        // The cast (int) truncates toward zero, so a key of 17.995808f would give 17. The
        // fractional part never reaches the XOR.
        suffixKey[0] = 65.9602f;
        String suffixSource = "";
        String decoded = new String();
        // The loop runs over the source's length and indexes the key array by the same i. The key
        // array must be at least as long as the source, or the index goes out of bounds.
        for (int i = 0; i < suffixSource.length(); i++) {
            // CharAppender.append receives the accumulated string and one character, and its
            // return value replaces decoded for the next step.
            decoded = CharAppender.append(decoded, (char) ((int) suffixKey[i] ^ suffixSource.charAt(i)));
        }
        toStringSuffix = decoded;

        String superSource = "";
        decoded = new String();
        for (int i = 0; i < superSource.length(); i++) {
            // Because + binds tighter than ^, each step adds 2 << i to the source character and
            // then XORs the sum with the second literal's character. For i = 0, 1 and 3 the added
            // amounts are 2, 4 and 16.
            decoded = CharAppender.append(decoded, (char) (superSource.charAt(i) + (2 << i) ^ "".charAt(i)));
        }
        toStringSuperSeparator = decoded;

        decoded = new String();
        for (int i = 0; i < "".length(); i++) {
            decoded = CharAppender.append(decoded, (char) ("".charAt(i) + (2 << i) ^ "".charAt(i)));
        }
        serverBackendLabel = decoded;

        String smartScreenKey = "";
        String smartScreenSource = "";
        decoded = new String();
        for (int i = 0; i < smartScreenKey.length(); i++) {
            // The key is the key string's character plus 2 << i. For i = 2 that adds 8 before the
            // XOR with the source character.
            int key = (2 << i) + smartScreenKey.charAt(i);
            decoded = CharAppender.append(decoded, (char) (smartScreenSource.charAt(i) ^ key));
        }
        smartScreenLabel = decoded;

        // Each entry is used only through (int) truncation. The loop reads just as many entries as
        // the literal it iterates has characters.
        float[] iamFloats = new float[29];
        iamFloats[0] = 17.995808f;
        iamFloats[1] = 23.8849f;
        iamFloats[2] = 42.16613f;
        iamFloats[3] = 91.552414f;
        iamFloats[4] = 74.35308f;
        iamFloats[5] = 23.883461f;
        iamFloats[6] = 48.49686f;
        iamFloats[7] = 63.9545f;
        iamFloats[8] = 81.721085f;
        iamFloats[9] = 46.188995f;
        iamFloats[10] = 30.93682f;
        iamFloats[11] = 33.014393f;
        iamFloats[12] = 82.02811f;
        iamFloats[13] = 36.785007f;
        iamFloats[14] = 90.28334f;
        iamFloats[15] = 58.437775f;
        iamFloats[16] = 28.873468f;
        iamFloats[17] = 39.874454f;
        iamFloats[18] = 50.235577f;
        iamFloats[19] = 72.763176f;
        iamFloats[20] = 39.39244f;
        iamFloats[21] = 98.56318f;
        iamFloats[22] = 63.667664f;
        iamFloats[23] = 57.95386f;
        iamFloats[24] = 29.363464f;
        iamFloats[25] = 56.585583f;
        iamFloats[26] = 38.475483f;
        iamFloats[27] = 43.922157f;
        iamFloats[28] = 37.274895f;
        decoded = new String();
        // The bound is the literal's length, not the array's, so trailing array entries are never
        // read.
        for (int i = 0; i < "".length(); i++) {
            int key = (int) iamFloats[i];
            decoded = CharAppender.append(decoded, (char) ("".charAt(i) ^ key));
        }
        iamCertificateLabel = decoded;

        float[] configurationDataFloats = new float[20];
        configurationDataFloats[0] = 55.35785f;
        configurationDataFloats[1] = 69.69155f;
        configurationDataFloats[2] = 17.074938f;
        configurationDataFloats[3] = 61.572937f;
        configurationDataFloats[4] = 96.35955f;
        configurationDataFloats[5] = 16.480425f;
        configurationDataFloats[6] = 67.90152f;
        configurationDataFloats[7] = 57.21991f;
        configurationDataFloats[8] = 85.50866f;
        configurationDataFloats[9] = 10.543839f;
        configurationDataFloats[10] = 12.81144f;
        configurationDataFloats[11] = 48.088978f;
        configurationDataFloats[12] = 25.460047f;
        configurationDataFloats[13] = 27.655437f;
        configurationDataFloats[14] = 91.31062f;
        configurationDataFloats[15] = 17.008917f;
        configurationDataFloats[16] = 4.5259905f;
        configurationDataFloats[17] = 34.871887f;
        configurationDataFloats[18] = 26.278955f;
        configurationDataFloats[19] = 29.899338f;
        decoded = new String();
        // Same scheme as the suffix label: the truncated float at index i is XORed with the
        // literal's character at i.
        for (int i = 0; i < "".length(); i++) {
            decoded = CharAppender.append(decoded, (char) ((int) configurationDataFloats[i] ^ "".charAt(i)));
        }
        configurationDataLabel = decoded;

        float[] sdkConfigFloats = new float[12];
        sdkConfigFloats[0] = 22.764755f;
        sdkConfigFloats[1] = 11.531706f;
        sdkConfigFloats[2] = 49.11499f;
        sdkConfigFloats[3] = 81.33913f;
        sdkConfigFloats[4] = 56.351997f;
        sdkConfigFloats[5] = 80.21156f;
        sdkConfigFloats[6] = 59.529488f;
        sdkConfigFloats[7] = 93.26275f;
        sdkConfigFloats[8] = 89.98623f;
        sdkConfigFloats[9] = 98.48751f;
        sdkConfigFloats[10] = 81.39637f;
        sdkConfigFloats[11] = 91.97115f;
        decoded = new String();
        // Here the key array has 12 entries, which caps a readable source at 12 characters.
        for (int i = 0; i < "".length(); i++) {
            decoded = CharAppender.append(decoded, (char) ((int) sdkConfigFloats[i] ^ "".charAt(i)));
        }
        sdkConfigLabel = decoded;

        decoded = new String();
        for (int i = 0; i < "".length(); i++) {
            // Both operands read the same literal text at the same index, so each appended
            // character is the XOR of a value with itself, which is zero.
            decoded = CharAppender.append(decoded, (char) ("".charAt(i) ^ "".charAt(i)));
        }
        certificateChainLabel = decoded;

        float[] mcConfigFloats = new float[11];
        mcConfigFloats[0] = 12.591781f;
        mcConfigFloats[1] = 62.22969f;
        mcConfigFloats[2] = 92.83718f;
        mcConfigFloats[3] = 21.059563f;
        mcConfigFloats[4] = 84.124f;
        mcConfigFloats[5] = 31.669176f;
        mcConfigFloats[6] = 11.952373f;
        mcConfigFloats[7] = 93.93688f;
        mcConfigFloats[8] = 13.915825f;
        mcConfigFloats[9] = 8.115775f;
        mcConfigFloats[10] = 86.19098f;
        decoded = new String();
        // Eleven keys are available, so the loop must stay within indices 0 to 10.
        for (int i = 0; i < "".length(); i++) {
            decoded = CharAppender.append(decoded, (char) ((int) mcConfigFloats[i] ^ "".charAt(i)));
        }
        mcConfigLabel = decoded;

        decoded = new String();
        for (int i = 0; i < "".length(); i++) {
            // Uses the same additive-shift-then-XOR form as the super separator, with the same
            // precedence.
            decoded = CharAppender.append(decoded, (char) ("".charAt(i) + (2 << i) ^ "".charAt(i)));
        }
        appNameLabel = decoded;

        float[] versionFloats = new float[10];
        versionFloats[0] = 47.720493f;
        versionFloats[1] = 97.70221f;
        versionFloats[2] = 26.179604f;
        versionFloats[3] = 90.14799f;
        versionFloats[4] = 62.68295f;
        versionFloats[5] = 2.523561f;
        versionFloats[6] = 94.36488f;
        versionFloats[7] = 13.251542f;
        versionFloats[8] = 91.22262f;
        versionFloats[9] = 45.799225f;
        decoded = new String();
        // Key index 0 pairs with character 0 and so on. No key is reused or wrapped around.
        for (int i = 0; i < "".length(); i++) {
            decoded = CharAppender.append(decoded, (char) ((int) versionFloats[i] ^ "".charAt(i)));
        }
        versionLabel = decoded;

        float[] prefixFloats = new float[19];
        prefixFloats[0] = 37.17999f;
        prefixFloats[1] = 2.9052653f;
        prefixFloats[2] = 30.499376f;
        prefixFloats[3] = 58.063156f;
        prefixFloats[4] = 60.00869f;
        prefixFloats[5] = 50.371418f;
        prefixFloats[6] = 6.4673758f;
        prefixFloats[7] = 3.5651505f;
        prefixFloats[8] = 23.995268f;
        prefixFloats[9] = 75.74965f;
        prefixFloats[10] = 72.068794f;
        prefixFloats[11] = 53.495224f;
        prefixFloats[12] = 95.34193f;
        prefixFloats[13] = 19.060072f;
        prefixFloats[14] = 86.60774f;
        prefixFloats[15] = 15.883103f;
        prefixFloats[16] = 85.13519f;
        prefixFloats[17] = 37.263702f;
        prefixFloats[18] = 69.17366f;
        String prefixSource = "";
        decoded = new String();
        // The loop bound comes from prefixSource, which holds whatever text the literal contains,
        // so any length up to 19 keys is read in order.
        for (int i = 0; i < prefixSource.length(); i++) {
            decoded = CharAppender.append(decoded, (char) ((int) prefixFloats[i] ^ prefixSource.charAt(i)));
        }
        toStringPrefix = decoded;

        // Assigned after all labels. Instances created after class initialization therefore always
        // see this value, because Java finishes the static initializer before any constructor
        // runs.
        emptyString = new String();
    }
}
