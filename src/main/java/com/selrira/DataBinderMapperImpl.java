/*
 * Turns an Android layout resource id and its inflated root view into the data-binding object for
 * that layout, as a mapper for the androidx data binding library. A static SparseIntArray first
 * maps each app layout id to a local number from 1 to 29. getDataBinder switches on that number,
 * checks that the root view's tag is the expected "layout/<layout name>_0" string, and constructs
 * the paired binding class. Layout ids missing from the table yield null. collectDependencies
 * hands the library one further mapper, from its base adapters package. The multi-view lookup, the
 * tag-to-layout lookup and the BR-id naming return null or 0 for every input.
 */
package com.selrira;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selrira.databinding.FragmentLayoutBinding;
import com.selrira.databinding.PromotionBinding;
import com.selrira.databinding.ActivationCodeQrBinding;
import com.selrira.databinding.ActivationBindingImpl;
import com.selrira.databinding.FragmentQRLoginBinding;
import com.selrira.databinding.ChangeLanguageBinding;
import com.selrira.databinding.FragmentHomeBinding;
import com.selrira.databinding.FragmentActivationPinSelectionBinding;
import com.selrira.databinding.FragmentQrScannerBinding;
import com.selrira.databinding.ActivationBinding;
import com.selrira.databinding.InfoPageBindingImpl;
import com.selrira.databinding.TermsPolicyBindingImpl;
import com.selrira.databinding.AboutDialogBindingImpl;
import com.selrira.databinding.TermsFragmentBindingImpl;
import com.selrira.databinding.AuthenticateFragmentBindingImpl;
import com.selrira.databinding.HeaderBarBinding;
import com.selrira.databinding.CreatePasswordBinding;
import com.selrira.databinding.TransactionBinding;
import com.selrira.databinding.MenuHeaderBindingImpl;
import com.selrira.databinding.UserListBindingImpl;
import com.selrira.databinding.SubMenuBindingImpl;
import com.selrira.databinding.LayoutTmsContentBinding;
import com.selrira.databinding.FragmentActivationExistPinBinding;
import com.selrira.databinding.FragmentOfflineTokenBinding;
import com.selrira.databinding.MenuSwitchItemBinding;
import com.selrira.databinding.UserSelectBinding;
import com.selrira.databinding.ChangePasswordBindingImpl;
import com.selrira.databinding.TouchIdLoginBinding;
import com.selrira.databinding.TransactionItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles 29 layouts, each with one private constant, one entry in the lookup table and one switch
 * case. Adding a layout needs all three, or getDataBinder returns null for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key. getDataBinder
   * reads 0 as "not a layout of this mapper", so no layout may be given 0.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_DIALOGCHANGELANGUAGE = 2;

  private static final int LAYOUT_DIALOGENABLEFINGERPRINT = 3;

  private static final int LAYOUT_DIALOGINFO = 4;

  private static final int LAYOUT_FRAGMENTACTIVATIONCONTAINER = 5;

  private static final int LAYOUT_FRAGMENTACTIVATIONEXISTPIN = 6;

  private static final int LAYOUT_FRAGMENTACTIVATIONMANUAL = 7;

  private static final int LAYOUT_FRAGMENTACTIVATIONPINSELECTION = 8;

  private static final int LAYOUT_FRAGMENTACTIVATIONSETPIN = 9;

  private static final int LAYOUT_FRAGMENTCHANGEPIN = 10;

  private static final int LAYOUT_FRAGMENTDISPLAYACTIVATIONQRCODE = 11;

  private static final int LAYOUT_FRAGMENTHOME = 12;

  private static final int LAYOUT_FRAGMENTINFO = 13;

  private static final int LAYOUT_FRAGMENTLOGIN = 14;

  private static final int LAYOUT_FRAGMENTMENU = 15;

  private static final int LAYOUT_FRAGMENTMULTIUSER = 16;

  private static final int LAYOUT_FRAGMENTOFFLINETOKEN = 17;

  private static final int LAYOUT_FRAGMENTPINREQUIRED = 18;

  private static final int LAYOUT_FRAGMENTPROMOTION = 19;

  private static final int LAYOUT_FRAGMENTQRLOGIN = 20;

  private static final int LAYOUT_FRAGMENTQRSCANNER = 21;

  private static final int LAYOUT_FRAGMENTSPLASHSCREEN = 22;

  private static final int LAYOUT_FRAGMENTTERMSOFUSE = 23;

  private static final int LAYOUT_FRAGMENTTRANSACTIONCONFIRMATION = 24;

  private static final int LAYOUT_FRAGMENTTRUSTEDWEBVIEW = 25;

  private static final int LAYOUT_LAYOUTTMSCONTENT = 26;

  private static final int LAYOUT_RECYCLERMENUITEM = 27;

  private static final int LAYOUT_RECYCLERMULTIUSERITEM = 28;

  /**
   * This is the highest local number, and it equals the initial capacity given to the lookup table
   * below.
   */
  private static final int LAYOUT_RECYCLERTRANSACTIONITEM = 29;

  /**
   * The keys are R.layout resource ids, which are large and scattered, so a sparse map is used
   * rather than an array indexed by id. The capacity of 29 holds one entry per layout without
   * growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // This static block runs once, when the class loads and before any getDataBinder call. The
    // table is only read after that, never written.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change_language, LAYOUT_DIALOGCHANGELANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_enable_fingerprint, LAYOUT_DIALOGENABLEFINGERPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_info, LAYOUT_DIALOGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_activation_container, LAYOUT_FRAGMENTACTIVATIONCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_activation_exist_pin, LAYOUT_FRAGMENTACTIVATIONEXISTPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_activation_manual, LAYOUT_FRAGMENTACTIVATIONMANUAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_activation_pin_selection, LAYOUT_FRAGMENTACTIVATIONPINSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_activation_set_pin, LAYOUT_FRAGMENTACTIVATIONSETPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_pin, LAYOUT_FRAGMENTCHANGEPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_display_activation_qr_code, LAYOUT_FRAGMENTDISPLAYACTIVATIONQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_info, LAYOUT_FRAGMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu, LAYOUT_FRAGMENTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_multi_user, LAYOUT_FRAGMENTMULTIUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offline_token, LAYOUT_FRAGMENTOFFLINETOKEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pin_required, LAYOUT_FRAGMENTPINREQUIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_promotion, LAYOUT_FRAGMENTPROMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_q_r_login, LAYOUT_FRAGMENTQRLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_scanner, LAYOUT_FRAGMENTQRSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash_screen, LAYOUT_FRAGMENTSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_of_use, LAYOUT_FRAGMENTTERMSOFUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transaction_confirmation, LAYOUT_FRAGMENTTRANSACTIONCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trusted_web_view, LAYOUT_FRAGMENTTRUSTEDWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tms_content, LAYOUT_LAYOUTTMSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_menu_item, LAYOUT_RECYCLERMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_multi_user_item, LAYOUT_RECYCLERMULTIUSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_transaction_item, LAYOUT_RECYCLERTRANSACTIONITEM);
  }

  /**
   * Returns a fresh list each call, holding one new instance of the library's base adapters
   * mapper. The library can consult that mapper for what this one does not cover.
   */
  @Override
  public final List collectDependencies() {
    ArrayList result = new ArrayList(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Tag checks are exact string matches. Each binding is created as (null, view), so the component
   * argument does not reach the binding constructors.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_home maps to 12 (LAYOUT_FRAGMENTHOME). An id that was never
    // put in the table maps to 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 skips the tag check and the switch, and falls through to return null.
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper knows. A root view without a tag fails with a
      // RuntimeException instead of returning null, so the caller learns the view did not come
      // from a data-binding layout.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case from 1 to 29 either returns a binding or throws, so the switch never falls
      // through. Each comparison calls equals on the string literal, so a tag that is not a String
      // just fails the match.
      switch(localizedLayoutId) {
        // Binding class names do not follow the layout names: activity_main is paired with
        // PromotionBinding. Each pairing is fixed in its own case, so changing a layout's binding
        // class means editing that case only.
        case  LAYOUT_ACTIVITYMAIN: {
          // The expected tag for each layout ends in "_0". A root tagged "layout/activity_main_1",
          // or with any other value, is rejected by the throw below.
          if("layout/activity_main_0".equals(tag)) {
            return new PromotionBinding(null, view);
          }
          // The message carries the received tag through string concatenation, so a non-String tag
          // shows its toString value.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHANGELANGUAGE: {
          if("layout/dialog_change_language_0".equals(tag)) {
            return new ChangeLanguageBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for dialog_change_language is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGENABLEFINGERPRINT: {
          if("layout/dialog_enable_fingerprint_0".equals(tag)) {
            return new ActivationBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for dialog_enable_fingerprint is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINFO: {
          if("layout/dialog_info_0".equals(tag)) {
            return new AboutDialogBindingImpl(null, view);
          }
          throw new IllegalArgumentException("The tag for dialog_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACTIVATIONCONTAINER: {
          if("layout/fragment_activation_container_0".equals(tag)) {
            return new HeaderBarBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_activation_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACTIVATIONEXISTPIN: {
          if("layout/fragment_activation_exist_pin_0".equals(tag)) {
            // Here the binding class name does match the layout, unlike several neighbouring
            // cases. Check the pairing in each case rather than inferring it from names.
            return new FragmentActivationExistPinBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_activation_exist_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACTIVATIONMANUAL: {
          if("layout/fragment_activation_manual_0".equals(tag)) {
            return new ActivationBindingImpl(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_activation_manual is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACTIVATIONPINSELECTION: {
          if("layout/fragment_activation_pin_selection_0".equals(tag)) {
            return new FragmentActivationPinSelectionBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_activation_pin_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACTIVATIONSETPIN: {
          if("layout/fragment_activation_set_pin_0".equals(tag)) {
            return new CreatePasswordBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_activation_set_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEPIN: {
          if("layout/fragment_change_pin_0".equals(tag)) {
            return new ChangePasswordBindingImpl(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISPLAYACTIVATIONQRCODE: {
          if("layout/fragment_display_activation_qr_code_0".equals(tag)) {
            return new ActivationCodeQrBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_display_activation_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            // Worked path: R.layout.fragment_home gives 12, a root tag of "layout/fragment_home_0"
            // reaches this line, and a FragmentHomeBinding over that view is returned.
            return new FragmentHomeBinding(null, view);
          }
          // A fragment_home root whose tag is "layout/fragment_home_1" lands here with an
          // IllegalArgumentException, even though the layout id itself was recognised.
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFO: {
          if("layout/fragment_info_0".equals(tag)) {
            return new InfoPageBindingImpl(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if("layout/fragment_login_0".equals(tag)) {
            return new AuthenticateFragmentBindingImpl(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENU: {
          if("layout/fragment_menu_0".equals(tag)) {
            return new MenuHeaderBindingImpl(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMULTIUSER: {
          if("layout/fragment_multi_user_0".equals(tag)) {
            return new UserListBindingImpl(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_multi_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOFFLINETOKEN: {
          if("layout/fragment_offline_token_0".equals(tag)) {
            return new FragmentOfflineTokenBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offline_token is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPINREQUIRED: {
          if("layout/fragment_pin_required_0".equals(tag)) {
            // fragment_pin_required is paired with TouchIdLoginBinding, another pairing that only
            // this case records.
            return new TouchIdLoginBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pin_required is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROMOTION: {
          if("layout/fragment_promotion_0".equals(tag)) {
            return new FragmentLayoutBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_promotion is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQRLOGIN: {
          // The tag string keeps the layout name exactly as the table key spells it,
          // fragment_q_r_login. Renaming either one without the other breaks the match.
          if("layout/fragment_q_r_login_0".equals(tag)) {
            return new FragmentQRLoginBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_q_r_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQRSCANNER: {
          if("layout/fragment_qr_scanner_0".equals(tag)) {
            return new FragmentQrScannerBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qr_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASHSCREEN: {
          if("layout/fragment_splash_screen_0".equals(tag)) {
            return new TermsPolicyBindingImpl(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMSOFUSE: {
          if("layout/fragment_terms_of_use_0".equals(tag)) {
            return new TermsFragmentBindingImpl(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_of_use is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSACTIONCONFIRMATION: {
          if("layout/fragment_transaction_confirmation_0".equals(tag)) {
            return new TransactionBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transaction_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRUSTEDWEBVIEW: {
          if("layout/fragment_trusted_web_view_0".equals(tag)) {
            return new SubMenuBindingImpl(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trusted_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTMSCONTENT: {
          if("layout/layout_tms_content_0".equals(tag)) {
            return new LayoutTmsContentBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for layout_tms_content is invalid. Received: " + tag);
        }
        // The recycler row layouts go through the same tag check. Each inflated row root must
        // carry its own "_0" tag, or binding that row throws.
        case  LAYOUT_RECYCLERMENUITEM: {
          if("layout/recycler_menu_item_0".equals(tag)) {
            return new MenuSwitchItemBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for recycler_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERMULTIUSERITEM: {
          if("layout/recycler_multi_user_item_0".equals(tag)) {
            return new UserSelectBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for recycler_multi_user_item is invalid. Received: " + tag);
        }
        // This is the last case and holds the highest local number, 29. A new layout needs a new
        // number above it and a matching put in the static block.
        case  LAYOUT_RECYCLERTRANSACTIONITEM: {
          if("layout/recycler_transaction_item_0".equals(tag)) {
            return new TransactionItemBindingImpl(null, view);
          }
          throw new IllegalArgumentException("The tag for recycler_transaction_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, meaning the layout id is not one of the 29 in the
    // table. Recognised ids always return a binding or throw before this point.
    return null;
  }

  /**
   * No layout here has a merge root, so no binding is built from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for every layout id, including the 29 that the single-view getDataBinder
    // handles.
    return null;
  }

  /**
   * No layout here includes another through a tag, so no tag maps back to a layout id.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for every tag, including strings such as "layout/fragment_home_0" that the
    // single-view getDataBinder accepts.
    return 0;
  }

  /**
   * No BR id is turned into a name here: the method returns null for every localId.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
