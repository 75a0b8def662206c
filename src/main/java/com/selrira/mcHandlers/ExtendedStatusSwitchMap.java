/*
 * Lookup array, sized to StatusType's constant count, that gives eleven status types the numbers 1
 * to 11; unlisted ordinals stay 0. Unlike GeneralStatusSwitchMap, it includes UPDATE_NECESSARY as
 * 3, so UNKNOWN_CERTIFICATE is 4 here but 3 there.
 */
package com.selrira.mcHandlers;

import com.selrira.wrapper.events.StatusType;

public abstract class ExtendedStatusSwitchMap {
   // Maps StatusType ordinals to switch branch indices
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] is = new int[StatusType.values().length];
      // Each assignment sits in its own try, so a constant absent from StatusType at run time only
      // leaves its slot at 0 instead of stopping class loading.
      try {
         is[StatusType.OK.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.UPDATE_AVAILABLE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.UPDATE_NECESSARY.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.UNKNOWN_CERTIFICATE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.INVALID_PIN.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.WRONG_CREDENTIALS.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.TEMPORARY_LOCKED.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.NOT_REACHABLE.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.INVALID_STATE.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.INVALID_PARAMETER.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.FAILED.ordinal()] = 11;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = is;
   }
}
