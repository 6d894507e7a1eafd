/*
 * Shows a German list of topics built from a ten-button layout. It keeps the first four buttons
 * and hides the rest. Each of the four opens BabyitsDetailsActivity and passes the button's text
 * as the title and a number from 1 to 4 that selects the HTML page. The details screen is started
 * through the parent activity, which is cast to TabGroupActivity, so this activity must run inside
 * such a tab group. Each button uses its own child id when it starts the details screen.
 */
package com.norberio.itsda;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norberio.R;
import com.norberio.tabhost.TabGroupActivity;

import java.util.Locale;

public class BabyitsDieErstenActivity extends Activity 
{
	Button week1_but,week2_but,week3_but,week4_but,week5_but,week6_but,week7_but,week8_but,week9_but,
	week10_but,back_but;
	Typeface font;
	String Status,Get_buttonname;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// German is set as the default locale and applied to the resources before the layout is
		// inflated, so the resource strings on buttons two to four come out in German.
		Locale locale = new Locale("de");
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(
				config,
				getBaseContext().getResources()
				.getDisplayMetrics());

		setContentView(R.layout.wiehrscreen);
		font = Typeface.createFromAsset(getAssets(), "fonts/Arial Rounded Bold.ttf");

		week1_but = (Button) findViewById(R.id.first_week_but);
		week2_but = (Button) findViewById(R.id.second_week_but);
		week3_but = (Button) findViewById(R.id.third_week_but);
		week4_but = (Button) findViewById(R.id.fourth_week_but);
		week5_but = (Button) findViewById(R.id.fifth_week_but);
		week6_but = (Button) findViewById(R.id.sixth_week_but);
		week7_but = (Button) findViewById(R.id.seventh_week_but);
		week8_but = (Button) findViewById(R.id.eight_week_but);
		week9_but = (Button) findViewById(R.id.ninth_week_but);
		week10_but = (Button) findViewById(R.id.tenth_week_but);
		
		week1_but.setTypeface(font);
		week2_but.setTypeface(font);
		week3_but.setTypeface(font);
		week4_but.setTypeface(font);
		week5_but.setTypeface(font);
		week6_but.setTypeface(font);
		week7_but.setTypeface(font);
		week8_but.setTypeface(font);
		week9_but.setTypeface(font);
		week10_but.setTypeface(font);

		// The first label is fixed in code, while the other three labels come from string
		// resources.
		week1_but.setText("Stillzeit");
		week2_but.setText(R.string.babyits_postnal_excerise);
		week3_but.setText(R.string.babyits_death);
		week4_but.setText(R.string.babyits_prevention);

		// Only four topics exist, so the buttons for weeks five to ten are hidden and take no
		// space.
		week5_but.setVisibility(View.GONE);
		week6_but.setVisibility(View.GONE);
		week7_but.setVisibility(View.GONE);
		week8_but.setVisibility(View.GONE);
		week9_but.setVisibility(View.GONE);
		week10_but.setVisibility(View.GONE);

		week1_but.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The intent is built against the parent and handed to the tab group, which starts
				// the details screen as a child under the id "WeekOne".
				Intent edit = new Intent(BabyitsDieErstenActivity.this.getParent(),
						BabyitsDetailsActivity.class);
				edit.putExtra("button_title", week1_but.getText().toString());
				// The number tells the details screen which page to load, and the button text
				// becomes its title.
				edit.putExtra("button_No", 1);
				((TabGroupActivity) BabyitsDieErstenActivity.this.getParent())
				.startChildActivity("WeekOne", edit);
			}
		});
		week2_but.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent edit = new Intent(BabyitsDieErstenActivity.this.getParent(),
						BabyitsDetailsActivity.class);
				edit.putExtra("button_title", week2_but.getText().toString());
				edit.putExtra("button_No", 2);
				((TabGroupActivity) BabyitsDieErstenActivity.this.getParent())
				.startChildActivity("Weektwo", edit);

			}
		});
		week3_but.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent edit = new Intent(BabyitsDieErstenActivity.this.getParent(),
						BabyitsDetailsActivity.class);
				edit.putExtra("button_title", week3_but.getText().toString());
				edit.putExtra("button_No", 3);
				((TabGroupActivity) BabyitsDieErstenActivity.this.getParent())
				.startChildActivity("Weekthree", edit);
			}
		});
		
		week4_but.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent edit = new Intent(BabyitsDieErstenActivity.this.getParent(),
						BabyitsDetailsActivity.class);
				edit.putExtra("button_title", week4_but.getText().toString());
				edit.putExtra("button_No", 4);
				((TabGroupActivity) BabyitsDieErstenActivity.this.getParent())
				.startChildActivity("WeekFour", edit);
			}
		});

	}

}
