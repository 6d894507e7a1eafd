/*
 * Shows three German-labelled buttons. Each opens BabyitsDieErstenActivity inside the parent tab
 * group and tells it which button was pressed through the "ButtonName" extra. The parent must be a
 * TabGroupActivity, because every click casts getParent() to that type and calls
 * startChildActivity with a different id for each button.
 */
package com.norberio.itsda;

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

public class DieErstenActivity extends Activity 
			{
	Button back_but,but1,but2,but3,but4;
	
	String TAB_HOST_NAME;
	
	Typeface font;
	
    @Override 
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lessnswertes_screen);
       
        
        /* Locale to DEUTCHLAND */
		   
		     Locale locale = new Locale("de"); 
		     // Forces the German locale for the process default and for this context's resources
		     // before any layout text is shown.
		     Locale.setDefault(locale);
		     Configuration config = new Configuration();
		     config.locale = locale; 
		     getBaseContext().getResources().updateConfiguration(config, 
			 getBaseContext().getResources().getDisplayMetrics());
		
       
       font = Typeface.createFromAsset(getAssets(), "fonts/Arial Rounded Bold.ttf"); 
   
        but1 = (Button)findViewById(R.id.countdown_btn);
        but2 = (Button)findViewById(R.id.lesen_btn);
        but3 = (Button)findViewById(R.id.checklist_btn);
       
        
        // These labels are set in code, so they replace whatever text the layout gives these
        // buttons.
        but1.setText("Wie ihr Baby entsteht");
        but2.setText("Ernahrungstipps");
        but3.setText("Vorbereitung auf die Geburt");
        
       
        
        // The value is null when the starting intent carries no "TabhostName" extra.
        TAB_HOST_NAME = getIntent().getStringExtra("TabhostName");
        
        
         
        but1.setTypeface(font);
		  but2.setTypeface(font); 
		  but3.setTypeface(font);
        
        but1.setOnClickListener(new View.OnClickListener() { 
			
			@Override
			public void onClick(View v) {
				Intent edit = new Intent(getParent(),BabyitsDieErstenActivity.class);
				// The child receives "one", "two" or "three" for the first, second and third
				// button. The id passed as the first argument to startChildActivity also differs
				// for each button.
				edit.putExtra("ButtonName", "one");  
				((TabGroupActivity)getParent()).startChildActivity("Wieihr", edit);               
			}
			});
        
        but2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent edit = new Intent(getParent(),BabyitsDieErstenActivity.class);
				edit.putExtra("ButtonName", "two");     
				((TabGroupActivity)getParent()).startChildActivity("Ernahrungstipps", edit);
			}
			});
        
        but3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent edit = new Intent(getParent(),BabyitsDieErstenActivity.class);
				edit.putExtra("ButtonName", "three"); 
				((TabGroupActivity)getParent()).startChildActivity("Vorbereitung", edit);
			}
			});
      
        		
    }
    
            
           
	}
