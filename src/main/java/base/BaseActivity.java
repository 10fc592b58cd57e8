package base;

import compat.CompatActivity;

/**
 * Base of the app's screens under the name the stats, news and upcoming screens import: an
 * AppCompatActivity (see CompatActivity).
 */
public class BaseActivity extends CompatActivity {
}
