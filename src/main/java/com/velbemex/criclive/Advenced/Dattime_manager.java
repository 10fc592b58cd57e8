/*
 * Application subclass whose onCreate installs an asset-backed ThreeTen zone rules initializer,
 * guarded by the shared ZoneRulesState flag.
 */
package com.velbemex.criclive.Advenced;

import gameKillerApp.BaseApplication;

import timezone.AssetZoneRulesInitializer;
import timezone.ZoneRulesState;

import org.threeten.bp.zone.ZoneRulesInitializer;

public class Dattime_manager extends BaseApplication {

    public Dattime_manager() {
        super(0);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // getAndSet flips the flag and returns its old value, so only the first caller installs
        // the initializer.
        if (!ZoneRulesState.initialized.getAndSet(true))
            ZoneRulesInitializer.setInitializer(new AssetZoneRulesInitializer(this));
        }
    }
