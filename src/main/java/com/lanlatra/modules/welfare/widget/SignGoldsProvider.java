package com.lanlatra.modules.welfare.widget;

import com.app.common.config.ConfigManager;

import com.lanlatra.repository.bean.AppConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

/**
 * Supplies the per-day sign-in gold amounts from the app config, or null when no config is loaded.
 */
public final class SignGoldsProvider
        extends Lambda<Map<Integer, Integer>>
        implements Function0<Map<Integer, Integer>> {
    public static final SignGoldsProvider INSTANCE = new SignGoldsProvider();

    public SignGoldsProvider() {
        super(0);
    }

    @Override
    public final Map<Integer, Integer> invoke() {
        AppConfig appConfig = (AppConfig) ConfigManager.getInstance().getConfig(AppConfig.class);
        return appConfig != null
                ? appConfig.getSignGolds()
                : null;
    }
}
