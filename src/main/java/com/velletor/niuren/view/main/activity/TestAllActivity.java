/*
 * A plain Activity, outside the app's base class, that only displays the test layout.
 */
package com.velletor.niuren.view.main.activity;

import android.app.Activity;
import android.os.Bundle;

import com.velletor.niuren.R;

public class TestAllActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_all);
    }
}
