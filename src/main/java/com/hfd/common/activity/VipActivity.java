/*
 * Declares no members; it uses BaseActivity unchanged.
 */
package com.hfd.common.activity;

import com.hfd.common.base.BaseActivity;

public class VipActivity extends BaseActivity {
}
