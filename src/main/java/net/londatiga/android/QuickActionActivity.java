/*
 * Shows a start screen with two buttons, each opening its own example activity through an explicit
 * intent.
 */
package net.londatiga.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class QuickActionActivity extends Activity {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        // Both buttons must exist in R.layout.main under these ids, or findViewById returns null
        // and setting the listener fails.
        Button btnTitled 	= (Button) findViewById(R.id.btn1);
        Button btnAction	= (Button) findViewById(R.id.btn2);
        
        btnTitled.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				// The intent names the target class directly, and this activity launches it on top
				// of itself.
				Intent explicitIntent = new Intent(getApplicationContext(), Example1Activity.class); 
				startActivity(explicitIntent);
			}
		});
        
        
        btnAction.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent explicitIntent = new Intent(getApplicationContext(), Example2Activity.class); 
				startActivity(explicitIntent);
			}
		});
	}
}
