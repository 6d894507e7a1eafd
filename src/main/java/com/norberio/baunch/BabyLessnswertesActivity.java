/*
 * Shows a menu screen in German with three buttons, forcing the "de" locale before the layout is
 * inflated. Each button opens WieihrActivity as a child of the hosting TabGroupActivity. The child
 * gets a different ButtonName extra ("one", "two", "three") and a different child id.
 */
package com.norberio.baunch;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norberio.R;
import com.norberio.tabhost.TabGroupActivity;

import java.util.Locale;

public class BabyLessnswertesActivity extends Activity {
	
	String TAB_HOST_NAME;
	
	Button but1,but2,but3,but4,back_but;
	
	Typeface font;

     /** Called when the activity is first created. */
     @Override
     public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         
         //for language support, creating new locale with value "de" for German
         Locale locale = new Locale("de"); 
         Locale.setDefault(locale);
         Configuration config = new Configuration();
         config.locale = locale;
         getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
         
         setContentView(R.layout.lessnswertes_screen);
         
         //font 
         
          font = Typeface.createFromAsset(getAssets(), "fonts/Arial Rounded Bold.ttf");
         
          
          but1 = (Button)findViewById(R.id.countdown_btn);
          but2 = (Button)findViewById(R.id.lesen_btn);
          but3 = (Button)findViewById(R.id.checklist_btn);
         
          // The first and third labels are fixed German text; only the second comes from a string
          // resource, which follows the locale set above.
          but1.setText("Wie ihr Baby entsteht");
          but2.setText(R.string.nutrition_tips);
          but3.setText("Vorbereitung auf die Geburt");
          
          TAB_HOST_NAME =  getIntent().getStringExtra("TabhostName");
          
          
          //setfonts
          
           but1.setTypeface(font); 
           but2.setTypeface(font);
           but3.setTypeface(font);
           
           but1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent edit = new Intent(BabyLessnswertesActivity.this.getParent(),
						WieihrActivity.class);
				
				// WieihrActivity gets its section from the ButtonName value; each button also uses
				// its own child id, so the three screens are kept apart in the tab group.
				edit.putExtra("ButtonName", "one");
				
				// The cast requires this activity to be hosted inside a TabGroupActivity.
				TabGroupActivity    parentActivity =(TabGroupActivity)BabyLessnswertesActivity.this.getParent();
			   
				parentActivity.startChildActivity("Wieihr",edit);
				
			}
		});
           
           but2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent edit = new Intent(BabyLessnswertesActivity.this.getParent(),
						WieihrActivity.class);
				
				edit.putExtra("ButtonName", "two");
				
				TabGroupActivity    parentActivity =(TabGroupActivity)BabyLessnswertesActivity.this.getParent();
			   
				parentActivity.startChildActivity("Ernahrungstipps",edit);
				
			}
		});
           
           but3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent edit = new Intent(BabyLessnswertesActivity.this.getParent(),
						WieihrActivity.class);
				
				edit.putExtra("ButtonName", "three");
				
				TabGroupActivity    parentActivity =(TabGroupActivity)BabyLessnswertesActivity.this.getParent();
			   
				parentActivity.startChildActivity("Vorbereitung",edit);
				
			}
		});
           
     }
}
