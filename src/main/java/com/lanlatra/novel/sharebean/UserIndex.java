package com.lanlatra.novel.sharebean;

/** The user's gold, cash balance and total earnings, as the server gives them. */
public class UserIndex {
    public int gold;
    public double money;
    public double total_money;

    public int getGold() {
        return gold;
    }

    public double getMoney() {
        return money;
    }

    public double getTotalMoney() {
        return total_money;
    }
}
