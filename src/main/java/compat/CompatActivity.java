package compat;

import androidx.appcompat.app.AppCompatActivity;

/**
 * AppCompatActivity under the name the adapters use for their host screen; every BaseActivity is
 * one.
 */
public class CompatActivity extends AppCompatActivity {
}
