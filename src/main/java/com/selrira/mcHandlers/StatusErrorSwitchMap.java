/*
 * Lookup array sized to StatusType's constant count, numbering INVALID_PIN 1, INVALID_STATE 2,
 * FAILED 3 and NOT_REACHABLE 4. OK and every other unlisted type stay 0, as does any constant
 * missing at run time.
 */
package com.selrira.mcHandlers;

import com.selrira.wrapper.events.StatusType;

public abstract class StatusErrorSwitchMap {
   // Maps StatusType ordinals to switch branch indices
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] is = new int[StatusType.values().length];
      try {
         is[StatusType.INVALID_PIN.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.INVALID_STATE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.FAILED.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.NOT_REACHABLE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = is;
   }
}
