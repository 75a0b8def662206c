package com.selrira.core.appconfig;

import android.content.Context;

import com.google.gson.e;
import com.selrira.utils.AssetReader;

import logging.Logger2;
import logging.LoggerHolder;
import model.AppConfigModel;
import session.AuthSession;

public final class AppConfigManager {

    private static AppConfigModel appConfigModel = null;
    private static final AuthSession gson$delegate = kotlin.a_2.b(AppConfigManager$gson$2.INSTANCE);
    public static final AppConfigManager INSTANCE = new AppConfigManager();

    private AppConfigManager() {
    }

    public static AppConfigModel getAppConfigModel() {
        return appConfigModel;
    }

    public static void loadAppConfig(Context context) {
        try {
            e gson = (e) gson$delegate.getValue();
            AssetReader.INSTANCE.getClass();
            appConfigModel = (AppConfigModel) gson.b(AssetReader.readAssetText(context, "app_config.json"));
        } catch (Exception e) {
            // Loading failures are only reported; the previous model is kept.
            Logger2 logger = LoggerHolder.logger;
            logger.getClass();
            Logger2.report(new Object[0]);
        }
    }
}
