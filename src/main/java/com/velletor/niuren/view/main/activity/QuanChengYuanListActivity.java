/*
 * Shows the activity_quan_cheng_yuan_list layout and nothing else; it binds no views, loads no
 * data and handles no input.
 */
package com.velletor.niuren.view.main.activity;

import android.app.Activity;
import android.os.Bundle;

import com.velletor.niuren.R;

public class QuanChengYuanListActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quan_cheng_yuan_list);
    }
}
