/*
 * Keeps process-wide game state in an Application subclass: MediaPlayer references for music and
 * effects, a Vibrator, a GoogleApiClient, and the player's score, star count, current level and
 * six booster flags. Each value sits in a plain field behind a getter/setter pair, and nothing
 * here creates, starts or releases any object, so a getter returns null, 0 or false until other
 * code has called the matching setter. When registered as the application class, Android makes one
 * instance per process, so values set through it are seen by every component that reaches it and
 * last until the process ends.
 */
package com.torsalio.fruiteria;

import android.app.Application;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.google.android.gms.common.api.GoogleApiClient;

public class Globals extends Application {
	/**
	 * Backing field for getCurrentscore and setCurrentscore, declared apart from the other score
	 * fields; it starts at 0.
	 */
	private int score;
	private MediaPlayer glitter;
	private MediaPlayer slider_media_player;
	private MediaPlayer map_media_player;
	private MediaPlayer button_press;
	private MediaPlayer button_release;
	private MediaPlayer forest_media_player;
	private MediaPlayer game_media_player;
	private MediaPlayer failed_level_media_player;
	private MediaPlayer magic_wand_media_player;
	private MediaPlayer intermediate_background;
	private MediaPlayer fruit_in_basket;
	private MediaPlayer success_level_media_player;
	private MediaPlayer popup;
	/**
	 * Holds whatever client a caller hands in; this class neither builds nor connects it.
	 */
	private GoogleApiClient mGoogleApiClient;
	public GoogleApiClient getGoogleApiClient() {
		return mGoogleApiClient;
	}
	public void setGoogleApiClient(GoogleApiClient gac) {
	mGoogleApiClient=gac;
	}
	
	/**
	 * Package-private, unlike the other fields, so code in this package can read or replace it
	 * without the accessors.
	 */
	Vibrator v;

	public Vibrator getVibrator() {
		return v;
	}
			    
	public void setVibrator(Vibrator  vibrator) {
		v=vibrator;
		
	}
	/**
	 * Each media setter below just swaps the reference and leaves the old player untouched, so
	 * stopping or releasing a replaced player stays with the caller.
	 */
	public MediaPlayer getForest_media_player() {
		return forest_media_player;
	}
			    
	public void setForest_media_player(MediaPlayer forest_media_player) {
		this.forest_media_player = forest_media_player;
		
	}
	public MediaPlayer getMap_media_player() {
		return map_media_player;
	}
			    
	public void setMap_media_player(MediaPlayer m) {
		this.map_media_player = m;
		
	}
	public MediaPlayer getGame_media_player() {
		return game_media_player;
	}
			    
	public void setGame_media_player(MediaPlayer game_media_player) {
		this.game_media_player = game_media_player;
		
	}
	public MediaPlayer getFailed_level_media_player() {
		return failed_level_media_player;
	}
			    
	public void setFailed_level_media_player(MediaPlayer failed_level_media_player) {
		this.failed_level_media_player = failed_level_media_player;
		
	 }
	public MediaPlayer getMagic_wand_media_player() {
		return magic_wand_media_player;
	}
			    
	public void setMagic_wand_media_player(MediaPlayer magic_wand_media_player) {
		this.magic_wand_media_player=magic_wand_media_player;
		
	}
	public MediaPlayer getSlider_media_player() {
		return slider_media_player;
	}
			    
	public void setSlider_media_player(MediaPlayer slider_media_player) {
		this.slider_media_player=slider_media_player;
		
	}
	
	/**
	 * The accessor names here carry a _media_player suffix, but the value lives in the shorter
	 * field fruit_in_basket; glitter, button_press, popup and button_release follow the same
	 * pattern.
	 */
	public MediaPlayer getFruit_in_basket_media_player() {
		return fruit_in_basket;
	}
			    
	public void setFruit_in_basket_media_player(MediaPlayer fruit_in_basket_media_player) {
		this.fruit_in_basket=fruit_in_basket_media_player;
		
	}
	
	public MediaPlayer getGlitter_media_player() {
		return glitter;
	}
			    
	public void setGlitter_media_player(MediaPlayer glitter_media_player) {
		this.glitter=glitter_media_player;
		
	}
	public MediaPlayer getSuccess_level_media_player() {
		return success_level_media_player;
	}
			    
	public void setSuccess_level_media_player(MediaPlayer success_media_player) {
		this.success_level_media_player=success_media_player;
		
	}
	public MediaPlayer getButton_press_media_player() {
		return button_press;
	}
			    
	public void setButton_press_media_player(MediaPlayer button_press) {
		this.button_press=button_press;
		
	}
	public MediaPlayer getPopup_media_player() {
		return popup;
	}
			    
	public void setPopup_media_player(MediaPlayer p) {
		this.popup=p;
		
	}
	public MediaPlayer getButton_release_media_player() {
		return button_release;
	}
			    
	public void setButton_release_media_player(MediaPlayer p) {
		this.button_release=p;
		
	}
	/**
	 * This setter sits above its getter, unlike the other pairs; the order has no effect on
	 * behaviour.
	 */
	public void setIntermediate_background_media_player(MediaPlayer p) {
		this.intermediate_background=p;
		
	}
	
	public MediaPlayer getIntermediate_background_media_player() {
		return intermediate_background;
	}
	// /// score
	
			    private int score_stars;
			    /**
			     * Starts at 0 and is never range-checked, so any int a caller sets is returned as
			     * is.
			     */
			    private int current_level;
				 /**
				  * All six booster flags start false and change only through their own setters.
				  */
				 private boolean booster1;
				 private boolean booster2;
				 private boolean booster3;
				 private boolean booster4;
				 private boolean booster5;
				 private boolean booster6;
			

			    public int getCurrentscore() {
			        return score;
			    }

			    /**
			     * Stores any int unchanged, negatives included; no clamping or accumulation
			     * happens here, so adding points means reading, summing and setting back.
			     */
			    public void setCurrentscore(int  s) {
			        score=s;
			    }
			    public int getScore_stars() {
			        return score_stars;
			    }

			    /**
			     * No bound is enforced, so keeping stars in whatever range the game expects is up
			     * to the caller.
			     */
			    public void setScore_stars(int  s) {
			        score_stars=s;
			    }
			    public int getCurrentlevel() {
			        return current_level;
			    }

			    public void setCurrentlevel(int  t) {
			    	current_level=t;
			    }
			    
			    /**
			     * Each booster pair reads or writes only its own flag; setting one leaves the
			     * other five as they were.
			     */
			    public void setBooster1(boolean a) {
			    	booster1=a;
			    }
			    public boolean getBooster1() {
			        return booster1;
			    }
			    public void setBooster2(boolean a) {
			    	booster2=a;
			    }
			    public boolean getBooster2() {
			        return booster2;
			    }
			    public void setBooster3(boolean a) {
			    	booster3=a;
			    }
			    public boolean getBooster3() {
			        return booster3;
			    }
			    public void setBooster4(boolean a) {
			    	booster4=a;
			    }
			    public boolean getBooster4() {
			        return booster4;
			    }
			    
			    public void setBooster5(boolean a) {
			    	booster5=a;
			    }
			    public boolean getBooster5() {
			        return booster5;
			    }
			    public void setBooster6(boolean a) {
			    	booster6=a;
			    }
			    public boolean getBooster6() {
			        return booster6;
			    }
			    

			 
			}
