package com.smart.wise;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the privacy policy from the app's assets. */
public class PrivacyMainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_main);
        setTitle("Privacy Policy");
        WebView webView = findViewById(R.id.privacyWebView);
        webView.loadUrl("file:///android_asset/privacy.html");
    }
}
