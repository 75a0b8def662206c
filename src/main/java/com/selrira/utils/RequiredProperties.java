/*
 * Exposes three lists of PropertySetReason values, one each for after activation, after login and
 * after a transaction, each created once as an instance of its own subclass.
 */
package com.selrira.utils;

import com.selrira.enums.PropertySetReason;

import java.util.ArrayList;

public final class RequiredProperties {

    public static final RequiredProperties INSTANCE = new RequiredProperties();
    private static final ArrayList<PropertySetReason> REQUIRED_PROPERTIES_AFTER_ACTIVATION = new RequiredPropertiesAfterActivation();
    private static final ArrayList<PropertySetReason> REQUIRED_PROPERTIES_AFTER_LOGIN = new RequiredPropertiesAfterLogin();
    private static final ArrayList<PropertySetReason> REQUIRED_PROPERTIES_AFTER_TRANSACTION = new RequiredPropertiesAfterTransaction();

    /**
     * The getters return those same instances, so changes a caller makes are seen by every later
     * caller.
     */
    public static ArrayList<PropertySetReason> getRequiredPropertiesAfterActivation() {
        return REQUIRED_PROPERTIES_AFTER_ACTIVATION;
    }

    public static ArrayList<PropertySetReason> getRequiredPropertiesAfterLogin() {
        return REQUIRED_PROPERTIES_AFTER_LOGIN;
    }

    public static ArrayList<PropertySetReason> getRequiredPropertiesAfterTransaction() {
        return REQUIRED_PROPERTIES_AFTER_TRANSACTION;
    }

    private RequiredProperties() {
    }
}
