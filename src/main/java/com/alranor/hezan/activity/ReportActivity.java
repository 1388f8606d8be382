/*
 * Declares no members; it relies on BaseActivity for its dialog helpers.
 */
package com.alranor.hezan.activity;

import com.hfd.common.base.BaseActivity;

public class ReportActivity extends BaseActivity {
}
