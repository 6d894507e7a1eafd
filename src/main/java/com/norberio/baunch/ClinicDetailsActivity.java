/*
 * Shows the details of one clinic chosen from a list. It reads a Bundle of parallel string lists
 * from the "Display_Bundle" extra and an index from "Select_Item", and takes every field at that
 * same index. The homepage and phone buttons are hidden when their value is empty. Tapping a phone
 * number asks for confirmation before dialling, and tapping the homepage opens it in a viewer. The
 * dialog is built on getParent(), so the activity must run inside a parent activity.
 */
package com.norberio.baunch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.norberio.R;

/*
 * clinic Details 
 */
public class ClinicDetailsActivity extends Activity
{

	Typeface font;
	 
	Button head_but,phone1,phone2,webdetails,back_but;
	
	TextView first_txt,second_txt,third_txt;
	
	/**
	 * Holds parallel lists keyed "bundle_*"; each list read here must have an entry at the
	 * selected position.
	 */
	Bundle display_value;
	
	int position;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.clinicfinder_detailsscreen);
		
		font=Typeface.createFromAsset(getAssets(),"fonts/Arial Rounded Bold.ttf");

		
		display_value=getIntent().getBundleExtra("Display_Bundle");
		
		// Falls back to index 0 when the extra is absent, so the first clinic is shown.
		position=getIntent().getIntExtra("Select_Item", 0);
		
		head_but=(Button)findViewById(R.id.clinic_name);
		phone1=(Button)findViewById(R.id.phone1edit_but);
		phone2=(Button)findViewById(R.id.phone2edit_but);
		webdetails=(Button)findViewById(R.id.mail_but);
		
		first_txt=(TextView)findViewById(R.id.clinic_info_txt);
		second_txt=(TextView)findViewById(R.id.clinic_pow_txt);
		third_txt=(TextView)findViewById(R.id.clinic_lang_edit);
		
		head_but.setTypeface(font);
		first_txt.setTypeface(font);
		second_txt.setTypeface(font);
		third_txt.setTypeface(font);
		phone1.setTypeface(font);
		phone2.setTypeface(font);
		webdetails.setTypeface(font);
		
		// First name and name are joined with no separator, so any spacing has to be in the stored
		// values.
		head_but.setText(display_value.getStringArrayList("bundle_firstname").get(position)+display_value.getStringArrayList("bundle_name").get(position));
		first_txt.setText(display_value.getStringArrayList("bundle_offer").get(position));
		second_txt.setText(display_value.getStringArrayList("bundle_education").get(position));
		third_txt.setText(display_value.getStringArrayList("bundle_lang").get(position));
		
		
		
		// An empty homepage hides the button, so its click listener below can never fire for that
		// clinic.
		if(display_value.getStringArrayList("bundle_homepage").get(position).equals(""))
			webdetails.setVisibility(View.GONE);
		
		else 
			webdetails.setText(display_value.getStringArrayList("bundle_homepage").get(position));
		
		
		// The phone buttons follow the same rule: an empty number removes the button from the
		// layout instead of showing a blank one.
		if(display_value.getStringArrayList("bundle_phone1").get(position).equals(""))
			phone1.setVisibility(View.GONE);
		else
			phone1.setText(display_value.getStringArrayList("bundle_phone1").get(position));
		
		if(display_value.getStringArrayList("bundle_phone2").get(position).equals(""))
			phone2.setVisibility(View.GONE);
		else
			phone2.setText(display_value.getStringArrayList("bundle_phone2").get(position));
		
		
		phone1.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
			
				
				// The number is read from the bundle again rather than from the button text,
				// although both hold the same value.
				CallMethod(display_value.getStringArrayList("bundle_phone1").get(position));
				
			}
		});

			phone2.setOnClickListener(new OnClickListener() 
			{
				
				@Override
				public void onClick(View v) 
				{
					
					
					CallMethod(display_value.getStringArrayList("bundle_phone2").get(position));
				}
				
				
			});
	
		
		webdetails.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
			
				if(display_value.getStringArrayList("bundle_homepage").get(position).contains("://"))
				{
				Intent myIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(display_value.getStringArrayList("bundle_homepage").get(position)));
				startActivity(myIntent);
				}
				
				else
				{
					Intent myIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://"+display_value.getStringArrayList("bundle_homepage").get(position)));
					startActivity(myIntent);
				}
			}
		});
		
		
		
		
		
		
	}
	
	
	/**
	 * Asks the user to confirm before calling the given number. The message is the number followed
	 * by the localized call text. The dialog cannot be dismissed with back, so the user must
	 * choose yes or no.
	 */
	private void CallMethod(final String number)
	{
		CharSequence mess=getString(R.string.call);
		CharSequence no=getString(R.string.no);
		CharSequence yes=getString(R.string.yes);
		// The builder uses the parent activity as its context because this screen is embedded in a
		// parent.
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setMessage(number+" "+mess).setCancelable(false).setNegativeButton(no,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) 
					{
						
						dialog.cancel();
					}
				}).setPositiveButton(yes,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) 
					{
						
						// ACTION_CALL dials at once without the dialer's own confirmation, which
						// is why the dialog comes first. It requires the CALL_PHONE permission.
						Intent callIntent = new Intent(Intent.ACTION_CALL);
	    				callIntent.setData(Uri.parse("tel:"+number));
	    				startActivity(callIntent);
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	
		
	}
	
	
	
}
