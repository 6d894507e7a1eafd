/*
 * Lets the user pick a birth date and shows ten labelled rows, each with a from-date and a to-date
 * set at fixed day or month offsets from that date. A date picked in the dialog goes into the
 * m-fields. updateDisplay then writes the header text and the date parts to the "DateValueStore"
 * preferences and calls EventCalculation, which reads them back and builds the rows. On a later
 * start, onCreate restores the header from those preferences and rebuilds the rows the same way,
 * so the list always comes from the preferences, not from the fields.
 */
package com.norberio.itsda;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.norberio.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class EventDateset extends Activity
{
	Typeface font;
	/**
	 * Starts at today's date and is replaced by each pick; the month is zero-based as Calendar
	 * gives it, so it can index month_name directly (0 = "Januar").
	 */
	private int mYear,mMonth,mDay;
	Button date_picker_but,back_but;
	TextView date_set_txt;
	SharedPreferences share;
	ListView list_view;
	ArrayList<String>left_but_values,str_formdate,str_Todate;
	DateSetAdapter adapter;
	/**
	 * Indexed by the zero-based Calendar.MONTH value (0..11) when the list dates are formatted.
	 */
	public static String[] month_name_short = { "Jan", "Feb", "M\u00e4r", "Apr", "Mai", "Jun", "Jul", "Aug", "Sep", "Okt", "Nov", "Dez" };                                       
	String[] month_name = {"Januar", "Februar", "M\u00e4rz", "April", "Mai", "Juni", 
		"Juli", "August", "September", "Oktober", "November","Dezember"};
	

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eventdateset_screen);

		// Forces German as the default locale and in the base context's resources, so the screen
		// and the date picker use German along with the German month arrays.
		Locale locale = new Locale("de"); 
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources()
		.updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());

		font = Typeface.createFromAsset(getAssets(),"fonts/Arial Rounded Bold.ttf");

		date_picker_but = (Button) findViewById(R.id.date_click_but);

		date_set_txt = (TextView) findViewById(R.id.head_date_txt);
		list_view = (ListView)findViewById(R.id.eventdate_listview);

		date_picker_but.setTypeface(font);
		date_set_txt.setTypeface(font);

		// Ten row labels whose order matches the offset index i = 0..9 in getFromDate and
		// getToDate, so label n sits beside the dates computed for i = n.
		left_but_values = new ArrayList<String>();
		left_but_values.add("U1");
		left_but_values.add("U2");
		left_but_values.add("U3");
		left_but_values.add("U4");
		left_but_values.add("U5");
		left_but_values.add("U6");
		left_but_values.add("U7");
		left_but_values.add("U7a");
		left_but_values.add("U8");
		left_but_values.add("U9");

		share = getSharedPreferences("DateValueStore", MODE_PRIVATE);

		// These values seed the picker, so it opens on today when no date has been chosen in this
		// session.
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		// The flag is false until updateDisplay first stores a date; after that the saved header
		// text is shown and the rows are recomputed from the stored date parts.
		if(!share.getBoolean("DateEventNotSet", false)){

			String date="Geburtstag: "+month_name[mMonth]+" "+mDay+","+mYear;

			date_set_txt.setText(date);
		}
		else {
			date_set_txt.setText(share.getString("EventDateSet", ""));

			EventCalculation();
		}
		
		date_picker_but.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Id 0 is the only id onCreateDialog answers with a dialog.
				showDialog(0);
			}
		});
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		super.onCreateDialog(id);
		switch (id) {
		case 0:
			// Built on the parent activity rather than this one, and opened on the current m-field
			// date.
			return new DatePickerDialog(EventDateset.this.getParent(),
					mDateSetListener,
					mYear, mMonth, mDay);
		}
		return null;
	}

	private DatePickerDialog.OnDateSetListener mDateSetListener =
			new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, 
				int monthOfYear, int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay();
		}
	};

	private void updateDisplay() {

		// The header text is stored verbatim below so onCreate can show it again without
		// recomputing it.
		date_set_txt.setText(
				"Geburtstag: "+
						new StringBuilder()
				.append(month_name[mMonth]+" ").append(mDay).append(",")
				.append(mYear).append(" "));
				// commit writes synchronously, and it must finish before EventCalculation, because
				// that method reads the date from the preferences, not from the fields.
				SharedPreferences.Editor edit = share.edit();
				edit.putString("EventDateSet", date_set_txt.getText().toString());
				edit.putInt("Eventdate_month", mMonth);
				edit.putInt("Eventdate_day", mDay);
				edit.putInt("Eventdate_year", mYear);
				edit.putBoolean("DateEventNotSet", true);
				edit.commit();
                   
				EventCalculation();
	}
	public void EventCalculation()
	{
		// The zero defaults do not come up in onCreate, which calls this only once the flag shows
		// a date was stored.
		int share_month = share.getInt("Eventdate_month", 0);
		int share_day = share.getInt("Eventdate_day", 0);
		int share_year = share.getInt("Eventdate_year", 0);
		
		str_formdate = new ArrayList<String>();
		str_Todate = new ArrayList<String>();
		// Each row gets two fresh calendars, because getFromDate and getToDate add their offset to
		// the calendar they are passed; a shared calendar would pile up the offsets of earlier
		// rows.
		for(int i=0;i<10;i++)
		{
		Calendar c = Calendar.getInstance();
		c.set(share_year, share_month, share_day);
		
		
		Calendar c1 = Calendar.getInstance();
		c1.set(share_year, share_month, share_day);
		
		String getfromdate = getFromDate(c, i);
		String toDate = getToDate(c1, i);
		
		str_formdate.add(getfromdate);
		str_Todate.add(toDate);
		
		}
		
		// The labels, from-dates and to-dates are passed as parallel lists of ten, so index n in
		// each belongs to the same row.
		adapter = new DateSetAdapter(EventDateset.this.getParent(), left_but_values, str_formdate, str_Todate);
		
		list_view.setAdapter(adapter);
		
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				System.out.println("OnClick Listener "+arg2);
				
				
			}
		});

	}
	/**
	 * Splits on any single whitespace or comma, e.g. "Geburtstag: März 5,2020" gives
	 * "Geburtstag:", "März", "5", "2020".
	 */
	private String[] SplitDate(String string) {
		String[] date_split = string.split("\\s|,");
		return date_split;
	}
	/**
	 * Moves c1 forward by the start offset for row i: none for 0, +2 and +21 days for 1 and 2,
	 * then +2, 5, 9, 20, 33, 45 and 59 months for 3 to 9. For example, a birth date of Mar 10 2020
	 * gives Mar 12 2020 for i=1 and May 10 2020 for i=3. Calendar.add clamps the day when a month
	 * is added, so Dec 31 plus 2 months gives the end of February. An i outside 0..9 leaves all
	 * parts at 0.
	 */
	private String getFromDate(Calendar c1, int i)
	{
		int store_year=0 , store_date=0, store_month=0 ;
		if(i==0){
			store_date = c1.get(Calendar.DATE);
			store_year = c1.get(Calendar.YEAR);
			store_month = c1.get(Calendar.MONTH);
		}
		else if(i==1){ 
			c1.add(Calendar.DATE, 2);
			store_date = c1.get(Calendar.DATE);
			store_year = c1.get(Calendar.YEAR);
			store_month = c1.get(Calendar.MONTH);
		}
		else if(i==2){
			c1.add(Calendar.DATE, 21);
			store_date = c1.get(Calendar.DATE);
			store_year = c1.get(Calendar.YEAR);
			store_month = c1.get(Calendar.MONTH);
		}
		else if(i==3){
			c1.add(Calendar.MONTH, 2);
			store_date = c1.get(Calendar.DATE);
			store_year = c1.get(Calendar.YEAR);
			store_month = c1.get(Calendar.MONTH);
		}
		else if(i==4){
			c1.add(Calendar.MONTH, 5);
			store_date = c1.get(Calendar.DATE);
			store_year = c1.get(Calendar.YEAR);
			store_month = c1.get(Calendar.MONTH);
		}
		else if(i==5){ 
			c1.add(Calendar.MONTH, 9);
			store_date = c1.get(Calendar.DATE);
			store_year = c1.get(Calendar.YEAR);
			store_month = c1.get(Calendar.MONTH);
		}
		else if(i==6){
			c1.add(Calendar.MONTH, 20);
			store_date = c1.get(Calendar.DATE);
			store_year = c1.get(Calendar.YEAR);
			store_month = c1.get(Calendar.MONTH);
		}
		else if(i==7){ 
			c1.add(Calendar.MONTH, 33);
			store_date = c1.get(Calendar.DATE);
			store_year = c1.get(Calendar.YEAR);
			store_month = c1.get(Calendar.MONTH);
		}
		else if(i==8){
			c1.add(Calendar.MONTH, 45);
			store_date = c1.get(Calendar.DATE);
			store_year = c1.get(Calendar.YEAR);
			store_month = c1.get(Calendar.MONTH);
		}
		else if(i==9){
			c1.add(Calendar.MONTH, 59);
			store_date = c1.get(Calendar.DATE);
			store_year = c1.get(Calendar.YEAR);
			store_month = c1.get(Calendar.MONTH);
		}
		// Formats as short month, space, day, comma, year with no space after the comma, e.g. "Mai
		// 10,2020".
		String return_fromdate = month_name_short[store_month]+" "+store_date+","+store_year;
		return return_fromdate;
	}
	/**
	 * Same pattern as getFromDate with the end offsets: none for 0, +9 and +35 days for 1 and 2,
	 * then +4, 7, 12, 24, 36, 48 and 64 months for 3 to 9. For example, Mar 10 2020 gives Mar 19
	 * 2020 for i=1 and Jul 10 2020 for i=3.
	 */
	private String getToDate(Calendar c, int i) 
	{
		int store_year=0 , store_date=0, store_month=0 ;
		if(i==0){ 
			store_date = c.get(Calendar.DATE);
			store_year = c.get(Calendar.YEAR);
			store_month = c.get(Calendar.MONTH);

		}
		else if(i==1)
		{ 
			c.add(Calendar.DATE, 9);
			store_date = c.get(Calendar.DATE);
			store_year = c.get(Calendar.YEAR);
			store_month = c.get(Calendar.MONTH);

		}
		else if(i==2)
		{
			c.add(Calendar.DATE, 35);
			store_date = c.get(Calendar.DATE);
			store_year = c.get(Calendar.YEAR);
			store_month = c.get(Calendar.MONTH);

		}
		else if(i==3){
			c.add(Calendar.MONTH, 4);
			store_date = c.get(Calendar.DATE);
			store_year = c.get(Calendar.YEAR);
			store_month = c.get(Calendar.MONTH);

		}
		else if(i==4){
			c.add(Calendar.MONTH, 7);
			store_date = c.get(Calendar.DATE);
			store_year = c.get(Calendar.YEAR);
			store_month = c.get(Calendar.MONTH);

		}
		else if(i==5){ 
			c.add(Calendar.MONTH, 12);
			store_date = c.get(Calendar.DATE);
			store_year = c.get(Calendar.YEAR);
			store_month = c.get(Calendar.MONTH);

		}
		else if(i==6){
			c.add(Calendar.MONTH, 24);
			store_date = c.get(Calendar.DATE);
			store_year = c.get(Calendar.YEAR);
			store_month = c.get(Calendar.MONTH);

		}
		else if(i==7){ 
			c.add(Calendar.MONTH, 36);
			store_date = c.get(Calendar.DATE);
			store_year = c.get(Calendar.YEAR);
			store_month = c.get(Calendar.MONTH);

		}
		else if(i==8){
			c.add(Calendar.MONTH, 48);
			store_date = c.get(Calendar.DATE);
			store_year = c.get(Calendar.YEAR);
			store_month = c.get(Calendar.MONTH);

		}
		else if(i==9){
			c.add(Calendar.MONTH, 64);
			store_date = c.get(Calendar.DATE);
			store_year = c.get(Calendar.YEAR);
			store_month = c.get(Calendar.MONTH);

		}
		String return_todate = month_name_short[store_month]+" "+store_date+","+store_year;
		return return_todate;
	}


}
