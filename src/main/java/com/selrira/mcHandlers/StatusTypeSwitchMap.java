/*
 * Lookup array sized to StatusType's constant count that numbers fourteen status types 1 to 14. It
 * includes registration outcomes such as APP_REGISTERED, USER_ID_ALREADY_EXISTS and
 * TENANT_ID_ALREADY_SET, which the other status maps leave out. Unlisted types, such as
 * INVALID_PIN, map to 0.
 */
package com.selrira.mcHandlers;

import com.selrira.wrapper.events.StatusType;

public abstract class StatusTypeSwitchMap {
   // Maps StatusType ordinals to switch branch indices
   public static final int[] $EnumSwitchMapping$0;

   static {
      // values().length is read when the class loads, so the array has one slot per constant
      // present at run time.
      int[] is = new int[StatusType.values().length];
      // A constant absent at run time makes its line throw NoSuchFieldError; the empty catch keeps
      // the remaining entries and leaves that slot at 0.
      try {
         is[StatusType.OK.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.UPDATE_AVAILABLE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.GLOBAL_PIN_SET.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.APP_REGISTERED.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.UPDATE_NECESSARY.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.UNKNOWN_CERTIFICATE.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.UNKNOWN_VERSION.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.USER_ID_ALREADY_EXISTS.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.ACTIVATION_CODE_EXPIRED.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.NOT_REACHABLE.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.WRONG_CREDENTIALS.ordinal()] = 11;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.INVALID_USER_ID.ordinal()] = 12;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.TENANT_ID_ALREADY_SET.ordinal()] = 13;
      } catch (NoSuchFieldError e) {}
      try {
         is[StatusType.FAILED.ordinal()] = 14;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = is;
   }
}
