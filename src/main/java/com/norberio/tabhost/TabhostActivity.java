/*
 * Builds the top-level tab host with three tabs, each shown by its own group activity started from
 * an intent. The tabs use tab1 to tab3 as tags and the German labels as indicators. Tab indices 0,
 * 1 and 2 follow the order of the addTab calls.
 */
package com.norberio.tabhost;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * The three tabs; each tab is a TabGroupActivity that stacks its own screens.
 */
public class TabhostActivity extends TabActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator("Baby im Bauch")
				.setContent(new Intent(this, TabGroup1Activity.class)));
		tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("Baby ist da")
				.setContent(new Intent(this, TabGroup2Activity.class)));
		tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("Info")
				.setContent(new Intent(this, TabGroup3Activity.class)));
	}
}
