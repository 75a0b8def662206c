package com.selrira.core.appconfig;

import android.content.Context;

import com.google.gson.Gson;
import com.selrira.utils.AssetReader;

import logging.Logger;
import logging.LoggerHolder;
import model.AppConfigModel;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class AppConfigManager {

    private static AppConfigModel appConfigModel = null;
    private static final Lazy gson$delegate = LazyKt.lazy(AppConfigGsonFactory.INSTANCE);
    public static final AppConfigManager INSTANCE = new AppConfigManager();

    private AppConfigManager() {
    }

    public static AppConfigModel getAppConfigModel() {
        return appConfigModel;
    }

    public static void loadAppConfig(Context context) {
        try {
            Gson gson = (Gson) gson$delegate.getValue();
            AssetReader.INSTANCE.getClass();
            appConfigModel = gson.fromJson(AssetReader.INSTANCE.readAssetText(context, "app_config.json"), AppConfigModel.class);
        } catch (Exception e) {
            // Loading failures are only reported; the previous model is kept.
            Logger logger = LoggerHolder.logger;
            logger.getClass();
            Logger.error(new Object[0]);
        }
    }
}
