/*
 * Collects a baby's name, height, weight and sex and hands them to the birthday-card screen. The
 * German locale is forced before the layout is inflated, so strings resolve from German resources.
 * Two toggle buttons keep maleoRFemale in step with their backgrounds. The go button reads the
 * three text fields, then either starts BirthdayCardActivity inside the parent tab group or shows
 * a warning. Both paths use getParent(), so this activity only works as a child of a
 * TabGroupActivity.
 */
package com.norberio.itsda;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norberio.R;
import com.norberio.tabhost.TabGroupActivity;

import java.util.Locale;

public class BabyDetailsEnterActivity extends Activity {
	Button male_but, female_but, go_but,head_button, back_but;
	EditText name_edit, height_edit, weight_edit;
	/**
	 * maleoRFemale starts as male, so pressing go without touching either toggle sends male. All
	 * values are kept as raw text.
	 */
	String str_name = "", str_weight = "", str_height = "",
			maleoRFemale = "male";
	Typeface font;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces the process-wide default locale and this context's resource configuration
		// before setContentView. This makes the inflated layout and later getString calls resolve
		// German strings.
		Locale loc = new Locale("de");
		Locale.setDefault(loc);
		Configuration config = new Configuration();
		config.locale = loc;
		getBaseContext().getResources().updateConfiguration(config,
		                              getBaseContext().getResources().getDisplayMetrics());
		
		setContentView(R.layout.babydetails_enterscreen);
		font = Typeface.createFromAsset(getAssets(), "fonts/Arial Rounded Bold.ttf");  
		go_but = (Button) findViewById(R.id.gophotedit_but);
		male_but=(Button) findViewById(R.id.male_but);
		female_but=(Button) findViewById(R.id.female_but);
		head_button=(Button) findViewById(R.id.info_but);
		name_edit=(EditText)findViewById(R.id.baby_name_edit);
		height_edit=(EditText)findViewById(R.id.baby_height);
		weight_edit=(EditText)findViewById(R.id.baby_weight);
		
		go_but.setTypeface(font);
		male_but.setTypeface(font);
		female_but.setTypeface(font);
		head_button.setTypeface(font);
		name_edit.setTypeface(font);
		height_edit.setTypeface(font);
		weight_edit.setTypeface(font);
	
		
		male_but.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each toggle sets both backgrounds, so only one of the pair shows as selected
				// after any tap.
				male_but.setBackgroundResource(R.drawable.select_left);
				female_but.setBackgroundResource(R.drawable.unselect_right);
				maleoRFemale="male";
			}
		});
		
		female_but.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				male_but.setBackgroundResource(R.drawable.unselect_left);
				female_but.setBackgroundResource(R.drawable.select_right);
				maleoRFemale="female";
			}
		});
		
		go_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				str_name=name_edit.getText().toString();
				str_weight=weight_edit.getText().toString();
				str_height=height_edit.getText().toString();
				// Only emptiness is checked: a name made of spaces or a non-numeric height passes
				// and is sent as typed. For example, name Mia, height 52 and an empty weight shows
				// the warning.
				if(!str_name.equals("")&&!str_height.equals("")&&!str_weight.equals("")){
					Intent intent = new Intent(BabyDetailsEnterActivity.this.getParent(),
							BirthdayCardActivity.class);
					intent.putExtra("maleorfemale", maleoRFemale);
					intent.putExtra("babyname", str_name);
					intent.putExtra("babyheight", str_height);
					intent.putExtra("babyweight", str_weight);
					((TabGroupActivity) BabyDetailsEnterActivity.this.getParent())
							.startChildActivity("Birthdaycard",intent);
				}
				else
				{	
					 // The dialog is built on the parent activity's context because this activity
					 // lives inside the tab group.
					 AlertDialog builder = new AlertDialog.Builder(getParent()).create();
				      builder.setTitle(R.string.warning_title);
				      CharSequence Cs =getString(R.string.warning_name);
				      builder.setMessage(Cs);
				      builder.setButton("ok", new DialogInterface.OnClickListener()
				      {
				        public void onClick(DialogInterface dialog, int which)
				        {
				          dialog.dismiss( );
				        }
				      });
				      builder.show();
					
				}
			}
		});
		
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Labels are set again on every resume, after onCreate has applied the German locale.
		male_but.setText(R.string.boy);
		female_but.setText(R.string.girls);
	}
}
