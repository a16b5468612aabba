/*
 * Shows tap instructions in a custom font, and a tap anywhere on the screen starts
 * level1_activity. onCreate only sets the layout. onResume hides the system bars, applies the font
 * and attaches the tap handler, so every return to the screen repeats these steps.
 */
package com.torsalio.fruiteria;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public class play_instruction_activity extends AppCompatActivity
{
    public static final String TAG = "level1_groupActivity";


    /**
     * Same as in play_again_activity: OR sets each flag, so a call made while the flags are set
     * keeps them.
     */
    public void HideNavigationBar()
    {
        final View decorView = getWindow().getDecorView();
        int uiOptions = decorView.getSystemUiVisibility();

        // Bit test: the OR leaves uiOptions unchanged only when the sticky flag is already set.
        boolean isImmersiveModeEnabled = ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if(isImmersiveModeEnabled)
        {
            Log.i(TAG, "Turning immersive mode mode off. ");
        }
        else
        {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
        {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_instruction_activity);
    }

    protected void onResume()
    {
        super.onResume();
        HideNavigationBar();
        TextView tx = (TextView)findViewById(R.id.tap_instructions);
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        tx.setTypeface(custom_font);

        // setOnClickListener makes the view clickable again, so the disable inside onClick lasts
        // only until the next resume.
        View entire_view = findViewById(R.id.entire_view);

        entire_view.setOnClickListener( new View.OnClickListener()
        {
                    public void onClick(View v)
                    {
                        // Disabling the view before launching means a second tap cannot start
                        // level1_activity twice. finishActivity(1) finishes an activity started
                        // for a result with request code 1, if one exists.
                        v.setClickable(false);
                        Intent intent = new Intent(play_instruction_activity.this, level1_activity.class);
                        finishActivity(1);
                        startActivity(intent);
                    }
        });
    }
}
