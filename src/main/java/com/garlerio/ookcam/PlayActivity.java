package com.garlerio.ookcam;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.garlerio.ookcam.fragment.PlayFragment;

public class PlayActivity extends AppCompatActivity {

    FrameLayout container;
    private int score;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);

        //restore
        if(savedInstanceState!=null){
            // The score comes back from the key written in onSaveInstanceState, and defaults to 0.
            score = savedInstanceState.getInt("state_score", 0);
        }

        Window window = getWindow();
        int flag = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
        window.addFlags(flag);
        window.setStatusBarColor(Color.parseColor("#46BCD5"));

        container = new FrameLayout(this);
        // The fragment below is added by this same id, so the two values must match.
        container.setId(1);
        // This replaces the activity_play layout set above with the bare container.
        setContentView(container);

        if(getSupportFragmentManager().getFragments().isEmpty()){
            PlayFragment fragment = new PlayFragment();
            // commitAllowingStateLoss does not throw if the state was already saved. A new fragment is
            // added only when the manager holds none; after recreation a restored one is kept.
            getSupportFragmentManager().beginTransaction().add(1, fragment).commitAllowingStateLoss();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //save
        outState.putInt("state_score", score);
    }
}
