/*
 * Shows three clinic-offer buttons and opens OfferCheckListActivity inside the enclosing tab group
 * when one is tapped. Each button gets the rounded font and a clinic-offer label. Its click
 * handler passes the button's shown label as "SubTitlename" and a marker of "first", "second" or
 * "third" as "str_check". All three then start the child under the same id "ClinicOfferChecklist".
 * The activity has to run as a child of a TabGroupActivity, because getParent() is cast to that
 * type on every click.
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

public class CheckListClinicOfferActivity extends Activity 
{
	
	Button first_check,secondcheck,thirdcheck,back_but;
	
	Typeface font;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.lessnswertes_screen);
		
		font=Typeface.createFromAsset(getAssets(),"fonts/Arial Rounded Bold.ttf");
		
		// The layout's button ids carry other names; the clinic-offer labels set below decide what
		// the user sees and what gets passed on.
		first_check=(Button)findViewById(R.id.countdown_btn);
		secondcheck=(Button)findViewById(R.id.lesen_btn);
		thirdcheck=(Button)findViewById(R.id.checklist_btn);
		
		first_check.setTypeface(font);
		secondcheck.setTypeface(font);
		thirdcheck.setTypeface(font);
		
		
		first_check.setText(R.string.clinic_offer1);
		secondcheck.setText(R.string.clinic_offer2);
		thirdcheck.setText(R.string.clinic_offer3);
		
		first_check.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				
				// The Intent is addressed from the parent because the tab group, not this
				// activity, starts and hosts the new screen.
				Intent edit=new Intent(CheckListClinicOfferActivity.this.getParent(),OfferCheckListActivity.class);
				// The label is read at click time, so the subtitle always matches the text shown
				// on the button.
				edit.putExtra("SubTitlename", first_check.getText().toString());
				// The marker tells the checklist which of the three offers was picked, since the
				// child id is the same for all three buttons.
				edit.putExtra("str_check","first");
				((TabGroupActivity)CheckListClinicOfferActivity.this.getParent()).startChildActivity("ClinicOfferChecklist", edit);
				
			}
		});
		
		
		secondcheck.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				
				Intent edit=new Intent(CheckListClinicOfferActivity.this.getParent(),OfferCheckListActivity.class);
				edit.putExtra("SubTitlename", secondcheck.getText().toString());
				edit.putExtra("str_check","second");
				((TabGroupActivity)CheckListClinicOfferActivity.this.getParent()).startChildActivity("ClinicOfferChecklist", edit);
				
			}
		});

		thirdcheck.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				
				Intent edit=new Intent(CheckListClinicOfferActivity.this.getParent(),OfferCheckListActivity.class);
				edit.putExtra("SubTitlename", thirdcheck.getText().toString());
				edit.putExtra("str_check","third");
				((TabGroupActivity)CheckListClinicOfferActivity.this.getParent()).startChildActivity("ClinicOfferChecklist", edit);
				
			}
		});
		
		
		
		

	}

}
