/*
 * Lookup array sized to StatusType's constant count that numbers ten status types 1 to 10, in the
 * order OK, UPDATE_AVAILABLE, UNKNOWN_CERTIFICATE and onward. UPDATE_NECESSARY is absent, so like
 * any unlisted type its ordinal maps to 0.
 */
package com.selrira.mcHandlers;

import com.selrira.wrapper.events.StatusType;

public abstract class GeneralStatusSwitchMap {
   // Maps StatusType ordinals to switch branch indices
   public static final int[] $EnumSwitchMapping$0;

   static {
      // Sizing by values().length keeps every ordinal in range as an index.
      int[] is = new int[StatusType.values().length];
      // A NoSuchFieldError from a missing constant is caught, so only that slot stays 0.
      try {
         is[StatusType.OK.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.UPDATE_AVAILABLE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.UNKNOWN_CERTIFICATE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.INVALID_PIN.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.WRONG_CREDENTIALS.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.TEMPORARY_LOCKED.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.NOT_REACHABLE.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.INVALID_STATE.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.INVALID_PARAMETER.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.FAILED.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = is;
   }
}
