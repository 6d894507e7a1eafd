/*
 * Shows a full-screen splash layout and waits two seconds on a worker thread. It then logs a
 * screen resolution class to standard output and sends message 0 to a handler, which closes this
 * activity and starts TabhostActivity.
 */
package com.norberio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.norberio.tabhost.TabhostActivity;

public class SplashActivity extends Activity

{
	SplashActivity splash;
	Context con;
	/**
	 * Built when the activity is constructed, so it handles messages on that thread's looper.
	 */
	private Handler splashHandler = new Handler()
	{
		
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			
			// Only code 0 acts here; every message then also goes to the base handler.
			case 0:
				SplashActivity.this.finish();

				startActivity(new Intent(SplashActivity.this,
						TabhostActivity.class));
				break;

			}//Switch Close
			super.handleMessage(msg);
		}

	};

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	//  onCreate
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.splashscreen);
		splash = new SplashActivity();
		new Thread()
		{

			@Override
			public void run()
			{
				try
				{
					Thread.sleep(2000);
					
					DisplayMetrics metrics = new DisplayMetrics();

					getWindowManager().getDefaultDisplay().getMetrics(metrics);

					int dpivalue = metrics.densityDpi;

					System.out.println("DPI Value : " + dpivalue);

					// Size is tested first, so a 600x800 medium-density screen logs High
					// Resolution.
					if (metrics.heightPixels > 500
							&& metrics.widthPixels > 500)
					{
						System.out.println("High Resolution");
					}

					else if (dpivalue == DisplayMetrics.DENSITY_MEDIUM)// Medium resolution
					{
						System.out.println("Medium Resolution");

					}

					else if (dpivalue == DisplayMetrics.DENSITY_HIGH) // HDPI
					{

						System.out.println("High Resolution");

					
					}
					
					SplashActivity.this.splashHandler.sendEmptyMessage(0);

				}
				catch (InterruptedException e)
				{

					// If interrupted, message 0 is never sent and the splash stays up.
					e.printStackTrace();
				}
			}//Run Close
		}.start();//thread
	}// onCreate Close

}// class Close
