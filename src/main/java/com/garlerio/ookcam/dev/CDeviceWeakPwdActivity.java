/*
 * Shows a device list in which tapping any row opens CDeviceWeakPwdSettingActivity with the same
 * fixed extras. Both the back image and the confirm layout close this screen with RESULT_OK and an
 * empty result Intent.
 */
package com.garlerio.ookcam.dev;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

public class CDeviceWeakPwdActivity extends Activity implements View.OnClickListener{
    private Context context;
    private RelativeLayout confirmLayout;
    private ImageView backButton ;
    private ListView deviceList;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558500);
        // The anonymous item listener below uses this reference to start the next screen and casts
        // it back to Activity to set the transition.
        context = this;
        readIntent();
        initViews();
    }
    
    private void readIntent(){
        getIntent();
    }

    private void initViews() {
        // The views must be found before the listeners are attached below, or those calls
        // dereference null.
        confirmLayout = (RelativeLayout) findViewById(2131365802);
        backButton = (ImageView) findViewById(2131364138);
        deviceList = (ListView) findViewById(2131365038);
        backButton.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);
        deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                    // The row position and id are not used, so every row launches the settings
                    // screen with identical extras.
                    Intent intent = new Intent(context, CDeviceWeakPwdSettingActivity.class);
                    intent.putExtra("camera_pwd", "a");
                    intent.putExtra("cameraid", "a");
                    intent.putExtra("camera_name", "a");
                    // Parsing "1" yields int 1, stored as an int extra. The settings screen reads
                    // it with getIntExtra, which returns its default for a String extra.
                    intent.putExtra("pppp_status", Integer.parseInt("1"));
                    context.startActivity(intent);
                    ((Activity)context).overridePendingTransition(2130772059, 2130772074);
            }
        });
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // The back image and the confirm layout take the same path: RESULT_OK with an empty
        // Intent, then finish.
        case 2131364138:
            setResult(RESULT_OK, new Intent());
            finish();
            break;
        case 2131365802:
            setResult(RESULT_OK, new Intent());
            finish();
            break;
        default:
            break;
        }
    }
}
