/*
 * Shows a title button and one bundled HTML page from the app's assets in a WebView. The page is
 * chosen by two extras: STATUS ("one", "two" or "three", compared ignoring case) selects a group
 * of pages, and button_No selects the page within that group. Group "one" maps numbers to
 * four-week ranges. Groups "two" and "three" map small numbers to numbered nutrition or birth
 * preparation pages.
 */
package com.norberio.baunch;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norberio.R;

public class BaunchDetailsActivity extends Activity{
	
	Button title_but,back;
	
	TextView img_bgtxt,title,full_txt,deta_txt;
	
	Typeface font;
	
	 
	ImageView img;
	
	String str_status,but_title;
	
	//for webview
	
	WebView web_view;
	int htmlvalue;
	

     /** Called when the activity is first created. */
     @Override
     public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         
         setContentView(R.layout.baunchdetails_screen);
         
         font =Typeface.createFromAsset(getAssets(), "fonts/Arial Rounded Bold.ttf");
         
         title_but=(Button)findViewById(R.id.week_head_but);
         web_view=(WebView)findViewById(R.id.web_engine);
         
        
  
         //set font
         
         title_but.setTypeface(font);
         
         but_title=getIntent().getStringExtra("button_title");
      
         // A missing button_No reads as 0, which falls through to the last branch in group "one"
         // and matches no page in the other groups.
         htmlvalue=getIntent().getIntExtra("button_No", 0);
         
         // STATUS must be supplied: the equalsIgnoreCase calls below are made on this value.
         str_status=getIntent().getStringExtra("STATUS");
         
         
          title_but.setText(but_title);
          
          
          // A STATUS other than one, two or three loads nothing, leaving the WebView empty.
          if (str_status.equalsIgnoreCase("one")) {
        	  
        	  
          // Numbers 1 to 9 map to consecutive four-week ranges; for example, 3 loads 9-12.html.
          if (htmlvalue==1) {
        	  
        	
        	  web_view.loadUrl("file:///android_asset/content/1-4.html");
        	 
        	 
        	  
          }else if(htmlvalue==2)
          {
        	  
        
        	  web_view.loadUrl("file:///android_asset/content/5-8.html");
        	  
          }else if(htmlvalue==3)
          {
        	  
       
        	  web_view.loadUrl("file:///android_asset/content/9-12.html");
        	 
        	  
          }else if(htmlvalue==4)
          {
        	  
        	 
        	  web_view.loadUrl("file:///android_asset/content/13-16.html");
        	  
        	  
          }else if(htmlvalue==5)
          {
        	  
     
        	  web_view.loadUrl("file:///android_asset/content/17-20.html");
        	 
        	  
          }else if(htmlvalue==6)
          {
        
        	  web_view.loadUrl("file:///android_asset/content/21-24.html");
        	
        	  
          }else if(htmlvalue==7)
          {
        	  
        
        	  web_view.loadUrl("file:///android_asset/content/25-28.html");
        	
        	  
          }else if(htmlvalue==8)
          {
        	  
        
        	  web_view.loadUrl("file:///android_asset/content/29-32.html");
        	 
        	  
          }else if(htmlvalue==9)
          {
        
        	  web_view.loadUrl("file:///android_asset/content/33-36.html");
        	  
        	  
          }else
          {
        	
        	  // Any value not matched above, including 0 and anything above 9, shows the 37-40
        	  // page.
        	  web_view.loadUrl("file:///android_asset/content/37-40.html");
        	
        	  
          }
          
          
          }else if (str_status.equalsIgnoreCase("two")){
        	  
              // Only values 1 to 4 load a nutrition page; any other value loads nothing.
              if (htmlvalue==1) {
            	  
            	
            	  web_view.loadUrl("file:///android_asset/content/nutrition1.html");
            	 
            	 
            	  
              }else if(htmlvalue==2)
              {
            	  
            
            	  web_view.loadUrl("file:///android_asset/content/nutrition2.html");
            	  
              }else if(htmlvalue==3)
              {
            	  
           
            	  web_view.loadUrl("file:///android_asset/content/nutrition3.html");
            	 
            	  
              }else if(htmlvalue==4){
            	  
           web_view.loadUrl("file:///android_asset/content/nutrition4.html");  
               
              }
        	  
        	  
          }else if (str_status.equalsIgnoreCase("three")){
        	  
              // Only values 1 to 5 load a birth preparation page; any other value loads nothing.
              if (htmlvalue==1) {
            	  
            	
            	  web_view.loadUrl("file:///android_asset/content/birthpreparation1.html");
            	 
            	 
            	  
              }else if(htmlvalue==2)
              {
            	  
            
            	  web_view.loadUrl("file:///android_asset/content/birthpreparation2.html");
            	  
              }else if(htmlvalue==3)
              {
            	  
           
            	  web_view.loadUrl("file:///android_asset/content/birthpreparation3.html");
            	 
            	  
              }else if(htmlvalue==4)
              {
            	  
           
            	  web_view.loadUrl("file:///android_asset/content/birthpreparation4.html");
            	 
            	  
              }else if(htmlvalue==5){
            	
            	  web_view.loadUrl("file:///android_asset/content/birthpreparation5.html");
            	  
                  
              }
        	  
        	  
          }
         
     }
}
