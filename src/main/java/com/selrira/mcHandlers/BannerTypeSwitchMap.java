/*
 * Built once when the class loads: an array sized to BannerType's constant count, with
 * DISPLAY_MESSAGE at 1, TRANSACTION at 2 and every other ordinal left at 0.
 */
package com.selrira.mcHandlers;

import com.selrira.wrapper.events.BannerType;

public abstract class BannerTypeSwitchMap {
   // Maps BannerType ordinals to switch branch indices
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] is = new int[BannerType.values().length];
      try {
         is[BannerType.DISPLAY_MESSAGE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         is[BannerType.TRANSACTION.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = is;
   }
}
