/*
 * Shows the activity_major_dams layout with its toolbar set as the action bar; it loads no data
 * and has no listeners of its own.
 */
package com.garsavo.apps.andhradams;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class MajorDamsActivity extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_major_dams);
        Toolbar toolbar = findViewById(R.id.toolbar_tabview);
        setSupportActionBar(toolbar);
    }
}
