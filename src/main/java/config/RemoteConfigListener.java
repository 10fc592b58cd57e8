package config;

import android.content.DialogInterface;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import app.click.ActionClickListener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.velbemex.criclive.MainActivity;

/**
 * Completes the main screen's remote-config fetch (kind 18). When the fetched "version_code" is
 * above the installed one, an update prompt opens whose button leads to the store
 * (ActionClickListener 0) and leaves the prompt open; otherwise nothing happens.
 */
public final class RemoteConfigListener implements OnCompleteListener<Boolean> {
    public final MainActivity activity;
    public final int kind;

    public RemoteConfigListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onComplete(@NonNull Task<Boolean> task) {
        switch (this.kind) {
            case 18:
                MainActivity mainActivity = this.activity;
                if (!task.isSuccessful()) {
                    Log.d("myApp", "Remote config fetch failed");
                    return;
                }
                long latestVersion = mainActivity.remoteConfig.getLong("version_code");
                if (latestVersion > mainActivity.getVersionCode()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                    builder.setTitle("Update available");
                    builder.setMessage("A new version of the app is available. Please update to continue.");
                    builder.setPositiveButton("UPDATE", null);
                    AlertDialog dialog = builder.create();
                    dialog.setCancelable(false);
                    dialog.show();
                    // Set after show(), when the button exists, so that a tap does not dismiss.
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                            .setOnClickListener(new ActionClickListener(mainActivity, 0));
                }
                return;
        }
    }
}
