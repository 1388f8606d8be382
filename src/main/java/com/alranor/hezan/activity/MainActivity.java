/*
 * Puts HomeFragment into the whole content area of a BaseActivity when the activity is freshly
 * created.
 */
package com.alranor.hezan.activity;

import android.os.Bundle;

import com.alranor.hezan.fragment.HomeFragment;
import com.hfd.common.base.BaseActivity;

public class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored state already holds the fragment the manager recreated, so adding again would
        // stack a second HomeFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commit();
        }
    }
}
