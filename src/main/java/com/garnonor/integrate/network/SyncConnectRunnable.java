package com.garnonor.integrate.network;

import java.util.Map;

/**
 * 采用同步方法实现异步链接
 *
 */
final class SyncConnectRunnable implements Runnable {

    /**
     * 待链接的URL
     */
    private final String url;

    /**
     * 访问参数
     */
    private final Map params;

    /**
     * HTTP/HTTPS方法, POST/GET
     */
    private final HttpConnectionUtil.HttpMethod method;

    /**
     * TAG
     */
    private final Object tag;

    /**
     * CALLBACK
     */
    private final HttpConnectionUtil.HttpConnectionCallback callback;

    /**
     * 构造器
     *
     * @param url      待链接URL地址
     * @param params   参数
     * @param method   HTTP/HTTPS方法: GET 或者 POST
     * @param tag      可用于标记的TAG
     * @param callback 访问结果回调
     */
    SyncConnectRunnable(final String url, final Map params, final HttpConnectionUtil.HttpMethod method, final Object tag, final HttpConnectionUtil.HttpConnectionCallback callback) {
        this.url = url;
        this.params = params;
        this.method = method;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public final void run() {
        HttpConnectionUtil.syncConnect(url, params, method, tag, callback);
    }
}
