// Stand-in for the Judopay SDK's Receipt (card payments are a billing service not reachable here).
package com.judopay.model;

import java.io.Serializable;

public class Receipt implements Serializable {

    private final String receiptId;

    public Receipt(String receiptId) {
        this.receiptId = receiptId;
    }

    public String getReceiptId() {
        return receiptId;
    }
}
