/*
 * Holds one page of records with its paging fields (current_page, total, per_page, last_page),
 * where each record has an id, a time, a memo, and amounts as money and score strings.
 */
package com.lanlatra.modules.welfare.bean;

import android.text.TextUtils;

import java.util.List;

public class GoldListBean {

    public int current_page;
    public int total;
    public int per_page;
    public int last_page;
    public List<DataBean> data;

    public List<DataBean> getData() {
        // May return null when no data was parsed; unlike BaseListBean.getList, no empty list is
        // created here.
        return data;
    }

    public static class DataBean {

        public int id;

        public long createtime;
        public String memo;
        public String money;
        public String score;

        public long getCreatetime() {
            return createtime;
        }

        public String getMemo() {
            return memo;
        }


        public String getMoney() {
            return money;
        }

        /**
         * Returns money instead of score whenever score is empty. Either value may be null.
         */
        public String getScoreText () {
            if (TextUtils.isEmpty(score)) {
                return getMoney();
            }

            return score;
        }

    }
}
