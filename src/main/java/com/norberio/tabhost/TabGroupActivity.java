package com.norberio.tabhost;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import java.util.ArrayList;

/**
 * One tab's stack of screens. Each child's window is shown inside this group, and a child that
 * finishes, through Back too, gives the screen back to the one it was started from.
 */
public class TabGroupActivity extends ActivityGroup {

	ArrayList<String> idList = new ArrayList<String>();

	public void startChildActivity(String id, Intent intent) {
		// CLEAR_TOP starts a screen that is still kept under this id afresh with the new extras.
		Window window = getLocalActivityManager().startActivity(id,
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		if (window != null) {
			idList.remove(id);
			idList.add(id);
			setContentView(window.getDecorView());
		}
	}

	@Override
	public void finishFromChild(Activity child) {
		// The tab's first screen is left to the system, which closes the tabs.
		if (idList.size() <= 1) {
			super.finishFromChild(child);
			return;
		}
		LocalActivityManager manager = getLocalActivityManager();
		manager.destroyActivity(idList.remove(idList.size() - 1), true);
		String lastId = idList.get(idList.size() - 1);
		// Without CLEAR_TOP the previous screen is brought back as it was, not started anew.
		Intent lastIntent = new Intent(manager.getActivity(lastId).getIntent()).setFlags(0);
		setContentView(manager.startActivity(lastId, lastIntent).getDecorView());
	}
}
