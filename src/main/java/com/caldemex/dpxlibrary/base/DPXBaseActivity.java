package com.caldemex.dpxlibrary.base;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 基础Activity
 */
public class DPXBaseActivity extends RxAppCompatActivity {
}
