/*
 * Tab container that opens InfoActivity as its first child when created, under the key
 * "BabyinBauchActivity".
 */
package com.norberio.tabhost;

import android.content.Intent;
import android.os.Bundle;

import com.norberio.InfoActivity;

public class TabGroup3Activity extends TabGroupActivity 
{
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		startChildActivity("BabyinBauchActivity", new Intent(this,InfoActivity.class));
	}



}
