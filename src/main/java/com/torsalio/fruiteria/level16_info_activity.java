/*
 * Shows the screen before level 16, with a fixed target of 45,000, a play button that slides in
 * and starts level16_activity, and six booster toggles whose stock lives in SharedPreferences.
 * onCreate reads levels_crossed and the stored counts, unlocks boosters 1 to 3 once one level is
 * crossed and 4 to 6 once three are, and builds the play button. onResume slides the button in and
 * selects boosters 5 and 6 on its own. Each toggle takes or returns one unit, writes the new count
 * at once and mirrors the choice into the shared Globals object. Tapping play sends the counts to
 * Play Games saved games on a background task before the level starts, and finishing without
 * playing gives the chosen boosters back.
 */
package com.torsalio.fruiteria;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;

public class level16_info_activity extends AppCompatActivity implements
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	public static final String TAG = "saved";
	private static final int RC_SELECT_SNAPSHOT = 9002;

	/**
	 * Each flag is set with OR, so repeated calls keep the bars hidden. It runs on every
	 * onResume.
	 */
	public void HideNavigationBar() {
	    int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
	    int newUiOptions = uiOptions;
	    // ORing in the sticky flag leaves the value unchanged only if that bit is already set. The
	    // result only picks which message is logged, and both branches go on to set the same
	    // flags.
	    boolean isImmersiveModeEnabled = ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
	    if(isImmersiveModeEnabled){
	        Log.i("saved", "Turning immersive mode mode off. ");
	
	    }else{
	        Log.i("saved", "Turning immersive mode mode on.");
	    }
	
	    // Navigation bar hiding:  Backwards compatible to ICS.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
	        newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
	    }
	
	    // Status bar hiding: Backwards compatible to Jellybean
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
	        newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
	    }
	
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
	        newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
	    }
	
	    // Writes the merged flags back in one call. Because they were ORed onto the current value,
	    // any flags set elsewhere stay set.
	    getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
	}
	
	/**
	 * Built in code in onCreate rather than taken from the layout, and moved by y-animations in
	 * onCreate's click handler and in onResume.
	 */
	Button play_button;
	RelativeLayout MyLayout;
	/**
	 * Assigned in onResume; onCreate uses its own final local of the same name so the inner
	 * classes can capture it.
	 */
	Resources r;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level1_info_activity);
        
        // Every count, the sound flags and levels_crossed are read from and written to this one
        // private preferences file, through this editor.
        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        editor = settings.edit();
		// Read once per creation, so a sound setting changed while this screen is open is not seen
		// by the touch and popup sounds until it is recreated.
		issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        
        MyLayout = (RelativeLayout) findViewById(R.id.activity_level1_info_activity);
        // Final so the Runnable and click listener below can capture it; it shadows the field r.
        final Resources r = getResources();
        
        // onCreate already runs on the UI thread, so runOnUiThread runs this Runnable at once,
        // before the booster code below. play_button is therefore set before onResume animates it.
        runOnUiThread(new Runnable(){
		    public void run(){
		    Log.d("UI thread", "I am the UI thread");
		    play_button = new Button(level16_info_activity.this);
		    	
		    // Converts 150 by 60 dp to pixels and truncates. At a density of 2.0 this gives 300 by
		    // 120 px.
		    int play_button_width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, r.getDisplayMetrics());
		    int play_button_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, r.getDisplayMetrics());
		    
		    RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width , play_button_height);
		    l.addRule(RelativeLayout.CENTER_HORIZONTAL);
		    play_button.setLayoutParams(l);
		    // Gives the code-built button a resource id so it can be found and referred to like a
		    // layout view.
		    play_button.setId(R.id.play_button);
		    
		    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) 
		    	play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play,null));
		    else
		    	play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play,null));

		    MyLayout.addView(play_button);
		    
		    // Starts the button at 750 dp; onResume slides it up to 500 dp.
		    int play_button_position_y =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 750, r.getDisplayMetrics());
		    play_button.setY(play_button_position_y);
		    // Turns off the system click sound, so only the players started in the touch listener
		    // are heard.
		    play_button.setSoundEffectsEnabled(false);
		    
			// sound mechanism
			play_button.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Only press and release are handled; move and cancel play nothing.
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN: {
						
						// The down event plays the player returned by
						// getButton_release_media_player, and the up event plays the one from
						// getButton_press_media_player.
						if (!issoundpaused) {
							Globals g = (Globals) getApplication();
							MediaPlayer button_release_media_player = g.getButton_release_media_player();
							button_release_media_player.start();
						}
						break;
					}
					case MotionEvent.ACTION_UP: {
						
						if (!issoundpaused) {
							Globals g = (Globals) getApplication();
							MediaPlayer button_press_media_player = g.getButton_press_media_player();
							button_press_media_player.start();
						}
						break;
					}
					}

					// Returning false leaves the event unconsumed, so the button still handles the
					// tap and the click listener below runs.
					return false;
				}
			});
		    
		    play_button.setOnClickListener(new View.OnClickListener() {
		    	@Override
		    	public void onClick(View v) {
		    		// Runs before the animation, so the snapshot holds the booster counts as they
		    		// are at the moment of the tap.
		    		savedGamesUpdate();
		    		// Blocks a second tap from starting another animation and a second level
		    		// launch while this one runs; onResume makes the button clickable again.
		    		v.setClickable(false);
		    		// Marks the level as started, so onPause does not refund the selected boosters
		    		// when this screen finishes.
		    		level_started = true;
		    		
		    		// The button drops to 650 dp with an anticipate curve. Its 1000 ms delay plus
		    		// 800 ms run mean the level starts about 1.8 s after the tap.
		    		float py2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 650, r.getDisplayMetrics());
		    		ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
		    		
		    		slideanim2.setDuration(800);
		    		slideanim2.setInterpolator(new AnticipateInterpolator());
		    		slideanim2.setStartDelay(1000);
		    		slideanim2.start();
		    		
		    		slideanim2.addListener(new Animator.AnimatorListener(){

						@Override
						public void onAnimationStart(Animator animation) {
							
						}

						@Override
						public void onAnimationEnd(Animator animation) {
							
							// Only the end callback acts. finishActivity(1) closes any activity
							// this one started for a result with request code 1, and then the
							// level is launched.
							Intent intent = new Intent(level16_info_activity.this, level16_activity.class);
					    	finishActivity(1);
					    	startActivity(intent);
							
						}

						@Override
						public void onAnimationCancel(Animator animation) {
							
						}

						@Override
						public void onAnimationRepeat(Animator animation) {
							
						}
		    			
		    		});
		    	}
		    });
		    
		}});
		
		// Read once here. It gates both the setup blocks below and each booster handler, whose
		// locked branch shows the question popup.
		levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
		Log.i("saved", "////////////////////**** levels crossed = " + Integer.toString(levels_crossed));
		
		Button booster1 = (Button) findViewById(R.id.booster1);
		booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
		
		// With no stored value the count starts at 2. The same default applies to all six
		// boosters.
		booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
		
		// Boosters 1 to 3 unlock once one level has been crossed. A locked booster keeps its
		// running _temp count at 0 and its count label untouched.
		if(levels_crossed >= 1){
			Log.i("saved", "////////////////////**** booster1_counts = " + Integer.toString(booster1_counts));
			// The running copy that toggles change; booster1_counts keeps the loaded value for the
			// purchase check and for getData.
			booster1_counts_temp = booster1_counts;
			
			g = (Globals) getApplication();
			// booster1_click is still false here, so this clears any selection left in Globals by
			// an earlier screen. The field g is assigned only in these unlock blocks, and the
			// handlers use it only on their unlocked branch.
			g.setBooster1(booster1_click);
			
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
				booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1,null));
			else
				booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1,null));
			booster1_count_view.setAlpha(1);
			
			// A 3 dp bottom padding is applied to the count label below, about 6 px at a density
			// of 2.0.
			int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
			
			booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
			// A count of 0 shows "+". After a toggle the label shows the number itself, so 0 then
			// shows as "0".
			if(booster1_counts > 0)
				booster1_count_view.setText(Integer.toString(booster1_counts));
			else
				booster1_count_view.setText("+");
			booster1_count_view.setGravity(Gravity.CENTER);
			booster1_count_view.setPadding(0, 0, 0, pad);
			booster1_count_view.setTypeface(Typeface.SERIF);
			booster1_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
		}
		
		Button booster2 = (Button) findViewById(R.id.booster2);
		booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
		
		booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
		
		if(levels_crossed >= 1){
			// Same rule as booster 1: the running count is copied only when unlocked.
			booster2_counts_temp = booster2_counts;
			
			g = (Globals) getApplication();
			// Clears booster 2's shared selection, since booster2_click is still false at this
			// point.
			g.setBooster2(booster2_click);
			
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
				booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2,null));
			else
				booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2,null));
			booster2_count_view.setAlpha(1);
			
			int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
			
			booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
			// Empty stock shows "+" so the label offers more rather than a zero.
			if(booster2_counts > 0)
				booster2_count_view.setText(Integer.toString(booster2_counts));
			else
				booster2_count_view.setText("+");
			booster2_count_view.setGravity(Gravity.CENTER);
			booster2_count_view.setPadding(0, 0, 0, pad);
			booster2_count_view.setTypeface(Typeface.SERIF);
			booster2_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
		}
		
		Button booster3 = (Button) findViewById(R.id.booster3);
		booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
		
		booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
		
		if(levels_crossed >= 1){
			// The running count starts from the stored one; booster 3's toggle moves it by one
			// either way.
			booster3_counts_temp = booster3_counts;
			
			g = (Globals) getApplication();
			// Resets booster 3 to unselected in Globals for this visit.
			g.setBooster3(booster3_click);
			
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
				booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3,null));
			else
				booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3,null));
			booster3_count_view.setAlpha(1);
			
			int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
			
			booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
			// Stored count 0 shows "+", any other value shows the number.
			if(booster3_counts > 0)
				booster3_count_view.setText(Integer.toString(booster3_counts));
			else
				booster3_count_view.setText("+");
			booster3_count_view.setGravity(Gravity.CENTER);
			booster3_count_view.setPadding(0, 0, 0, pad);
			booster3_count_view.setTypeface(Typeface.SERIF);
			booster3_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
		}
		
		Button booster4 = (Button) findViewById(R.id.booster4);
		booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
		
		booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
		
		// Boosters 4 to 6 need three levels crossed. With only one or two crossed, boosters 1 to 3
		// are usable but these stay locked.
		if(levels_crossed >= 3){
			booster4_counts_temp = booster4_counts;
			
			g = (Globals) getApplication();
			// Clears booster 4's shared selection on each creation of the screen.
			g.setBooster4(booster4_click);
			
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
				booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4,null));
			else
				booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4,null));
			booster4_count_view.setAlpha(1);
			
			int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
			
			booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
			// Same label rule as the others: "+" when empty, otherwise the count.
			if(booster4_counts > 0)
				booster4_count_view.setText(Integer.toString(booster4_counts));
			else
				booster4_count_view.setText("+");
			booster4_count_view.setGravity(Gravity.CENTER);
			booster4_count_view.setPadding(0, 0, 0, pad);
			booster4_count_view.setTypeface(Typeface.SERIF);
			booster4_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
		}
		
		Button booster5 = (Button) findViewById(R.id.booster5);
		booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
		
		booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
		
		if(levels_crossed >= 3){
			// Booster 5 is one of the two that onResume selects on its own when it has stock.
			booster5_counts_temp = booster5_counts;
			
			g = (Globals) getApplication();
			// Starts booster 5 unselected in Globals; onResume may select it right after.
			g.setBooster5(booster5_click);
			
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
				booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5,null));
			else
				booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5,null));
			booster5_count_view.setAlpha(1);
			
			int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
			
			booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
			if(booster5_counts > 0)
				booster5_count_view.setText(Integer.toString(booster5_counts));
			else
				booster5_count_view.setText("+");
			booster5_count_view.setGravity(Gravity.CENTER);
			booster5_count_view.setPadding(0, 0, 0, pad);
			booster5_count_view.setTypeface(Typeface.SERIF);
			booster5_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
		}
		
		Button booster6 = (Button) findViewById(R.id.booster6);
		booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
		
		booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
		
		if(levels_crossed >= 3){
			// Booster 6 is the other one onResume selects when it has stock.
			booster6_counts_temp = booster6_counts;
			
			g = (Globals) getApplication();
			// Starts booster 6 unselected in Globals; the onResume click may select it.
			g.setBooster6(booster6_click);
			
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
				booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6,null));
			else
				booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6,null));
			booster6_count_view.setAlpha(1);
			
			int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
			
			booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
			// "+" for an empty stock, the number otherwise.
			if(booster6_counts > 0)
				booster6_count_view.setText(Integer.toString(booster6_counts));
			else
				booster6_count_view.setText("+");
			booster6_count_view.setGravity(Gravity.CENTER);
			booster6_count_view.setPadding(0, 0, 0, pad);
			booster6_count_view.setTypeface(Typeface.SERIF);
			booster6_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
		}
		
		// A local that shadows the field g. The field stays null when levels_crossed is below 1,
		// since no unlock block ran.
		Globals g = (Globals) getApplication();
		// The client is shared through Globals rather than built here. savedGamesUpdate checks it
		// for null and for a live connection before use.
		mGoogleApiClient = g.getGoogleApiClient();
	    
    }

	/**
	 * Loaded once in onCreate from preferences. The unlock thresholds 1 and 3 are compared against
	 * it.
	 */
	int levels_crossed ;
	/**
	 * Running counts that the toggles change and write back. They stay 0 for locked boosters,
	 * which is what keeps onResume's clicks and getData's choice correct.
	 */
	int booster1_counts_temp ;
	int booster2_counts_temp ;
	int booster3_counts_temp ;
	int booster4_counts_temp ;
	int booster5_counts_temp ;
	int booster6_counts_temp ;
	
	/**
	 * True while the matching booster is selected on this screen. onPause reads these to undo
	 * selections.
	 */
	boolean booster1_click = false;
	boolean booster2_click = false;
	boolean booster3_click = false;
	boolean booster4_click = false;
	boolean booster5_click = false;
	boolean booster6_click = false;
	/**
	 * Set only by the play tap. It tells onPause whether finishing this screen should refund
	 * selections.
	 */
	boolean level_started = false;
	boolean question_booster_clicked = false;
	
	/**
	 * The count labels, shown with alpha 1 only for unlocked boosters and updated by each toggle.
	 */
	Button booster1_count_view ;
	Button booster2_count_view ;
	Button booster3_count_view ;
	Button booster4_count_view ;
	Button booster5_count_view ;
	Button booster6_count_view ;
	
	/**
	 * The counts as loaded in onCreate, never changed afterwards. The purchase popup is tied to
	 * these, not to the running copies.
	 */
	int booster1_counts ;
	int booster2_counts ;
	int booster3_counts ;
	int booster4_counts ;
	int booster5_counts ;
	int booster6_counts ;
	
	Globals g;
	
	/**
	 * At most one of each popup is open at a time: each show path dismisses the earlier one first,
	 * and the close handlers dismiss the one held here.
	 */
	PopupWindow question_popup;
	PopupWindow purchase_popup;
	PopupWindow internet_popup;
	@Override
	public void onConnected(Bundle bundle) {
		// Only logs; nothing on this screen waits for the connection.
		Log.d("saved", "onConnected");
	}

	@Override
	public void onConnectionSuspended(int i) {
		Log.d("saved", "onConnectionSuspended: " + i);
	}
	
	private ProgressDialog mProgressDialog;
	 
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		Log.d("saved", "onConnectionFailed");
		// A resolution already under way means this failure is ignored, so a second sign-in prompt
		// is not stacked on the first.
		if (mIsResolving) {
			Log.d("saved", "onConnectionFailed: already resolving");
			return;
		}
		else if (mSignInClicked || mAutoStartSignIn) {
			mSignInClicked = false;
			mAutoStartSignIn = false;
			
			Log.d("saved", "onConnectionFailed: begin resolution.");
			// The helper's return value is kept in mIsResolving, which is what makes the check
			// above skip later failures.
			mIsResolving = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient, connectionResult, RC_SIGN_IN, getString(R.string.signin_other_error));
		}
	}
	
	private GoogleApiClient mGoogleApiClient;
	private boolean mIsResolving = false;
	
	private boolean mSignInClicked = false;
	private boolean mAutoStartSignIn = true;
	
	/**
	 * Request code passed to the sign-in resolution, so its result can be told apart from other
	 * activity results.
	 */
	private static final int RC_SIGN_IN = 9001;
	
	SharedPreferences settings;
	SharedPreferences.Editor editor;
	
	private void savedGamesUpdate() {
		// With no client or no live connection the save is skipped outright. The counts are still
		// in preferences, since each toggle committed them.
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			 
			// Both values are built on the UI thread before the task starts. The background work
			// then uses these captured values, not fields that might change meanwhile.
			final String snapshotName = makeSnapshotName(APP_STATE_KEY);
			final byte[] data = getData();
			Log.d("saved", "/////////////////////// GETTING DATA in savedGamesUpdate");
		 
			AsyncTask<Void,Void,Boolean> updateTask = new AsyncTask<Void,Void,Boolean>() {
				@Override
				protected void onPreExecute() {
				}
		 
				@Override
				protected Boolean doInBackground(Void... params) {
			// The true flag creates the snapshot if it is missing. await() blocks until the result
			// arrives, which is why this runs in doInBackground and not on the UI thread.
			Snapshots.OpenSnapshotResult open = Games.Snapshots.
			open(mGoogleApiClient, snapshotName, true).await();
		 
			// On an open failure nothing is written and false is returned; onPostExecute ignores
			// the result.
			if (!open.getStatus().isSuccess()) {
			Log.d("saved", "Could not open Snapshot for update.");
			return false;
			}
		 
			// Change data but leave existing metadata
			Snapshot snapshot = open.getSnapshot();
			// The whole contents are replaced by the seven bytes from getData, not merged with
			// what was saved before.
			snapshot.getSnapshotContents().writeBytes(data);
			 
			// EMPTY_CHANGE commits the new bytes but leaves the snapshot's metadata as it was.
			Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();
			Log.d("saved", "C////////////////************ snapshot commited!");
			if (!commit.getStatus().isSuccess()) {
			Log.d("saved", "Failed to commit Snapshot.");
			return false;
			}
		 
			// No failures
			return true;
				}
		 
				@Override
				protected void onPostExecute(Boolean success) {
				}
			};
			// Runs the task once per play tap; with the button disabled after the tap, one launch
			// gives one upload.
			updateTask.execute();
			 
			} 
	}
	
	private static final int APP_STATE_KEY = 0;
	 
	/**
	 * Builds the snapshot name from the key, so key 0 gives "Snapshot-0".
	 */
	private String makeSnapshotName(int key) {
		return "Snapshot-" + String.valueOf(key);
	}
	
	private byte[] getData() {
		// levels_crossed is read fresh here and shadows the field; the conditions below use the
		// field through this.levels_crossed.
		SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
		int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
		// The seven bytes are the six running booster counts in order 1 to 6, then levels_crossed,
		// and whatever reads this snapshot must use the same order. Each int keeps only its low 8
		// bits, so a count above 127 comes back negative: 200 becomes -56. For example, counts
		// 2,1,2,0,2,2 with levels_crossed 5 give {2,1,2,0,2,2,5}. A locked booster, whose running
		// count stays 0, is saved with the count loaded in onCreate.
		byte[] data = new byte[] { (byte) (this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts), (byte) (this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts),(byte) (this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts), (byte) (this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts), (byte) (this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts), (byte) (this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts), (byte) levels_crossed};
		return data;
	}
    
    @Override
    protected void onPause() {
    	super.onPause();
    	// Leaving this screen without starting the level gives back the boosters chosen here.
    	if (isFinishing() && !level_started) {
    		// Clicking a selected booster runs its deselect path, which adds one back and commits
    		// it. Example: stored 1 after selecting goes back to 2.
    		if (booster1_click) findViewById(R.id.booster1).performClick();
    		if (booster2_click) findViewById(R.id.booster2).performClick();
    		if (booster3_click) findViewById(R.id.booster3).performClick();
    		if (booster4_click) findViewById(R.id.booster4).performClick();
    		if (booster5_click) findViewById(R.id.booster5).performClick();
    		if (booster6_click) findViewById(R.id.booster6).performClick();
    	}
    	
    	// The background music is paused on every pause, finishing or not, and onResume restarts
    	// it.
    	Globals g = (Globals) getApplication();
		MediaPlayer background_player = g.getForest_media_player();
		
		// Guarded against a missing player, so pausing does not fail when none has been set up.
		if(background_player != null)
			background_player.pause();
    }

    /**
     * Loaded once in onCreate. It silences the play button, popup and touch sounds on this screen.
     */
    boolean issoundpaused;
    
    @Override
    protected void onResume() {
        super.onResume();
        
        // Reapplied on each resume, since the system can show the bars again while the screen is
        // away.
        HideNavigationBar();
        
        // Read fresh on each resume, so a music setting changed on another screen takes effect
        // when returning here.
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
		
		if(!isbackgroundmusicpaused){
			Globals g = (Globals) getApplication();
			MediaPlayer background_player = g.getForest_media_player();
			// Seeking to 0 restarts the music from the start on every resume instead of carrying
			// on from where onPause stopped it.
			background_player.seekTo(0);
			background_player.start();
		}
        
        TextView tx = (TextView) findViewById(R.id.timelevel);
    	// The font is loaded from assets on each resume and applied to the three labels.
    	Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/myfont.ttf");
    	tx.setTypeface(custom_font);
    	
    	TextView tx3 = (TextView) findViewById(R.id.target);
    	// The target is a fixed string set in code, not read from preferences or resources.
    	tx3.setText("45,000");
    	tx3.setTypeface(custom_font);
    	
    	TextView tx4 = (TextView) findViewById(R.id.target_title);
    	tx4.setTypeface(custom_font);
        
        
        runOnUiThread(new Runnable(){
		    public void run(){
		    Log.d("UI thread", "I am the UI thread");
		    
		    r = getResources();
			
			// Slides the button from wherever it stands to 500 dp: from 750 dp on first show, or
			// from 650 dp after a play tap that returned here.
			float py2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 500, r.getDisplayMetrics());
			ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
			
			slideanim2.setDuration(800);
			slideanim2.setInterpolator(new OvershootInterpolator());
			slideanim2.setStartDelay(1000);
			slideanim2.start();
			// Undoes the setClickable(false) from the play tap, so a return to this screen can
			// start the level again.
			play_button.setClickable(true);
			
			ScaleAnimation play_button_scale_anim;
			
			// Shrinks width to 92% around the centre while height stays the same. Reverse mode
			// with infinite repeats makes an 800 ms in, 800 ms out pulse.
			play_button_scale_anim = new ScaleAnimation(1, (float)0.92, 1, 1, Animation.RELATIVE_TO_SELF, (float)0.5, Animation.RELATIVE_TO_SELF, (float)0.5);
			play_button_scale_anim.setDuration(800);
			play_button_scale_anim.setRepeatCount(Animation.INFINITE);
			play_button_scale_anim.setRepeatMode(Animation.REVERSE);
			play_button.setAnimation(play_button_scale_anim);
			
		}});
		
		// The _temp counts stay 0 for locked boosters, so these clicks only happen for unlocked
		// boosters 6 and 5 that still have stock. Each click runs the toggle: it selects the
		// booster and takes one from its stored count. A booster already selected is not clicked
		// again, so it stays selected.
		if(booster6_counts_temp > 0 && !booster6_click){
			Button click_button2 = (Button) findViewById(R.id.booster6);
			click_button2.performClick();
		}
		
		if(booster5_counts_temp > 0 && !booster5_click){
			Button click_button2 = (Button) findViewById(R.id.booster5);
			click_button2.performClick();
		}
    }
    
    /**
     * Tap handler for booster 1 with the View parameter a layout click handler takes. The locked
     * branch explains the lock and the unlocked branch toggles selection.
     */
    public void booster1_click(View v){
    	if(levels_crossed < 1){
    		
    		// Locked booster: a question popup is shown and no count or selection changes.
    		View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); 
    		if (question_popup != null) {
    			question_popup.dismiss();
    		}
    		question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); 

    		// The popup sits 50 dp below the screen centre.
    		int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

    		question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
    		
    		// With no pivot given, the scale runs from the view's top-left corner, so the popup
    		// grows from 0 to full size over 400 ms out of that corner.
    		ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
			scaleanimation.setDuration(400);
			scaleanimation.setInterpolator(new DecelerateInterpolator());
			
			popUpView.setAnimation(scaleanimation);
			popUpView.startAnimation(scaleanimation);
			
			scaleanimation.setAnimationListener(new AnimationListener(){

				@Override
				public void onAnimationStart(Animation animation) {
					
				}

				@Override
				public void onAnimationEnd(Animation animation) {

					// The popup sound plays when the grow animation ends, so it matches the moment
					// the popup is full size.
					if(!issoundpaused){
						Globals g = (Globals) getApplication();
						MediaPlayer media_player = g.getPopup_media_player();
						media_player.start();
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
			});
    	}
    	
		else{
			Button booster1 = (Button) findViewById(R.id.booster1);
			Button booster_tick = (Button) findViewById(R.id.booster1_tick);
			
			// Not yet selected: selecting needs at least one in stock, and with 0 the tap changes
			// nothing here.
			if(!booster1_click){
				if(booster1_counts_temp > 0){
					g.setBooster1(true);
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
						booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click,null));
					else
						booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click,null));
					booster1_click = true;
					// Takes one from stock and commits at once, so the stored count already leaves
					// out a selected booster. Example: stored 2 becomes 1 on select.
					booster1_counts_temp --;
					booster_tick.setAlpha(1);
					booster1_count_view.setText(Integer.toString(booster1_counts_temp));
					
					editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
					editor.commit();
				}
			}
			else if(booster1_click){
				// Deselecting returns the unit and commits it. Example: 1 goes back to 2, so a
				// select then deselect leaves the stored count unchanged.
				if(booster1_counts_temp > -1){
					g.setBooster1(false);
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
						booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1,null));
					else
						booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1,null));
					booster1_click = false;
					booster1_counts_temp ++;
					booster_tick.setAlpha(0);
					booster1_count_view.setText(Integer.toString(booster1_counts_temp));
					
					editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
					editor.commit();
				}
			}
			
			// Tested against the count loaded in onCreate. A booster that opened with 0 shows the
			// purchase popup on every tap, while one that ran down to 0 on this screen does not.
			if(booster1_counts == 0){
				
				// A new popup first dismisses the earlier one, and close_booster_purchase_popup
				// dismisses the one shown.
				View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); 
				if (purchase_popup != null) {
					purchase_popup.dismiss();
				}
				purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); 

				// A negative offset puts this popup 85 dp above the centre, unlike the question
				// popup below it.
				int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics());

				purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
				
				ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
				scaleanimation.setDuration(400);
				scaleanimation.setInterpolator(new DecelerateInterpolator());
				
				popUpView.setAnimation(scaleanimation);
				popUpView.startAnimation(scaleanimation);
				
				scaleanimation.setAnimationListener(new AnimationListener(){

					@Override
					public void onAnimationStart(Animation animation) {
						
					}

					@Override
					public void onAnimationEnd(Animation animation) {

						if(!issoundpaused){
							Globals g = (Globals) getApplication();
							MediaPlayer media_player = g.getPopup_media_player();
							media_player.start();
						}
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
				});
			}
		}
    }
    
    /**
     * Same structure as booster1_click, using booster 2's flag, running count, tick, label and
     * preference key.
     */
    public void booster2_click(View v){
    	// Locked while fewer than one level has been crossed.
    	if(levels_crossed < 1){
    		
    		View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); 
    		if (question_popup != null) {
    			question_popup.dismiss();
    		}
    		question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); 

    		int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

    		question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
    		
    		ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
			scaleanimation.setDuration(400);
			scaleanimation.setInterpolator(new DecelerateInterpolator());
			
			popUpView.setAnimation(scaleanimation);
			popUpView.startAnimation(scaleanimation);
			
			scaleanimation.setAnimationListener(new AnimationListener(){

				@Override
				public void onAnimationStart(Animation animation) {
					
				}

				@Override
				public void onAnimationEnd(Animation animation) {

					if(!issoundpaused){
						Globals g = (Globals) getApplication();
						MediaPlayer media_player = g.getPopup_media_player();
						media_player.start();
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
			});
    	}
    	
		else{
			Button booster2 = (Button) findViewById(R.id.booster2);
			Button booster_tick = (Button) findViewById(R.id.booster2_tick);
			
			if(!booster2_click){
				// With a running count of 0 the select is skipped, but the purchase check below
				// still runs.
				if(booster2_counts_temp > 0){
					g.setBooster2(true);
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
						booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click,null));
					else
						booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click,null));
					booster2_click = true;
					booster2_counts_temp --;
					booster_tick.setAlpha(1);
					booster2_count_view.setText(Integer.toString(booster2_counts_temp));
					
					// Committed on each toggle, so the stored count is right even if the process
					// ends before onPause.
					editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
					editor.commit();
				}
			}
			else if(booster2_click){
				if(booster2_counts_temp > -1){
					g.setBooster2(false);
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
						booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2,null));
					else
						booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2,null));
					booster2_click = false;
					booster2_counts_temp ++;
					booster_tick.setAlpha(0);
					booster2_count_view.setText(Integer.toString(booster2_counts_temp));
					
					editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
					editor.commit();
				}
			}
			
			// Uses booster2_counts from onCreate, not the running copy.
			if(booster2_counts == 0){
				
				View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); 
				if (purchase_popup != null) {
					purchase_popup.dismiss();
				}
				purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); 

				int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics());

				purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
				
				ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
				scaleanimation.setDuration(400);
				scaleanimation.setInterpolator(new DecelerateInterpolator());
				
				popUpView.setAnimation(scaleanimation);
				popUpView.startAnimation(scaleanimation);
				
				scaleanimation.setAnimationListener(new AnimationListener(){

					@Override
					public void onAnimationStart(Animation animation) {
						
					}

					@Override
					public void onAnimationEnd(Animation animation) {

						if(!issoundpaused){
							Globals g = (Globals) getApplication();
							MediaPlayer media_player = g.getPopup_media_player();
							media_player.start();
						}
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
				});
			}
		}
    }
    
    /**
     * Booster 3's toggle, parallel to boosters 1 and 2, unlocked from one level crossed.
     */
    public void booster3_click(View v){
    	if(levels_crossed < 1){
    		
    		View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); 
    		if (question_popup != null) {
    			question_popup.dismiss();
    		}
    		question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); 

    		int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

    		question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
    		
    		ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
			scaleanimation.setDuration(400);
			scaleanimation.setInterpolator(new DecelerateInterpolator());
			
			popUpView.setAnimation(scaleanimation);
			popUpView.startAnimation(scaleanimation);
			
			scaleanimation.setAnimationListener(new AnimationListener(){

				@Override
				public void onAnimationStart(Animation animation) {
					
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					
					if(!issoundpaused){
						Globals g = (Globals) getApplication();
						MediaPlayer media_player = g.getPopup_media_player();
						media_player.start();
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
			});
    	}
    	
		else{
			Button booster3 = (Button) findViewById(R.id.booster3);
			Button booster_tick = (Button) findViewById(R.id.booster3_tick);
			
			if(!booster3_click){
				// Selection needs stock. Example: running count 1 becomes 0, and a second tap then
				// deselects and brings it back to 1.
				if(booster3_counts_temp > 0){
					g.setBooster3(true);
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
						booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click,null));
					else
						booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click,null));
					booster3_click = true;
					booster3_counts_temp --;
					booster_tick.setAlpha(1);
					booster3_count_view.setText(Integer.toString(booster3_counts_temp));
					
					editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
					editor.commit();
				}
			}
			else if(booster3_click){
				if(booster3_counts_temp > -1){
					g.setBooster3(false);
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
						booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3,null));
					else
						booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3,null));
					booster3_click = false;
					booster3_counts_temp ++;
					booster_tick.setAlpha(0);
					booster3_count_view.setText(Integer.toString(booster3_counts_temp));
					
					editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
					editor.commit();
				}
			}
			
			// Opened with 0 in stock: the purchase popup follows the tap, whether or not anything
			// was selected.
			if(booster3_counts == 0){
				
				View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); 
				if (purchase_popup != null) {
					purchase_popup.dismiss();
				}
				purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); 

				int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics());

				purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
				
				ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
				scaleanimation.setDuration(400);
				scaleanimation.setInterpolator(new DecelerateInterpolator());
				
				popUpView.setAnimation(scaleanimation);
				popUpView.startAnimation(scaleanimation);
				
				scaleanimation.setAnimationListener(new AnimationListener(){

					@Override
					public void onAnimationStart(Animation animation) {
						
					}

					@Override
					public void onAnimationEnd(Animation animation) {

						if(!issoundpaused){
							Globals g = (Globals) getApplication();
							MediaPlayer media_player = g.getPopup_media_player();
							media_player.start();
						}
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
				});
			}
		}
    }
    
    /**
     * Booster 4's toggle. Unlike boosters 1 to 3 it needs three levels crossed.
     */
    public void booster4_click(View v){
    	// With one or two levels crossed this tap still only shows the question popup.
    	if(levels_crossed < 3){
    		
    		View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); 
    		if (question_popup != null) {
    			question_popup.dismiss();
    		}
    		question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); 

    		int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

    		question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
    		
    		ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
			scaleanimation.setDuration(400);
			scaleanimation.setInterpolator(new DecelerateInterpolator());
			
			popUpView.setAnimation(scaleanimation);
			popUpView.startAnimation(scaleanimation);
			
			scaleanimation.setAnimationListener(new AnimationListener(){

				@Override
				public void onAnimationStart(Animation animation) {
					
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					
					if(!issoundpaused){
						Globals g = (Globals) getApplication();
						MediaPlayer media_player = g.getPopup_media_player();
						media_player.start();
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
    			
    		});
    	}
	
		else{
			Button booster4 = (Button) findViewById(R.id.booster4);
			Button booster_tick = (Button) findViewById(R.id.booster4_tick);
			
			if(!booster4_click){
				// Stock above 0 lets the tap select; otherwise the selection and count stay as
				// they are.
				if(booster4_counts_temp > 0){
					g.setBooster4(true);
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
						booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click,null));
					else
						booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click,null));
					booster4_click = true;
					booster4_counts_temp --;
					booster_tick.setAlpha(1);
					booster4_count_view.setText(Integer.toString(booster4_counts_temp));
					
					editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
					editor.commit();
				}
			}
			else if(booster4_click){
				// Deselect path: the Globals flag is cleared and one is added back and committed.
				if(booster4_counts_temp > -1){
					g.setBooster4(false);
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
						booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4,null));
					else
						booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4,null));
					booster4_click = false;
					booster4_counts_temp ++;
					booster_tick.setAlpha(0);
					booster4_count_view.setText(Integer.toString(booster4_counts_temp));
					
					editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
					editor.commit();
				}
			}
			
			// The purchase popup is decided by the count loaded in onCreate.
			if(booster4_counts == 0){
				
				View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); 
				if (purchase_popup != null) {
					purchase_popup.dismiss();
				}
				purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); 

				int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics());

				purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
				
				ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
				scaleanimation.setDuration(400);
				scaleanimation.setInterpolator(new DecelerateInterpolator());
				
				popUpView.setAnimation(scaleanimation);
				popUpView.startAnimation(scaleanimation);
				
				scaleanimation.setAnimationListener(new AnimationListener(){

					@Override
					public void onAnimationStart(Animation animation) {
						
					}

					@Override
					public void onAnimationEnd(Animation animation) {

						if(!issoundpaused){
							Globals g = (Globals) getApplication();
							MediaPlayer media_player = g.getPopup_media_player();
							media_player.start();
						}
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
				});
			}
		}
    }
    
    /**
     * Booster 5's toggle, unlocked from three levels crossed. onResume may click it on its own.
     */
    public void booster5_click(View v){
    	if(levels_crossed < 3){
    		
    		View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); 
    		if (question_popup != null) {
    			question_popup.dismiss();
    		}
    		question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); 

    		int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

    		question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
    		
    		ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
			scaleanimation.setDuration(400);
			scaleanimation.setInterpolator(new DecelerateInterpolator());
			
			popUpView.setAnimation(scaleanimation);
			popUpView.startAnimation(scaleanimation);
			
			scaleanimation.setAnimationListener(new AnimationListener(){

				@Override
				public void onAnimationStart(Animation animation) {
					
				}

				@Override
				public void onAnimationEnd(Animation animation) {

					if(!issoundpaused){
						Globals g = (Globals) getApplication();
						MediaPlayer media_player = g.getPopup_media_player();
						media_player.start();
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
			});
    	}
    	
		else{
			Button booster5 = (Button) findViewById(R.id.booster5);
			Button booster_tick = (Button) findViewById(R.id.booster5_tick);
			
			if(!booster5_click){
				// When onResume clicks this, this is the path taken, selecting the booster and
				// storing one less.
				if(booster5_counts_temp > 0){
					g.setBooster5(true);
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
						booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click,null));
					else
						booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click,null));
					booster5_click = true;
					booster5_counts_temp --;
					booster_tick.setAlpha(1);
					booster5_count_view.setText(Integer.toString(booster5_counts_temp));
					
					editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
					editor.commit();
				}
			}
			else if(booster5_click){
				// A user tap on an auto-selected booster lands here and returns the unit.
				if(booster5_counts_temp > -1){
					g.setBooster5(false);
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
						booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5,null));
					else
						booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5,null));
					booster5_click = false;
					booster5_counts_temp ++;
					booster_tick.setAlpha(0);
					booster5_count_view.setText(Integer.toString(booster5_counts_temp));
					
					editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
					editor.commit();
				}
			}
			
			// Same purchase check as the other boosters, on the loaded count.
			if(booster5_counts == 0){
				
				View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); 
				if (purchase_popup != null) {
					purchase_popup.dismiss();
				}
				purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); 

				int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics());

				purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
				
				ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
				scaleanimation.setDuration(400);
				scaleanimation.setInterpolator(new DecelerateInterpolator());
				
				popUpView.setAnimation(scaleanimation);
				popUpView.startAnimation(scaleanimation);
				
				scaleanimation.setAnimationListener(new AnimationListener(){

					@Override
					public void onAnimationStart(Animation animation) {
						
					}

					@Override
					public void onAnimationEnd(Animation animation) {

						if(!issoundpaused){
							Globals g = (Globals) getApplication();
							MediaPlayer media_player = g.getPopup_media_player();
							media_player.start();
						}
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
				});
			}
		}
    }
    
    /**
     * Booster 6's toggle, unlocked from three levels crossed. onResume clicks it first, before
     * booster 5.
     */
    public void booster6_click(View v){
    	if(levels_crossed < 3){
    		
    		View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); 
    		if (question_popup != null) {
    			question_popup.dismiss();
    		}
    		question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); 

    		int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

    		question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
    		
    		ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
			scaleanimation.setDuration(400);
			scaleanimation.setInterpolator(new DecelerateInterpolator());
			
			popUpView.setAnimation(scaleanimation);
			popUpView.startAnimation(scaleanimation);
			
			scaleanimation.setAnimationListener(new AnimationListener(){

				@Override
				public void onAnimationStart(Animation animation) {
					
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					
					if(!issoundpaused){
						Globals g = (Globals) getApplication();
						MediaPlayer media_player = g.getPopup_media_player();
						media_player.start();
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
			});
    	}
    	
		else{
			Button booster6 = (Button) findViewById(R.id.booster6);
			Button booster_tick = (Button) findViewById(R.id.booster6_tick);
			
			if(!booster6_click){
				// Reached from onResume when stock is above 0, or from a user tap.
				if(booster6_counts_temp > 0){
					g.setBooster6(true);
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
						booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click,null));
					else
						booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click,null));
					booster6_click = true;
					booster6_counts_temp --;
					booster_tick.setAlpha(1);
					booster6_count_view.setText(Integer.toString(booster6_counts_temp));
					
					editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
					editor.commit();
				}
			}
			
			else if(booster6_click){
				// Deselect path, also taken by onPause's refund when the screen finishes without a
				// play tap.
				if(booster6_counts_temp > -1){
					g.setBooster6(false);
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
						booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6,null));
					else
						booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6,null));
					booster6_click = false;
					booster6_counts_temp ++;
					booster_tick.setAlpha(0);
					booster6_count_view.setText(Integer.toString(booster6_counts_temp));
					
					editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
					editor.commit();
				}
			}
			
			// Loaded count 0 opens the purchase popup on each tap of this booster.
			if(booster6_counts == 0){
				
				View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); 
				if (purchase_popup != null) {
					purchase_popup.dismiss();
				}
				purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); 

				int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics());

				purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
				
				ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
				scaleanimation.setDuration(400);
				scaleanimation.setInterpolator(new DecelerateInterpolator());
				
				popUpView.setAnimation(scaleanimation);
				popUpView.startAnimation(scaleanimation);
				
				scaleanimation.setAnimationListener(new AnimationListener(){

					@Override
					public void onAnimationStart(Animation animation) {
						
					}

					@Override
					public void onAnimationEnd(Animation animation) {

						if(!issoundpaused){
							Globals g = (Globals) getApplication();
							MediaPlayer media_player = g.getPopup_media_player();
							media_player.start();
						}
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
				});
			}
		}
    }
    
    /**
     * Dismisses the purchase popup last shown by a booster handler whose loaded count was 0.
     */
    public void close_booster_purchase_popup(View v){
		purchase_popup.dismiss();
    }
    
    /**
     * Only valid after a locked booster tap has created question_popup. A new one closes the
     * earlier first, so this dismisses the only one open.
     */
    public void close_question_popup(View v){
    	question_popup.dismiss();
    }
    
    /**
     * Checks for a network before leaving for the purchase screen. Offline, an internet popup is
     * shown instead and this screen stays.
     */
    public void go_to_in_app_purchase(View v){
    	boolean internet = isInternetAvailable();
    	
    	if(!internet){
    		
    		View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null); 
    		if (internet_popup != null) {
    			internet_popup.dismiss();
    		}
    		internet_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); 

    		Resources r = getResources();
    		// A 0 dp offset converts to 0, so the popup sits at the exact centre.
    		int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, r.getDisplayMetrics());

    		internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
    		
    		ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
			scaleanimation.setDuration(400);
			scaleanimation.setInterpolator(new DecelerateInterpolator());
			
			popUpView.setAnimation(scaleanimation);
			popUpView.startAnimation(scaleanimation);
			
			scaleanimation.setAnimationListener(new AnimationListener(){

				@Override
				public void onAnimationStart(Animation animation) {
					
				}

				@Override
				public void onAnimationEnd(Animation animation) {

					// Same sound rule as the other popups: it plays after the 400 ms grow unless
					// sound is paused.
					if(!issoundpaused){
						Globals g = (Globals) getApplication();
						MediaPlayer media_player = g.getPopup_media_player();
						media_player.start();
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
			});
    	}
    	
    	else{
    		// Online: finishActivity(1) closes any activity this one started with request code 1,
    		// and the purchase screen is started on top.
    		Intent intent = new Intent(level16_info_activity.this, in_app_purchase.class);
    		finishActivity(1);
    		startActivity(intent);
    	}
    }
    
    /**
     * No active network gives null and so false. A network still connecting counts as available.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = cm.getActiveNetworkInfo();
        return nInfo != null && nInfo.isConnectedOrConnecting();
    }
    
    /**
     * Dismisses the internet popup shown by the purchase or invite handler.
     */
    public void close_internet_popup(View v){
    	internet_popup.dismiss();
    }
    
    /**
     * Opens the star exchange screen straight away, with no network check, unlike the purchase and
     * invite handlers.
     */
    public void gotostarexchange(View v){
		Intent intent = new Intent(level16_info_activity.this, exchange_stars_activity.class);
    	finishActivity(1);
    	startActivity(intent);
    }
    
    /**
     * Same offline check and popup as go_to_in_app_purchase, but an online tap opens
     * firebase_app_invites.
     */
    public void goto_gamerequest_activity(View v){
    	boolean internet = isInternetAvailable();
    	
    	if(!internet){
    		
    		View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null); 
    		if (internet_popup != null) {
    			internet_popup.dismiss();
    		}
    		internet_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); 

    		Resources r = getResources();
    		int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, r.getDisplayMetrics());

    		internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
    		
    		ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
			scaleanimation.setDuration(400);
			scaleanimation.setInterpolator(new DecelerateInterpolator());
			
			popUpView.setAnimation(scaleanimation);
			popUpView.startAnimation(scaleanimation);
			
			scaleanimation.setAnimationListener(new AnimationListener(){

				@Override
				public void onAnimationStart(Animation animation) {
					
				}

				@Override
				public void onAnimationEnd(Animation animation) {

					if(!issoundpaused){
						Globals g = (Globals) getApplication();
						MediaPlayer media_player = g.getPopup_media_player();
						media_player.start();
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
			});
    	}
    	
    	else{
    		// Like the purchase handler, this leaves this screen in place beneath the new one.
    		Intent intent = new Intent(level16_info_activity.this, firebase_app_invites.class);
    		finishActivity(1);
    		startActivity(intent);
    	}
	}
    
	/**
	 * Only calls through to the superclass; this class adds no connect or disconnect step for the
	 * shared client here.
	 */
	@Override
	protected void onStart() {
	    super.onStart();
	 
	}
	 
	/**
	 * Only calls through to the superclass; music pausing and the booster refund happen in
	 * onPause.
	 */
	@Override
	protected void onStop() {
	    super.onStop();
	}

}
