/*
 * Sets up a traffic usage screen: onCreate sets the layout, keeps the application context, then
 * calls loadData before initViews, so the four flow fields, which all start at 0, are filled
 * before any view reads them.
 */
package com.garlerio.ookcam.my;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class LorbevexFlowCountActivity extends Activity implements View.OnClickListener {

    private Context context;
    private float totalFlow = 0.0f;
    private float usedFlow = 0.0f;
    private float remainFlow = 0.0f;
    private float flowLimit = 0.0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131559321);
        context = getApplicationContext();
        loadData();
        initViews();
    }

    private void loadData() {

    }

    private void initViews() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            default:
                break;
        }
    }
}
