/*
 * Relabels three buttons of a borrowed layout as Kontakt, Rechtliche Hinweise and Impressum, and
 * starts screens inside the enclosing TabGroupActivity. Kontakt opens its own screen; either other
 * button starts Babymobilrech_impActivity with its label attached.
 */
package com.norberio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norberio.info.BabykontaktzurbkkmobilActivity;
import com.norberio.info.Babymobilrech_impActivity;
import com.norberio.tabhost.TabGroupActivity;

/**
 * The Info tab: contact, and the two bundled pages, which Babymobilrech_impActivity picks by the
 * button's label.
 */
public class InfoActivity extends Activity implements View.OnClickListener {

	Button kontakt_but, rechtliche_but, impressum_but;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This layout's countdown, lesen and checklist buttons are reused here, so their ids say
		// nothing about their role on this tab.
		setContentView(R.layout.lessnswertes_screen);
		kontakt_but = (Button) findViewById(R.id.countdown_btn);
		rechtliche_but = (Button) findViewById(R.id.lesen_btn);
		impressum_but = (Button) findViewById(R.id.checklist_btn);
		kontakt_but.setText("Kontakt");
		rechtliche_but.setText("Rechtliche Hinweise");
		impressum_but.setText("Impressum");
		kontakt_but.setOnClickListener(this);
		rechtliche_but.setOnClickListener(this);
		impressum_but.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		TabGroupActivity parentActivity = (TabGroupActivity) getParent();
		if (v == kontakt_but) {
			parentActivity.startChildActivity("Kontakt",
					new Intent(parentActivity, BabykontaktzurbkkmobilActivity.class));
		} else {
			// The label serves as both the child id and the Buttonname extra, so the two legal
			// pages are kept apart in the tab's stack.
			String label = ((Button) v).getText().toString();
			Intent edit = new Intent(parentActivity, Babymobilrech_impActivity.class);
			edit.putExtra("Buttonname", label);
			parentActivity.startChildActivity(label, edit);
		}
	}
}
