/*
 * Holds a payment channel's name plus its local and remote image links, set once by the
 * constructor and only read afterwards through getters.
 */
package com.bf.sdk.bean;

public class PaymentChannelBean {
    //图片本地 链接
    private String imageUrl;

    //图片网络 链接
    private String httpImageUrl;

    private String name;

    public PaymentChannelBean(String imageUrl, String httpImageUrl, String name) {
        this.imageUrl = imageUrl;
        this.httpImageUrl = httpImageUrl;
        this.name = name;
    }

    public String getHttpImageUrl() {
        return httpImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }
}
