package com.ellaro.result.model;

/**
 * Bank card fields of the cloud parse reply.
 */
public class DFBankCardInfo {
    private String bankIdentificationNumber;
    private String bankName;
    private String cardName;
    private String cardNumber;
    private String cardType;

    public String getBankIdentificationNumber() {
        return bankIdentificationNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardType() {
        return cardType;
    }
}
