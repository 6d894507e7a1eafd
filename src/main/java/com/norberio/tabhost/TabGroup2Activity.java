package com.norberio.tabhost;

import android.content.Intent;
import android.os.Bundle;

import com.norberio.BabyistDaActivity;

public class TabGroup2Activity extends TabGroupActivity {

	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		// Starts BabyistDaActivity as this tab group's child.
		startChildActivity("BabyinBauchActivity", new Intent(this,BabyistDaActivity.class));
	}
}
