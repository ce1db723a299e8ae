/*
 * Shows a screen with one button that finishes it, and logs memory data from /proc/meminfo when
 * the screen is created. logMemoryInfo reads only the first line, splits it on whitespace, logs
 * each token, and then logs the second token as kilobytes and also divided by 1000 and by 1000
 * again. The other lifecycle and key overrides just call their superclass; onConfigurationChanged
 * switches on orientation without acting on either case.
 */
package com.garlerio.ookcam.dev;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.garlerio.ookcam.my.LogUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class GoogleTestActivity extends Activity {
    Button backButton;
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        switch (newConfig.orientation) {
        case Configuration.ORIENTATION_LANDSCAPE:
            break;
        case Configuration.ORIENTATION_PORTRAIT:
            break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558509);
        
        // Runs before the button is wired, so the log appears even if the layout lookup fails
        // later.
        logMemoryInfo();
        backButton = (Button) findViewById(2131362627);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void logMemoryInfo() {
        BufferedReader localBufferedReader = null;
        String memTotalLine = "";
        try {
            FileReader localFileReader = new FileReader("/proc/meminfo");
            // 8192 is the reader's buffer size in characters.
            localBufferedReader = new BufferedReader(localFileReader, 8192);
            // Only the first line of /proc/meminfo is read; on Linux it is normally the MemTotal
            // entry in kB.
            memTotalLine = localBufferedReader.readLine();// meminfo
            LogUtils.logTagged("memory", "getTotalMemory---str2="+memTotalLine);
            // Splitting on runs of whitespace makes, for example, "MemTotal:   3809284 kB" give
            // ["MemTotal:", "3809284", "kB"], so index 1 holds the number.
            String[] arrayOfString = memTotalLine.split("\\s+");
            int num=arrayOfString.length;
            for (int i = 0; i < num; ++i) {
                LogUtils.logTagged("memory", "getTotalMemory---num="+arrayOfString[i]);
            }
            //打印内存大小（KB）
            LogUtils.logTagged("memory", "getTotalMemory---KB---arrayOfString[1]="+Integer.valueOf(arrayOfString[1]).intValue());
            //打印内存大小（MB）
            double length=Integer.valueOf(arrayOfString[1]).intValue()/1000.0;
            // Uses decimal steps: 3809284 / 1000.0 = 3809.284, and the next line logs 3809.284 /
            // 1000.0 = 3.809284.
            LogUtils.logTagged("memory", "getTotalMemory---MB---length="+length+"");
            //打印内存大小（GB）
            LogUtils.logTagged("memory", "getTotalMemory---GB---length="+length/1000.0+"");
        } catch (IOException e) {
        }
        // Formats a fixed 0 bytes, so this line does not depend on the value read from
        // /proc/meminfo.
        String size=Formatter.formatFileSize(getBaseContext(), 0L);
        LogUtils.logTagged("memory", "getTotalMemory---size="+size);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
