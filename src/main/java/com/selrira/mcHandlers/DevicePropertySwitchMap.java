/*
 * Array sized to PropertySetReason's constant count that maps seven reasons to 1 through 7, from
 * MODEL to QR_NONCE. Any other ordinal, such as PUSH_TOKEN's, stays 0.
 */
package com.selrira.mcHandlers;

import com.selrira.enums.PropertySetReason;

public abstract class DevicePropertySwitchMap {
   // Maps PropertySetReason ordinals to switch branch indices
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] is = new int[PropertySetReason.values().length];
      // A constant missing from the enum at run time throws NoSuchFieldError, which is caught so
      // that entry stays 0 and class loading still succeeds.
      try {
         is[PropertySetReason.MODEL.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         is[PropertySetReason.PUK_HASH.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         is[PropertySetReason.IP.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         is[PropertySetReason.IP_WITH_TIMESTAMP.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         is[PropertySetReason.GEO.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         is[PropertySetReason.GEO_WITH_TIMESTAMP.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         is[PropertySetReason.QR_NONCE.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = is;
   }
}
