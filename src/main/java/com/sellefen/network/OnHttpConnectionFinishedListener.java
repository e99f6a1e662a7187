package com.sellefen.network;

// Result of one HttpNetwork.sendData request, called once on the main thread.
public interface OnHttpConnectionFinishedListener {
	void onSuccess(String result);
	void onFail(String result);
}
