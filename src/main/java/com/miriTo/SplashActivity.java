/*
 * Shows a rotating image for 3000 ms, then opens Introduction through a delayed message to a
 * Handler and closes itself so Back does not return to it.
 */
package com.miriTo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class SplashActivity extends Activity{

	// Splash screen timer
	private static final long SPLASHTIME = 3000; 
	private static final int STOPSPLASH = 0;
	
	/**
	 * Created with the activity, so it handles messages on the main thread, where starting an
	 * activity is allowed.
	 */
	private final transient Handler splashHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {
				case STOPSPLASH:
					final Intent mainIntent = new Intent(
							SplashActivity.this, Introduction.class);
					SplashActivity.this.startActivity(mainIntent);
					// Finishing removes the splash from the back stack.
					SplashActivity.this.finish();
					break;
			}
			super.handleMessage(msg);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		ImageView imageView = (ImageView) findViewById(R.id.imageView1);
		imageView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.rotate));
		final Message msg = new Message();
		msg.what = STOPSPLASH;
		// The message arrives after SPLASHTIME unless onDestroy removes it first.
		splashHandler.sendMessageDelayed(msg, SPLASHTIME);
	}

	@Override
	protected void onDestroy() {
		// Left by Back or a rotation before 3000 ms: the pending message no longer opens Introduction.
		splashHandler.removeMessages(STOPSPLASH);
		super.onDestroy();
	}
}
