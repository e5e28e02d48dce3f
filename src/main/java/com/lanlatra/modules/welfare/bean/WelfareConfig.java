/*
 * Holds the welfare config's single flag, small_amount_enabled, read through its getter.
 */
package com.lanlatra.modules.welfare.bean;

public class WelfareConfig {
    public boolean small_amount_enabled;

    public boolean isSmallAmountEnabled() {
        return small_amount_enabled;
    }
}
