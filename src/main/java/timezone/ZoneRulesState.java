/*
 * Holds one shared static flag, initialized, which starts false.
 */
package timezone;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ZoneRulesState {
   public static final AtomicBoolean initialized = new AtomicBoolean();
}
