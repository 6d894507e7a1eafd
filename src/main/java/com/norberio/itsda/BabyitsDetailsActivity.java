/*
 * Shows one of four bundled HTML pages under a title button, both taken from the starting intent.
 * German is forced as the locale before the layout loads. button_No picks the page, and any other
 * value, including the default 0, loads nothing.
 */
package com.norberio.itsda;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norberio.R;

import java.util.Locale;

public class BabyitsDetailsActivity extends Activity 
{
	TextView title,full_txt,deta_txt,img_bgtxt;
	String but_title,str_status;
	Typeface font;
	Button title_but,back;
	WebView web_view;
	ImageView img;
	int htmlvalue;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The locale is changed before setContentView, so the layout's strings resolve in German.
		Locale locale = new Locale("de");
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(
				config,
				getBaseContext().getResources()
				.getDisplayMetrics());
		setContentView(R.layout.baunchdetails_screen);
		font = Typeface.createFromAsset(getAssets(), "fonts/Arial Rounded Bold.ttf");

		title_but = (Button) findViewById(R.id.week_head_but);
		web_view = (WebView)findViewById(R.id.web_engine);
		title_but.setTypeface(font);

		but_title = getIntent().getStringExtra("button_title");
		htmlvalue = getIntent().getIntExtra("button_No",0);
		str_status = getIntent().getStringExtra("STATUS");

		title_but.setText(but_title);

		// Numbers 1 to 4 match the values sent by the topic list buttons.
		if(htmlvalue == 1)
		{
			web_view.loadUrl("file:///android_asset/content/firstweeks-lactation.html");
		}
		else if(htmlvalue == 2)
		{
			web_view.loadUrl("file:///android_asset/content/firstweeks-postnatalexercises.html");
		}
		else if(htmlvalue == 3)
		{
			web_view.loadUrl("file:///android_asset/content/firstweeks-SIDS.html");
		}
		else if(htmlvalue == 4)
		{
			web_view.loadUrl("file:///android_asset/content/firstweeks-birthcontrol.html");
		}

	}

}
