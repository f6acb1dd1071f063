/*
 * Shows a privacy page by loading a bundled HTML asset into the layout's WebView when the activity
 * is created.
 */
package com.seltano.sound.machine.gun.widget;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class PrivacyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy);

        // Show privacy in WebView
        WebView simpleWebView = findViewById(R.id.simpleWebView);
        simpleWebView.loadUrl("file:///android_asset/privacy.html");
    }
}
