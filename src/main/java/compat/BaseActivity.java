package compat;

/**
 * Base of the app's screens: an AppCompatActivity (see CompatActivity).
 */
public class BaseActivity extends CompatActivity {
}
