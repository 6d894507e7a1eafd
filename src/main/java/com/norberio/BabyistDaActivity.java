/*
 * Shows the second tab's menu and routes clicks by view id. Four buttons start their screen as a
 * child of the enclosing TabGroupActivity, under the class's simple name. The good-night button
 * instead starts BabySleepActivity as an ordinary activity.
 */
package com.norberio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norberio.itsda.BabyDetailsEnterActivity;
import com.norberio.itsda.BabyGameActivity;
import com.norberio.itsda.BabySleepActivity;
import com.norberio.itsda.DieErstenActivity;
import com.norberio.itsda.EventDateset;
import com.norberio.tabhost.TabGroupActivity;

/**
 * Menu of the tab "Baby ist da". The good-night scene sizes itself from the whole display, so it
 * gets its own window; the other screens open inside the tab group.
 */
public class BabyistDaActivity extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.babyistda);
		findViewById(R.id.dieersten_btn).setOnClickListener(this);
		findViewById(R.id.geburtskarte_btn).setOnClickListener(this);
		findViewById(R.id.gute_btn).setOnClickListener(this);
		findViewById(R.id.babygame_btn).setOnClickListener(this);
		findViewById(R.id.vorsorgunte_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Class<?> screen;
		switch (v.getId()) {
		case R.id.gute_btn:
			startActivity(new Intent(this, BabySleepActivity.class));
			// Returning here keeps BabySleepActivity out of the tab group's id list, so the
			// group's finishFromChild never handles its Back.
			return;
		case R.id.dieersten_btn:
			screen = DieErstenActivity.class;
			break;
		case R.id.geburtskarte_btn:
			screen = BabyDetailsEnterActivity.class;
			break;
		case R.id.babygame_btn:
			screen = BabyGameActivity.class;
			break;
		// The one remaining wired button, vorsorgunte_btn, ends up here.
		default:
			screen = EventDateset.class;
			break;
		}
		((TabGroupActivity) getParent()).startChildActivity(screen.getSimpleName(),
				new Intent(getParent(), screen));
	}
}
