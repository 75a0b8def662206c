/*
 * Lookup array sized to PropertySetReason's constant count that numbers ten reasons 1 to 10,
 * starting with PUSH_TOKEN and ending with the two web URL reasons. Its numbering differs from
 * DevicePropertySwitchMap: MODEL is 2 here but 1 there, so the two tables are not interchangeable.
 */
package com.selrira.mcHandlers;

import com.selrira.enums.PropertySetReason;

public abstract class PropertySetReasonSwitchMap {
   // Maps PropertySetReason ordinals to switch branch indices
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] is = new int[PropertySetReason.values().length];
      // Every entry is guarded separately; an enum constant missing at run time raises
      // NoSuchFieldError and leaves that slot at 0.
      try {
         is[PropertySetReason.PUSH_TOKEN.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         is[PropertySetReason.MODEL.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         is[PropertySetReason.GEO.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         is[PropertySetReason.GEO_WITH_TIMESTAMP.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         is[PropertySetReason.QR_NONCE.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         is[PropertySetReason.PUK_HASH.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         is[PropertySetReason.IP.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         is[PropertySetReason.IP_WITH_TIMESTAMP.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         is[PropertySetReason.WEB_LOGOUT_URL.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         is[PropertySetReason.WEB_PORTAL_URL.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = is;
   }
}
