/*
 * Tab container that opens BabyinBauchActivity as its first child when created, under the key
 * "BabyinBauchActivity"; its onPause override only logs a line after the normal pause.
 */
package com.norberio.tabhost;

import android.content.Intent;
import android.os.Bundle;

import com.norberio.BabyinBauchActivity;

public class TabGroup1Activity extends TabGroupActivity 
{

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		startChildActivity("BabyinBauchActivity", new Intent(this,BabyinBauchActivity.class));
	}
	@Override
	protected void onPause() {
		super.onPause();
		System.out.println("Tabgroup activity onPause");

	}




}
