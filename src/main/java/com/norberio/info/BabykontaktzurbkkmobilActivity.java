/*
 * Shows a contact screen whose call button and phone-number text both place a call to the same
 * fixed number.
 */
package com.norberio.info;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norberio.R;

public class BabykontaktzurbkkmobilActivity extends Activity {
	 TextView content,phone_txt;
	 Button Anrufen,back;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      
        setContentView(R.layout.kontaktzurbkkmobil_screen);
        Anrufen=(Button) findViewById(R.id.Anrufen_button);
        content=(TextView) findViewById(R.id.kon_text);
        phone_txt=(TextView) findViewById(R.id.phoneno_txt);
        Anrufen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_CALL dials at once, with no confirmation step in the dialer, and needs
				// the CALL_PHONE permission.
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:08001234567"));
				startActivity(callIntent);
			}
		});
        
        // The number text reacts to taps exactly like the button. The number is written inline in
        // both listeners, so changing it means editing both.
        phone_txt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:08001234567"));
				startActivity(callIntent);
			}
		});
    }
}
