package com.lanlatra.modules.welfare.widget;

import com.app.common.config.ConfigManager;

import com.lanlatra.repository.bean.AppConfig;

import f.x.c.a;
import f.x.d.k_2;

import java.util.Map;

/**
 * Supplies the per-day sign-in gold amounts from the app config, or null when no config is loaded.
 */
public final class SignGoldsProvider
        extends k_2<Map<Integer, Integer>>
        implements a<Map<Integer, Integer>> {
    public static final SignGoldsProvider INSTANCE = new SignGoldsProvider();

    public SignGoldsProvider() {
        super(0);
    }

    @Override
    public final Map<Integer, Integer> a() {
        AppConfig appConfig = (AppConfig) ConfigManager.getInstance().getConfig(AppConfig.class);
        return appConfig != null
                ? appConfig.getSignGolds()
                : null;
    }
}
