package contract;

import android.content.Intent;

/**
 * Turns the raw result an activity returned into the value its caller expects.
 */
public interface ResultContract {
    Object parseResult(int resultCode, Intent data);
}
