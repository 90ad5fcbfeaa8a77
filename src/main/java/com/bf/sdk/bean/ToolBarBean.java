/*
 * Mutable holder for one toolbar button: its local and remote image links, callback and jump
 * links, name, flag, rotation setting and the link used when the button is a web page. It can be
 * built fully or partly, and every field has a plain getter and setter.
 */
package com.bf.sdk.bean;

public class ToolBarBean {
    //图片本地 链接
    private String imageUrl;
    //图片网络 链接
    private String httpImageUrl;
    //回调 链接
    private String callBackurl;
    //跳转 链接
    private String intentUrl;

    private String name;

    private int flag;
    //按钮是否旋转
    private int rotate;

    //要点击按钮是网页后的链接url
    private String btnClientUrl;

    /**
     * Arguments are assigned one-to-one to the fields in declaration order, so callers must pass
     * the eight values in exactly this sequence.
     */
    public ToolBarBean(String imageUrl, String httpImageUrl, String callBackurl,
                       String intentUrl, String name, int flag, int rotate, String btnClientUrl) {
        this.imageUrl = imageUrl;
        this.httpImageUrl = httpImageUrl;
        this.callBackurl = callBackurl;
        this.intentUrl = intentUrl;
        this.name = name;
        this.flag = flag;
        this.rotate = rotate;
        this.btnClientUrl = btnClientUrl;
    }

    /**
     * Short form that sets only imageUrl, name and flag. httpImageUrl, callBackurl, intentUrl and
     * btnClientUrl stay null and rotate stays 0 until their setters are called.
     */
    public ToolBarBean(String imageUrl, String iconName, int flag){
        this.imageUrl = imageUrl;
        this.name = iconName;
        this.flag = flag;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getHttpImageUrl() {
        return httpImageUrl;
    }

    public void setHttpImageUrl(String httpImageUrl) {
        this.httpImageUrl = httpImageUrl;
    }

    public String getCallBackurl() {
        return callBackurl;
    }

    public void setCallBackurl(String callBackurl) {
        this.callBackurl = callBackurl;
    }

    public String getIntentUrl() {
        return intentUrl;
    }

    public void setIntentUrl(String intentUrl) {
        this.intentUrl = intentUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public String getBtnClientUrl() {
        return btnClientUrl;
    }

    public void setBtnClientUrl(String btnClientUrl) {
        this.btnClientUrl = btnClientUrl;
    }
}
