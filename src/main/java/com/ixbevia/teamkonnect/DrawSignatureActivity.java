/*
 * An Activity that registers as a click listener and does nothing when a click reaches it.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.view.View;

public class DrawSignatureActivity extends Activity implements View.OnClickListener{

	@Override
	public void onClick(View v) {
		
	}
}
