/*
 * Tab container that opens BabyistDaActivity as its first child, under the same key string the
 * other tab groups use, and passes picture results on by request code.
 */
package com.norberio.tabhost;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norberio.BabyistDaActivity;
import com.norberio.itsda.BirthdayCardActivity;

public class TabGroup2Activity extends TabGroupActivity {

	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		startChildActivity("BabyinBauchActivity", new Intent(this,BabyistDaActivity.class));
	}

	// The birthday card starts camera and gallery through this group, so their pictures come here.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Activity card = getLocalActivityManager().getCurrentActivity();
		// Canceled or failed results are dropped, and so are results that arrive while a different
		// child is showing.
		if (resultCode != RESULT_OK || !(card instanceof BirthdayCardActivity)) {
			return;
		}
		// Gallery results go to handleImageUpload and camera results to captureimageupload; any
		// other request code is ignored.
		if (requestCode == BirthdayCardActivity.GALLERY_select) {
			((BirthdayCardActivity) card).handleImageUpload(requestCode, resultCode, data);
		} else if (requestCode == BirthdayCardActivity.CAMERA_request) {
			((BirthdayCardActivity) card).captureimageupload(requestCode, resultCode, data);
		}
	}
}
