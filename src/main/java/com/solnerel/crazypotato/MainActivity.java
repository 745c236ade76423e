/*
 * Entry activity: onCreate builds the one progress dialog that both dialog methods reuse, then
 * initialises the helpers with this activity and installs the ad object.
 */
package com.solnerel.crazypotato;

import android.app.ProgressDialog;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MainActivity extends Cocos2dxActivity {

	// where the game reaches the channel's ads
	public static AdInterface adInterface;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		progressDialog = new ProgressDialog(this);
		AndroidHelper.init(this);
		PurchaseHelper.init(this);
		// This field is replaced on each onCreate, so it always belongs to the newest activity.
		adInterface = new XiaoMiAd(this);
	}

	public void showProgressDialog() {
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		progressDialog.dismiss();
	}
}
