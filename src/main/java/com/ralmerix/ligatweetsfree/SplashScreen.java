/*
 * Splash screen. It starts a Remote Config fetch, locks the screen to portrait, shows the layout
 * and registers a second FirebaseApp named "secondary" if one is not already there. After 1.5 s it
 * swaps the first image for the second. After 3 s a Timer opens MenuActivity with the extra
 * "inicioSesion" set to true and closes the splash. onDestroy cancels that Timer.
 */
package com.ralmerix.ligatweetsfree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import ralmerix.ligaTweetsFree.R;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen extends Activity {

	/**
	 * Milliseconds before the menu opens, counted from onCreate.
	 */
	private static final long SPLASH_SCREEN_DELAY = 3000;
	private FirebaseRemoteConfig mFirebaseRemoteConfig;
	private Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		configFirebaseRemoteConfig();

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Must come before setContentView, because window features cannot be requested once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash_screen);

		configFirebaseGeneric(this);

		final ImageView ralmerix = findViewById(R.id.splash_ralmerix);
		final ImageView info = findViewById(R.id.splash_info);

		// Handler() binds to the main thread's looper here, so the visibility changes run on the
		// UI thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				ralmerix.setVisibility(View.GONE);
				info.setVisibility(View.VISIBLE);
			}
		}, 1500);


		// Open the menu once the splash delay has passed.
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				// Runs on the Timer's own background thread, not the UI thread.
				Intent mainIntent = new Intent().setClass(
						SplashScreen.this, MenuActivity.class);
				mainIntent.putExtra("inicioSesion", true);
				startActivity(mainIntent);

				// Close the Activity
				finish();
			}
		};

		timer = new Timer();
		timer.schedule(task, SPLASH_SCREEN_DELAY);
	}

	// Leaving the splash before the delay cancels the menu it would open.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// If the task has already run, cancel only stops the timer thread.
		timer.cancel();
	}

	private void configFirebaseGeneric(Context context){
		boolean exist = false;

		// FirebaseApp.initializeApp throws IllegalStateException for a name that already exists,
		// so the loop checks for "secondary" first.
		List<FirebaseApp> apps = FirebaseApp.getApps(context);

		for (FirebaseApp app: apps){
			if (app.getName().equals("secondary")){
				exist = true;
			}
		}

		if (!exist) {
			String app_id = getResources().getString(R.string.google_app_id);
			FirebaseOptions options = new FirebaseOptions.Builder()
					.setProjectId("generic-ralmerix")
					.setApplicationId(app_id)
					.setApiKey("null")
					.build();

			// Registers the app under the name "secondary"; code that wants it must look it up by
			// that name, not use the default instance.
			FirebaseApp.initializeApp(this,options, "secondary");
		}
	}

	private void configFirebaseRemoteConfig(){

		// Obtiene Firebase Remote Config instance.
		mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

		// Cargar valores por defecto
		mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

		// Built with default settings; nothing here overrides the minimum fetch interval.
		FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
		mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

		// 3600 is the cache expiration in seconds: if values were fetched within the last hour,
		// the cached ones are used instead of a network call.
		mFirebaseRemoteConfig.fetch(3600)
				.addOnCompleteListener(new OnCompleteListener<Void>() {
					@Override
					public void onComplete(@NonNull Task<Void> task) {
						if (task.isSuccessful()) {
							// fetchAndActivate does its own fetch and then activates the values;
							// until that happens, reads see the defaults or values activated
							// earlier.
							mFirebaseRemoteConfig.fetchAndActivate();
						}
					}
				});
	}
}
