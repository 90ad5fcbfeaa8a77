/*
 * Gson-filled id of one listed product; a missing key leaves it null.
 */
package com.bf.sdk.bean.param;

/**
 * 已上架商品（支付配置productInfos[]，Gson解析）
 */
public class ProductInfoBean {

	private String productId;

	public String getProductId() {
		return productId;
	}
}
