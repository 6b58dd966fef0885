package com.dalribex.ycx.net.result;

public class InvoicePromptBean {
    private String invoiceAmount;
    private String prompt;

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public String getPrompt() {
        return prompt;
    }
}
