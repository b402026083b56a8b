package com.solmezo.daoshine.bean;

/**
 * Reply of the mob.com bank card lookup: retCode "200" means found, result holds the card.
 */
public class BankCardDetailResult {
    public String retCode;
    public String msg;
    public CardBean result;

    public static class CardBean {
        public String bank;
        public String bin;
        public int binNumber;
        public String cardName;
        public int cardNumber;
        public String cardType;
    }
}
