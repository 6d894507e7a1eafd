/*
 * Shows a screen of up to ten buttons whose labels and visibility are chosen in onCreate from the
 * "ButtonName" intent extra, compared without regard to case against "One", "two" and "three". The
 * chosen branch also sets the Status field, which every click handler reads later. Each handler
 * packs the button's current label, its fixed 1-based position and Status into an intent for
 * BaunchDetailsActivity. It then passes that intent to the parent TabGroupActivity's
 * startChildActivity under a per-button id, so the screen only works when hosted inside that tab
 * group.
 */
package com.norberio.baunch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.norberio.R;
import com.norberio.tabhost.TabGroupActivity;

public class WieihrActivity extends Activity 
{
	/**
	 * Loaded once in onCreate and applied to all ten week buttons.
	 */
	Typeface font;
	/**
	 * Bound to the layout in onCreate; the click handlers read the button labels at click time, so
	 * whatever label is set here is what the detail screen receives.
	 */
	Button week1_but,week2_but,week3_but,week4_but,week5_but,week6_but,week7_but,week8_but,week9_but,week10_but,back_but;
	/**
	 * Raw "ButtonName" extra that selects which set of labels is shown.
	 */
	String Get_buttonname;
	/**
	 * Set to "one", "two" or "three" by the matching branch and sent as the "STATUS" extra; it
	 * stays null when the extra matches none of them.
	 */
	String Status;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wiehrscreen);
		
		// The font file must be present in the assets folder under this exact name, spaces
		// included.
		font = Typeface.createFromAsset(getAssets(), "fonts/Arial Rounded Bold.ttf");
		
		week1_but = (Button) findViewById(R.id.first_week_but );
		week2_but = (Button) findViewById(R.id.second_week_but );
		week3_but = (Button) findViewById(R.id.third_week_but );
		week4_but = (Button) findViewById(R.id.fourth_week_but );
		week5_but = (Button) findViewById(R.id.fifth_week_but);
		week6_but = (Button) findViewById(R.id.sixth_week_but );
		week7_but = (Button) findViewById(R.id.seventh_week_but);
		week8_but = (Button) findViewById(R.id.eight_week_but);
		week9_but = (Button) findViewById(R.id.ninth_week_but);
		week10_but = (Button) findViewById(R.id.tenth_week_but);
		
		// The extra must be present, because the branch below calls equalsIgnoreCase on it
		// directly and a null value would throw there.
		Get_buttonname = getIntent().getStringExtra("ButtonName");
		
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
		// Button n is labelled with weeks 4n-3 to 4n, so the third button shows weeks 9 to 12 and
		// the tenth shows 37 to 40; all ten stay visible.
		if(Get_buttonname.equalsIgnoreCase("One"))
		{
			Status="one";
			week1_but.setText("1. bis 4.Woche");
			week2_but.setText("5. bis 8.Woche");
			week3_but.setText("9. bis 12.Woche");
			week4_but.setText("13. bis 16.Woche");
			week5_but.setText("17. bis 20.Woche");
			week6_but.setText("21. bis 24.Woche");
			week7_but.setText("25. bis 28.Woche");
			week8_but.setText("29. bis 32.Woche");
			week9_but.setText("33. bis 36.Woche");
			week10_but.setText("37. bis 40.Woche");
		}
		else if(Get_buttonname.equalsIgnoreCase("two"))
		{
			// Only the first four buttons are used here; the other six are set to GONE, so they
			// take no space and cannot be clicked.
			Status="two";
			// This label comes from a string resource rather than a literal.
			week1_but.setText(R.string.Eatingfortwo);
			week2_but.setText("Medizinische Empfehlungen");
			week3_but.setText("Schwangerschaftsbeschwerden");
			week4_but.setText("Alkohol/Tabak");
			week5_but.setVisibility(View.GONE);
			week6_but.setVisibility(View.GONE);
			week7_but.setVisibility(View.GONE);
			week8_but.setVisibility(View.GONE);
			week9_but.setVisibility(View.GONE);
			week10_but.setVisibility(View.GONE);
		}
		else if(Get_buttonname.equalsIgnoreCase("three"))
		{
			// Five buttons are used; the sixth to tenth are hidden.
			Status="three";
			week1_but.setText("Ambulante Geburt");
			week2_but.setText("Hausgeburt");
			week3_but.setText("Geburtshaus");
			week4_but.setText("Geburtsklinik");
			week5_but.setText("Kaiserschnitt Ja/Nein?");
			week6_but.setVisibility(View.GONE);
			week7_but.setVisibility(View.GONE);
			week8_but.setVisibility(View.GONE);
			week9_but.setVisibility(View.GONE);
			week10_but.setVisibility(View.GONE);
		}
		
		// Handlers are attached to every button, hidden ones included, and a hidden button never
		// fires; for any other extra value no branch ran, so the buttons keep their layout labels
		// and Status stays null.
		week1_but.setOnClickListener(new OnClickListener()
		{
			
			
			@Override
			public void onClick(View v) 
			{
				// The intent is built with the parent activity as context, and the cast below
				// requires that parent to be a TabGroupActivity, otherwise a ClassCastException is
				// thrown on click.
				Intent edit = new Intent(WieihrActivity.this.getParent(),
						BaunchDetailsActivity.class);
				// button_title carries the label as shown now, while button_No is the fixed
				// position 1 to 10 whichever branch chose the label.
				edit.putExtra("button_title",week1_but.getText().toString());
				edit.putExtra("button_No",1);
				// Status is read from the field at click time, after onCreate has set it.
				edit.putExtra("STATUS", Status);
				((TabGroupActivity) WieihrActivity.this.getParent())
						.startChildActivity("WeekOne", edit);
			}
		});
		
		// Same steps as the first handler, with number 2; each handler passes its own child id to
		// startChildActivity.
		week2_but.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				Intent edit = new Intent(WieihrActivity.this.getParent(),
						BaunchDetailsActivity.class);
				edit.putExtra("button_title",week2_but.getText().toString());
				edit.putExtra("button_No",2);
				edit.putExtra("STATUS", Status);
				((TabGroupActivity) WieihrActivity.this.getParent())
						.startChildActivity("Weektwo", edit);
			}
		});
		week3_but.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				Intent edit = new Intent(WieihrActivity.this.getParent(),
						BaunchDetailsActivity.class);
				edit.putExtra("button_title",week3_but.getText().toString());
				edit.putExtra("button_No",3);
				edit.putExtra("STATUS", Status);
				((TabGroupActivity) WieihrActivity.this.getParent())
						.startChildActivity("Weekthree", edit);
			}
		});
		week4_but.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				Intent edit = new Intent(WieihrActivity.this.getParent(),
						BaunchDetailsActivity.class);
				edit.putExtra("button_title",week4_but.getText().toString());
				edit.putExtra("button_No",4);
				edit.putExtra("STATUS", Status);
				((TabGroupActivity) WieihrActivity.this.getParent())
						.startChildActivity("WeekFour", edit);
			}
		});
		week5_but.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				Intent edit = new Intent(WieihrActivity.this.getParent(),
						BaunchDetailsActivity.class);
				edit.putExtra("button_title",week5_but.getText().toString());
				edit.putExtra("button_No",5);
				edit.putExtra("STATUS", Status);
				((TabGroupActivity) WieihrActivity.this.getParent())
						.startChildActivity("WeekFive", edit);
			}
		});
		week6_but.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				Intent edit = new Intent(WieihrActivity.this.getParent(),
						BaunchDetailsActivity.class);
				edit.putExtra("button_title",week6_but.getText().toString());
				edit.putExtra("button_No",6);
				edit.putExtra("STATUS", Status);
				((TabGroupActivity) WieihrActivity.this.getParent())
						.startChildActivity("WeekSex", edit);
			}
		});
		week7_but.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				Intent edit = new Intent(WieihrActivity.this.getParent(),
						BaunchDetailsActivity.class);
				edit.putExtra("button_title",week7_but.getText().toString());
				edit.putExtra("button_No",7);
				edit.putExtra("STATUS", Status);
				((TabGroupActivity) WieihrActivity.this.getParent())
						.startChildActivity("WeekSeven", edit);
			}
		});
		
		week8_but.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				Intent edit = new Intent(WieihrActivity.this.getParent(),
						BaunchDetailsActivity.class);
				edit.putExtra("button_title",week8_but.getText().toString());
				edit.putExtra("button_No",8);
				edit.putExtra("STATUS", Status);
				((TabGroupActivity) WieihrActivity.this.getParent())
						.startChildActivity("WeekEight", edit);
			}
		});
		
		week9_but.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				Intent edit = new Intent(WieihrActivity.this.getParent(),
						BaunchDetailsActivity.class);
				edit.putExtra("button_title",week9_but.getText().toString());
				edit.putExtra("button_No",9);
				edit.putExtra("STATUS", Status);
				((TabGroupActivity) WieihrActivity.this.getParent())
						.startChildActivity("WeekNine", edit);
			}
		});
		
		// The tenth button stays visible only in the "One" branch or when no branch matched.
		week10_but.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				Intent edit = new Intent(WieihrActivity.this.getParent(),
						BaunchDetailsActivity.class);
				edit.putExtra("button_title",week10_but.getText().toString());
				edit.putExtra("button_No",10);
				edit.putExtra("STATUS", Status);
				((TabGroupActivity) WieihrActivity.this.getParent())
						.startChildActivity("WeekTen", edit);
			}
		});
		
		
		
		
	}
	
	
}
