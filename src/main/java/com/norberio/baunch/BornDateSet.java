/*
 * Lets the user pick a due date in a DatePickerDialog and shows it along with the days remaining
 * until it. The picked date is saved in the "DateValueStore" preferences as separate year, month
 * and day ints, the display text, and the DateNotSet flag, which becomes true once a date is
 * stored. RemainingDays compares today with the stored date (or with today when none is stored)
 * and runs on every resume and after each pick. While resumed, DateService is also running and its
 * broadcasts overwrite the remaining-days text with the count they carry.
 */
package com.norberio.baunch;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.norberio.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BornDateSet extends Activity {

	/**
	 * The id passed to showDialog and matched in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 0;

	private int mYear;

	private int mMonth;
	private int mDay;

	/**
	 * Indexed by the 0-based Calendar month, so index 2 is March in German.
	 */
	String[] month_name = { "Januar", "Februar", "M\u00e4rz", "April", "Mai",
			"Juni", "Juli", "August", "September", "Oktober", "November",
			"Dezember" };

	Button date_but, back_but;

	Typeface font;

	SharedPreferences share;

	TextView txt_date,txt_dayremaing,txt1,txt2,txt3,txt4;
	
	private static final String TAG = "BroadcastTest";

	Intent brod_intent;

	 /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Locale locale = new Locale("de"); 
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        
        setContentView(R.layout.dateset_screen);
        
        //SET FONT 
          
          font = Typeface.createFromAsset(getAssets(), "fonts/Arial Rounded Bold.ttf");
          
           date_but = (Button)findViewById(R.id.date_click_but);
       	   txt_date = (TextView)findViewById(R.id.head_date_txt);
       	   txt_dayremaing = (TextView)findViewById(R.id.day_remaing_txt);
       	   txt1 = (TextView)findViewById(R.id.first_txt);
       	   txt2 = (TextView)findViewById(R.id.second_txt);
       	   txt3 = (TextView)findViewById(R.id.third_txt);
       	   txt4 = (TextView)findViewById(R.id.fourth_txt);
           
           
             //set font
           
           date_but.setTypeface(font);
           txt_date.setTypeface(font);
           txt_dayremaing.setTypeface(font);
           txt1.setTypeface(font);
    	   txt2.setTypeface(font);
    	   txt3.setTypeface(font);
    	   txt4.setTypeface(font);

           //set shared pref
           
           share = getSharedPreferences("DateValueStore", MODE_PRIVATE);
           
         
           final Calendar c = Calendar.getInstance();
   		   // With no stored date, the date picker is built from these fields the first time it
   		   // opens, so it starts at today; a stored date is read back for it.
   		   mYear = c.get(Calendar.YEAR);
           mMonth = c.get(Calendar.MONTH);
           mDay = c.get(Calendar.DAY_OF_MONTH);

   		// display the current date
               
           if (share.getBoolean("DateNotSet", false) == false) {
	    
        	    // for default mode
        	   
       			String date = "Stichtag: " + month_name[mMonth] + " " + mDay + ","
       					+ mYear;
       			txt_date.setText(date);
       			
       			
       		} else {

       			// Display value

       			txt_date.setText(share.getString("DisplayDate", ""));

       		}
           
           // intent service
           
           brod_intent = new Intent(this.getParent(), DateService.class);
   		  
   		// add a click listener to the button

       		date_but.setOnClickListener(new View.OnClickListener() {
       			@Override
       			public void onClick(View v) {
       				
       				//for date picker open
       				
       				BornDateSet.this.showDialog(DATE_DIALOG_ID);
       				
       				
       			}

       		});
        
    }
    
    // Days between today and the stored due date
    
   private void RemainingDays() { 
  	  
		// Set value 
		
		Calendar c1 = Calendar.getInstance();
		
		// These fields are overwritten with today's date, and they still hold today after this
		// method when a stored date exists, because c2 then reads the preferences directly.
		mYear = c1.get(Calendar.YEAR);

		mMonth = c1.get(Calendar.MONTH);

		mDay = c1.get(Calendar.DAY_OF_MONTH);

		// c1 and c2 both come from getInstance at almost the same moment, so their times of day
		// nearly match and only the dates differ.
		c1.set(mYear,mMonth,mDay);

		// Select Calendar
		
		Calendar c2 = Calendar.getInstance();


		if (share.getBoolean("DateNotSet", false) == false) {
			mYear = c2.get(Calendar.YEAR);

			mMonth = c2.get(Calendar.MONTH);

			mDay = c2.get(Calendar.DAY_OF_MONTH);

			c2.set(mYear,mMonth,mDay);

		}else
		{
		
			// The three keys are always written together with the flag in updateDisplay, so the 0
			// defaults are not expected once the flag is true.
			c2.set(share.getInt("Date_year", 0), share.getInt("Date_month", 0), share.getInt("Date_day", 0));
		} 

		  Date d1 = c1.getTime();
		  Date d2 = c2.getTime();
		  
		  //in milliseconds
		  long diff = d2.getTime() - d1.getTime();

		  // rounded so that a daylight saving shift does not drop a day
		  long diffDays = Math.round(diff / (24 * 60 * 60 * 1000.0));
	     
		  // Example: a due date 10 days ahead gives about 864,000,000 ms, which is 10; a gap
		  // shortened to 23 hours by a clock change gives 0.958, which rounds to 1.
		  int noofdays = (int)diffDays;
		  
		  System.out.println(diffDays);
	  
		  // A negative count means the date is past; for example, -3 shows "Vor 3 Tagen".
		  if (noofdays<0) {
			
			  txt_dayremaing.setText("Vor "+(-noofdays)+" Tagen");
			  
		}else
		{
			txt_dayremaing.setText("in "+noofdays+" Tagen");
		}
	  
  }
    
  // date set

  private void updateDisplay() {

		// The exact text shown here, trailing space included, is saved as DisplayDate and restored
		// by onCreate.
		txt_date.setText(new StringBuilder().append("Stichtag: ").append(
				month_name[mMonth] + " ").append(mDay).append(",").append(
				mYear).append(" "));

        //shared preferance to hold date value

		SharedPreferences.Editor edit = share.edit();
		edit.putString("DisplayDate", txt_date.getText().toString());

		edit.putInt("Date_month", mMonth);

		edit.putInt("Date_day", mDay);

		edit.putInt("Date_year", mYear);

		// Once committed, the true flag makes onCreate show DisplayDate and RemainingDays use the
		// stored date.
		edit.putBoolean("DateNotSet", true);

		edit.commit();
		
		// Recomputed at once, so the count matches the newly picked date without waiting for a
		// resume.
		RemainingDays();
		
	}
  
  //override dialog method

	@Override
	protected Dialog onCreateDialog(int id) {
		
		super.onCreateDialog(id);

		 Dialog dialog;
		 
		 switch (id) {
		 
		 case DATE_DIALOG_ID:
			 
			   // Before any date is stored, the getInt fallbacks open the picker at the current
			   // field values; after that, it opens at the stored date.
			   dialog = new DatePickerDialog(this.getParent(), mDateSetListener, share.getInt("Date_year", mYear),
		                share.getInt("Date_month", mMonth), share.getInt("Date_day", mDay)); 
			   
		        break;
		        
		 default:
			 
			 dialog=null;
			 
			 break;
		 }
		 
		 return dialog;
		
	}
	
	
	//called when a date is picked in the dialog
	
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// monthOfYear is 0-based, the same as Calendar and month_name, so it can be stored and
			// indexed without adjustment.
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay();
		}
	};

	
	 @Override
		protected void onResume() {
			super.onResume();
			RemainingDays();
			// Starting the service and registering the receiver here, and undoing both in onPause,
			// keeps each register paired with one unregister.
			startService(brod_intent);
			registerReceiver(broadcastReceiver, new IntentFilter(DateService.BROADCAST_ACTION));
		}

	 @Override
		protected void onPause() {
			super.onPause();
			unregisterReceiver(broadcastReceiver);
			stopService(brod_intent);
		}
	 
	 @Override
		protected void onStart() {
			
			super.onStart();
		}

		private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {

				updateUI(intent);

			}
		};

		private void updateUI(Intent intent) {

			// The "Date" extra defaults to 0 and uses the same sign rule as RemainingDays:
			// negative means past, and its absolute value is shown.
			int counter = intent.getIntExtra("Date", 0);
			Log.d(TAG, counter + "");
			
			if (counter<0) {
				counter = counter*-1;
				txt_dayremaing.setText("Vor "+counter+" Tagen");
				
		   }else
		   {
			   txt_dayremaing.setText("in "+counter+" Tagen");
			   
		    }

			
		}
	
}
