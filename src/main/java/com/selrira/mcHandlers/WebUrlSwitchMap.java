/*
 * Lookup array sized to PropertySetReason's constant count, with WEB_LOGOUT_URL as 1 and
 * WEB_PORTAL_URL as 2. Every other reason, and any constant missing at run time, maps to 0.
 */
package com.selrira.mcHandlers;

import com.selrira.enums.PropertySetReason;

public abstract class WebUrlSwitchMap {
   // Maps PropertySetReason ordinals to switch branch indices
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] is = new int[PropertySetReason.values().length];
      try {
         is[PropertySetReason.WEB_LOGOUT_URL.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         is[PropertySetReason.WEB_PORTAL_URL.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = is;
   }
}
