/*
 * Shows the first tab's menu. When a button is clicked, it picks the screen class for that
 * button's id and asks the enclosing TabGroupActivity to start that class inside the tab, keyed by
 * the class's simple name. The same name is reused as the child id every time, so opening a screen
 * again moves its id to the top of the group's list instead of adding a second entry.
 */
package com.norberio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norberio.baunch.BabyClinickFinder;
import com.norberio.baunch.BabyLessnswertesActivity;
import com.norberio.baunch.BornDateSet;
import com.norberio.baunch.CheckListClinicOfferActivity;
import com.norberio.baunch.ClinicLocationActivity;
import com.norberio.tabhost.TabGroupActivity;

/**
 * Menu of the tab "Baby im Bauch": each button opens its screen inside the tab group.
 */
public class BabyinBauchActivity extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.babyinbauch);
		findViewById(R.id.countdown_btn).setOnClickListener(this);
		findViewById(R.id.lesen_btn).setOnClickListener(this);
		findViewById(R.id.checklist_btn).setOnClickListener(this);
		findViewById(R.id.hebammen_btn).setOnClickListener(this);
		findViewById(R.id.klinicfinder_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Class<?> screen;
		switch (v.getId()) {
		case R.id.countdown_btn:
			screen = BornDateSet.class;
			break;
		case R.id.lesen_btn:
			screen = BabyLessnswertesActivity.class;
			break;
		case R.id.checklist_btn:
			screen = CheckListClinicOfferActivity.class;
			break;
		case R.id.hebammen_btn:
			screen = BabyClinickFinder.class;
			break;
		// Only the five buttons wired in onCreate call this method, so this branch stands for
		// klinicfinder_btn.
		default:
			screen = ClinicLocationActivity.class;
			break;
		}
		((TabGroupActivity) getParent()).startChildActivity(screen.getSimpleName(),
				new Intent(getParent(), screen));
	}
}
