/*
 * An AppCompatActivity subclass whose body adds nothing.
 */
package com.ixvevan.mobilesmartech.lyrics;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
