/*
 * Stand-in for the SwiftPass (威富通) SPay SDK's payment request, which no registry serves:
 * only the setters the app calls.
 */
package com.switfpass.pay.bean;

public class RequestMsg {

    private String tokenId;
    private String tradeType;

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getTradeType() {
        return tradeType;
    }
}
