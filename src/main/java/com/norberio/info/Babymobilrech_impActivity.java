/*
 * Shows a legal-information page chosen by the caller. The launching intent's Buttonname extra
 * picks which bundled HTML asset the web view loads, and it also becomes the header text. Only two
 * titles are recognised, compared without case; any other title leaves the header and web view as
 * the layout defines them.
 */
package com.norberio.info;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norberio.R;

public class Babymobilrech_impActivity extends Activity  {
	
	 Button back,title_but;
	 TextView img_bgtxt,title,full_txt,deta_txt;
	 ImageView img;
	 WebView web_view;
	 String but_title;
	 int htmlvalue;
	 Typeface font;
	 
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baunchdetails_screen);
		// The font comes from the app's assets, and the file name, spaces included, must match the
		// asset exactly.
		font = Typeface.createFromAsset(getAssets(), "fonts/Arial Rounded Bold.ttf");  
		title_but=(Button) findViewById(R.id.week_head_but);
		web_view=(WebView) findViewById(R.id.web_engine);
		
		title_but.setTypeface(font);
		
		// Buttonname must be present, because equalsIgnoreCase is called on it below; a missing
		// extra ends in a NullPointerException.
		but_title=this.getIntent().getStringExtra("Buttonname");
		htmlvalue=this.getIntent().getIntExtra("button_No", 0);
		if(but_title.equalsIgnoreCase("Rechtliche Hinweise"))
		{
			title_but.setText(but_title);
			web_view.loadUrl("file:///android_asset/content/RechtlicheHinweise.html");
		}
		else if (but_title.equalsIgnoreCase("Impressum")) 
		{
			title_but.setText(but_title);
			web_view.loadUrl("file:///android_asset/content/Impressum.html");
		}
	}
}
