/*
 * Supplies ThreeTenBP's time-zone rules from the app's assets: initializeProviders opens the
 * bundled TZDB.dat through the context's getAssets, builds a TzdbZoneRulesProvider from the stream
 * and registers that provider.
 */
package timezone;

import com.velbemex.criclive.Advenced.Dattime_manager;

import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

public final class AssetZoneRulesInitializer extends ZoneRulesInitializer {
   public final Dattime_manager context;
   public final String zoneDataPath;

   public AssetZoneRulesInitializer(Dattime_manager context) {
      this.context = context;
      this.zoneDataPath = "org/threeten/bp/TZDB.dat";
   }

   @Override
   public final void initializeProviders() {
      String path = this.zoneDataPath;
      InputStream stream = null;
      TzdbZoneRulesProvider provider;
      try {
         stream = this.context.getAssets().open(path);
         provider = new TzdbZoneRulesProvider(stream);
      } catch (IOException e) {
         // A missing or unreadable file is rethrown unchecked, so initialization fails instead of
         // continuing without zone rules.
         throw new IllegalStateException(path + " missing from assets", e);
      } finally {
         // The stream can be closed before registering because the provider reads it fully in its
         // constructor.
         if (stream != null) {
            try {
               stream.close();
            } catch (IOException e) {
               // closing failures are ignored
            }
         }
      }
      ZoneRulesProvider.registerProvider(provider);
   }
}
