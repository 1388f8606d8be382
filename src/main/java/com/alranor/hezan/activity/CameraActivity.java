/*
 * Declares no members of its own; everything comes from BaseActivity.
 */
package com.alranor.hezan.activity;

import com.hfd.common.base.BaseActivity;

public class CameraActivity extends BaseActivity {
}
