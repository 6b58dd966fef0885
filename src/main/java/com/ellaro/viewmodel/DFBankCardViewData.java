package com.ellaro.viewmodel;

/**
 * Bank card result shown to the user.
 */
public class DFBankCardViewData {
    private String bankIdentificationNumber;
    private String bankName;
    private String cardName;
    private String cardNumber;
    private String cardType;

    public void setBankIdentificationNumber(String bankIdentificationNumber) {
        this.bankIdentificationNumber = bankIdentificationNumber;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
