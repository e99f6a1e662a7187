/*
 * Turns integer-coded requests into MainActivity calls. setMessage posts a Message carrying either
 * arg1 or obj. handleMessage later dispatches on what and arg1, on the thread whose Looper was
 * current when the handler was constructed. Codes it does not match are ignored.
 */
package com.sellefen.godhandmatgo;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class EventHandler extends Handler {

	public EventHandler() {
	}
	public void setMessage(int what,int arg)
	{
		Message m = new Message();
		m.what = what;
		m.arg1 = arg;
		this.sendMessage(m);
	}	
	public void setMessage(int what,Object data)
	{
		Message m = new Message();
		m.what = what;
		m.obj = data;
		this.sendMessage(m);
	}

	@Override
	public void handleMessage(Message msg) {
		// TOAST and LOADING read msg.obj, so they must be sent through the Object overload; a null
		// obj throws a NullPointerException here.
		if(msg.what == GameInfo.TOAST)
			Toast.makeText(GameInfo.mainActivity, msg.obj.toString(), Toast.LENGTH_LONG).show();
		else if(msg.what == GameInfo.SIGNING_IN)
		{
			if(msg.arg1 == 0)
				GameInfo.mainActivity.googleSignIn();
			else if(msg.arg1 == 1)
				GameInfo.mainActivity.googleSignOut();
		}
		else if(msg.what == 3)
		{
			// 3 equals GameInfo.PURCHASE, and arg1 uses the INAPP (0) and SUBS (1) values.
			// GameInfo.billingID must already hold the product id when this runs.
			if(msg.arg1 == 0)
				GameInfo.mainActivity.purchaseINAPP(GameInfo.billingID);
			else if(msg.arg1 == 1)
				GameInfo.mainActivity.purchaseSUBS(GameInfo.billingID);
		}
		else if(msg.what == GameInfo.SAVE_DATA)
		{
			if(msg.arg1 == GameInfo.DATA_UPDATE)
				GameInfo.mainActivity.savedGamesUpdate(GameInfo.saveData.getUploadData());
			else if(msg.arg1 == GameInfo.DATA_SELECT)
				GameInfo.mainActivity.showSavedGamesUI();
		}
		else if(msg.what == GameInfo.CPC_AD)
		{
			if(msg.arg1 == GameInfo.LOAD)
				GameInfo.mainActivity.loadInterstitial();
			else if(msg.arg1 == GameInfo.SHOW)
				GameInfo.mainActivity.showInterstitial();
		}
		else if(msg.what == GameInfo.AD_VIDEO)
		{
			if(msg.arg1 == GameInfo.SHOW)
				GameInfo.mainActivity.showRewardedVideo();
		}
		else if(msg.what == GameInfo.LOADING)
		{
			GameInfo.mainActivity.showProgressDialog(msg.obj.toString());
		}
	}
	

}
