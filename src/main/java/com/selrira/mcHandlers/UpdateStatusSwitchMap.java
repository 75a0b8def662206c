/*
 * Lookup array sized to StatusType's constant count that gives UPDATE_AVAILABLE 1 and
 * UPDATE_NECESSARY 2; every other status, OK included, maps to 0.
 */
package com.selrira.mcHandlers;

import com.selrira.wrapper.events.StatusType;

public abstract class UpdateStatusSwitchMap {
   // Maps StatusType ordinals to switch branch indices
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] is = new int[StatusType.values().length];
      try {
         is[StatusType.UPDATE_AVAILABLE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.UPDATE_NECESSARY.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = is;
   }
}
