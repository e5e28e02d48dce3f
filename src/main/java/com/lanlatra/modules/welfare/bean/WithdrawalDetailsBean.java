package com.lanlatra.modules.welfare.bean;

import java.util.List;

/** A page of the user's withdrawals, newest first. */
public class WithdrawalDetailsBean {
    public List<Item> data;

    public static class Item {
        public String money;
        public String account;
        public long createtime;
        public String state;
    }
}
