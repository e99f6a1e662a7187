package com.sellefen.godhandmatgo;

// A purchase's JSON (Purchase.getOriginalJson()) as read by Gson: the fields carry the JSON keys.
public class BillingStateVO {
	private String orderId;
	private String packageName;
	private String productId;
	private String purchaseToken;

	public String getOrderId() { return orderId; }
	public String getPackageName() { return packageName; }
	public String getProductId() { return productId; }
	public String getPurchaseToken() { return purchaseToken; }
}
