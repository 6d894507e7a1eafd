package com.norberio.baunch;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;

/**
 * Every 10 seconds, broadcasts the number of days from now until the date stored in
 * "DateValueStore".
 */
public class DateService extends Service {

	private static final String TAG = "BroadcastService";
	public static final String BROADCAST_ACTION = "com.norberio.baunch.displayevent";
	Intent intent;
	private final Handler handler = new Handler();
	private Runnable sendUpdatesToUI = new Runnable() {
		@Override
		public void run() {
			DisplayLoggingInfo();
			// Reposts itself on the main thread until its callbacks are removed.
			handler.postDelayed(this, 10000);
		}
	};

	SharedPreferences share;
	int month, date, year, mdate, mmonth, myear, noofdays;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		intent = new Intent(BROADCAST_ACTION);
		System.out.println(noofdays);

	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// Clearing pending runs first keeps repeated starts from stacking several loops.
		handler.removeCallbacks(sendUpdatesToUI);
		handler.postDelayed(sendUpdatesToUI, 1000);
	}

	private void DisplayLoggingInfo() {
		Log.d(TAG, "entered DisplayLoggingInfo");
		share = getSharedPreferences("DateValueStore", MODE_PRIVATE);

		share.getString("DisplayDate", "");
		// Passed straight to Calendar.set, so the stored month must be zero-based.
		month = share.getInt("Date_month", 0);
		date = share.getInt("Date_day", 0);
		year = share.getInt("Date_year", 0);

		// To get Sysyem current date
		Calendar c1 = Calendar.getInstance(); // Here we assigns the date from
												// system
		myear = c1.get(Calendar.YEAR);
		mmonth = c1.get(Calendar.MONTH);
		mdate = c1.get(Calendar.DATE);
		// c1 and c2 both keep the current time of day, so their difference is close to whole days.
		c1.set(myear, mmonth, mdate);

		// To compare Entered date //
		Calendar c2 = Calendar.getInstance(); // Here we assigns the date from
												// the user
		c2.set(year, month, date);

		Date d1 = c1.getTime();
		Date d2 = c2.getTime();

		long ms = d2.getTime() - d1.getTime();

		// Rounded to whole days as in BornDateSet.RemainingDays, so a daylight saving shift does not
		// drop a day; a past date gives a negative count.
		noofdays = (int) Math.round(ms / (1000 * 60 * 60 * 24.0)); // Getting the Total
														// count calulation in
														// DAYS
		intent.putExtra("Date", noofdays);
		sendBroadcast(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(sendUpdatesToUI);
		Toast.makeText(this, "Service has been destoryed ", Toast.LENGTH_LONG).show();

	}

}
