/*
 * Translates between layout tag strings, layout resource ids, generated binding objects and
 * binding-variable names. A tag goes through getLayoutId to become a layout id. That id goes
 * through the view-based getDataBinder, which picks the generated binding class whose static bind
 * method wraps the given view and component. convertBrIdToString separately turns an integer id
 * back into a variable name by indexing a fixed array. No method reads or writes instance state,
 * so calls need no order and any instance gives the same answers.
 */
package android.databinding;

import android.view.View;

/**
 * Package-private, so only code in android.databinding can reach it; it has no fields, and every
 * answer comes from switch tables or the static array below.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 15;
  /**
   * Nothing to set up, because the lookups are all switch statements and a static array.
   */
  public DataBinderMapper() {
  }
  /**
   * Picks the binding class by layout id and returns what its static bind method builds from the
   * view and component; both arguments are passed through unchanged, so their validity is the bind
   * method's concern.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Switching on an int works here only because every R.layout field used as a case label is a
    // compile-time constant; two layouts can never share a label, since duplicate case values
    // would not compile.
    switch(layoutId) {
      // For example, passing R.layout.activity_about runs ActivityAboutBinding.bind(view,
      // bindingComponent), and that call's result is returned directly, so any failure inside bind
      // surfaces to the caller.
      case frame.jianting.com.carrefour.R.layout.activity_about:
        return frame.jianting.com.carrefour.databinding.ActivityAboutBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.activity_back_apply:
        return frame.jianting.com.carrefour.databinding.ActivityBackApplyBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.activity_base:
        return frame.jianting.com.carrefour.databinding.ActivityBaseBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.activity_bind:
        return frame.jianting.com.carrefour.databinding.ActivityBindBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.activity_confirm_arrival:
        return frame.jianting.com.carrefour.databinding.ActivityConfirmArrivalBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.activity_forget_pwd:
        return frame.jianting.com.carrefour.databinding.ActivityForgetPwdBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.activity_history_oreder:
        return frame.jianting.com.carrefour.databinding.ActivityHistoryOrederBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.activity_inspection:
        return frame.jianting.com.carrefour.databinding.ActivityInspectionBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.activity_login:
        return frame.jianting.com.carrefour.databinding.ActivityLoginBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.activity_main:
        return frame.jianting.com.carrefour.databinding.ActivityMainBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.activity_map:
        return frame.jianting.com.carrefour.databinding.ActivityMapBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.activity_message_detail:
        return frame.jianting.com.carrefour.databinding.ActivityMessageDetailBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.activity_navigation:
        return frame.jianting.com.carrefour.databinding.ActivityNavigationBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.activity_orader_detail:
        return frame.jianting.com.carrefour.databinding.ActivityOraderDetailBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.activity_registered:
        return frame.jianting.com.carrefour.databinding.ActivityRegisteredBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.activity_setting:
        return frame.jianting.com.carrefour.databinding.ActivitySettingBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.activity_store_detail:
        return frame.jianting.com.carrefour.databinding.ActivityStoreDetailBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.activity_take_delivery:
        return frame.jianting.com.carrefour.databinding.ActivityTakeDeliveryBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.activity_update_phone:
        return frame.jianting.com.carrefour.databinding.ActivityUpdatePhoneBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.activity_user_detail:
        return frame.jianting.com.carrefour.databinding.ActivityUserDetailBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.activity_welcome:
        return frame.jianting.com.carrefour.databinding.ActivityWelcomeBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.activity_work_map:
        return frame.jianting.com.carrefour.databinding.ActivityWorkMapBinding.bind(view, bindingComponent);
      // Fragment layouts take exactly the same path as activity layouts; the mapper makes no
      // distinction by kind of screen.
      case frame.jianting.com.carrefour.R.layout.fragment_base:
        return frame.jianting.com.carrefour.databinding.FragmentBaseBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.fragment_history_orader:
        return frame.jianting.com.carrefour.databinding.FragmentHistoryOraderBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.fragment_home:
        return frame.jianting.com.carrefour.databinding.FragmentHomeBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.fragment_map:
        return frame.jianting.com.carrefour.databinding.FragmentMapBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.fragment_me:
        return frame.jianting.com.carrefour.databinding.FragmentMeBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.fragment_orader:
        return frame.jianting.com.carrefour.databinding.FragmentOraderBinding.bind(view, bindingComponent);
      // Item layouts are also bound one view at a time through this same switch, in the same way
      // as the screen layouts above.
      case frame.jianting.com.carrefour.R.layout.item_default:
        return frame.jianting.com.carrefour.databinding.ItemDefaultBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.item_history_orader:
        return frame.jianting.com.carrefour.databinding.ItemHistoryOraderBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.item_income_center:
        return frame.jianting.com.carrefour.databinding.ItemIncomeCenterBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.item_income_head:
        return frame.jianting.com.carrefour.databinding.ItemIncomeHeadBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.item_income_item:
        return frame.jianting.com.carrefour.databinding.ItemIncomeItemBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.item_message:
        return frame.jianting.com.carrefour.databinding.ItemMessageBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.item_orader:
        return frame.jianting.com.carrefour.databinding.ItemOraderBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.item_select:
        return frame.jianting.com.carrefour.databinding.ItemSelectBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.item_tab_bottom:
        return frame.jianting.com.carrefour.databinding.ItemTabBottomBinding.bind(view, bindingComponent);
      case frame.jianting.com.carrefour.R.layout.item_work_orader:
        return frame.jianting.com.carrefour.databinding.ItemWorkOraderBinding.bind(view, bindingComponent);
    }
    // Any id outside the 38 cases lands here, including 0, which getLayoutId returns for an
    // unknown or null tag; callers therefore need a null check before using the binding.
    return null;
  }
  /**
   * Overload for a layout given as several root views; it ignores all three arguments.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returns null for every layout id, so none of the layouts handled above can be bound through
    // a view array.
    return null;
  }
  /**
   * Turns a tag string into its layout resource id; each tag it accepts has the form
   * "layout/<name>_0", and each of the 38 names also appears as a case in the view-based
   * getDataBinder.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag gets 0, the same result as an unrecognised tag, so a caller cannot tell the two
      // cases apart from the return value.
      return 0;
    }
    // Match on the tag's hash first, then confirm with equals
    final int code = tag.hashCode();
    // Each case label is the String.hashCode of one accepted tag, and the labels run in ascending
    // order; the switch narrows the search to at most one candidate before any string comparison.
    switch(code) {
      // Trace: "layout/activity_forget_pwd_0" has hash -2068280089, enters this case, passes
      // equals, and returns R.layout.activity_forget_pwd.
      case -2068280089: {
        if(tag.equals("layout/activity_forget_pwd_0")) {
          return frame.jianting.com.carrefour.R.layout.activity_forget_pwd;
        }
        // A different string with the same hash fails equals and breaks out to return 0; no other
        // case could match, because every other label is a different hash.
        break;
      }
      case -1943282421: {
        if(tag.equals("layout/item_default_0")) {
          return frame.jianting.com.carrefour.R.layout.item_default;
        }
        break;
      }
      case -1881166511: {
        if(tag.equals("layout/item_message_0")) {
          return frame.jianting.com.carrefour.R.layout.item_message;
        }
        break;
      }
      case -1774265581: {
        if(tag.equals("layout/activity_about_0")) {
          return frame.jianting.com.carrefour.R.layout.activity_about;
        }
        break;
      }
      case -1676998221: {
        if(tag.equals("layout/fragment_me_0")) {
          return frame.jianting.com.carrefour.R.layout.fragment_me;
        }
        break;
      }
      case -1651627312: {
        if(tag.equals("layout/activity_navigation_0")) {
          return frame.jianting.com.carrefour.R.layout.activity_navigation;
        }
        break;
      }
      case -1648976458: {
        if(tag.equals("layout/activity_history_oreder_0")) {
          return frame.jianting.com.carrefour.R.layout.activity_history_oreder;
        }
        break;
      }
      case -1648892318: {
        if(tag.equals("layout/activity_map_0")) {
          return frame.jianting.com.carrefour.R.layout.activity_map;
        }
        break;
      }
      case -1468885479: {
        if(tag.equals("layout/fragment_history_orader_0")) {
          return frame.jianting.com.carrefour.R.layout.fragment_history_orader;
        }
        break;
      }
      case -1398886442: {
        if(tag.equals("layout/activity_setting_0")) {
          return frame.jianting.com.carrefour.R.layout.activity_setting;
        }
        break;
      }
      case -1390252850: {
        if(tag.equals("layout/fragment_orader_0")) {
          return frame.jianting.com.carrefour.R.layout.fragment_orader;
        }
        break;
      }
      case -1343531723: {
        if(tag.equals("layout/item_income_center_0")) {
          return frame.jianting.com.carrefour.R.layout.item_income_center;
        }
        break;
      }
      case -1300519380: {
        if(tag.equals("layout/fragment_base_0")) {
          return frame.jianting.com.carrefour.R.layout.fragment_base;
        }
        break;
      }
      case -1150686843: {
        if(tag.equals("layout/activity_message_detail_0")) {
          return frame.jianting.com.carrefour.R.layout.activity_message_detail;
        }
        break;
      }
      case -1115993926: {
        if(tag.equals("layout/fragment_home_0")) {
          return frame.jianting.com.carrefour.R.layout.fragment_home;
        }
        break;
      }
      // Only the exact tag text matches: equals is case-sensitive, so a tag differing only in
      // letter case, or in the trailing "_0", gives a different hash or fails equals, and 0 comes
      // back.
      case -1083864192: {
        if(tag.equals("layout/activity_confirm_arrival_0")) {
          return frame.jianting.com.carrefour.R.layout.activity_confirm_arrival;
        }
        break;
      }
      case -972164054: {
        if(tag.equals("layout/activity_work_map_0")) {
          return frame.jianting.com.carrefour.R.layout.activity_work_map;
        }
        break;
      }
      case -775956944: {
        if(tag.equals("layout/activity_inspection_0")) {
          return frame.jianting.com.carrefour.R.layout.activity_inspection;
        }
        break;
      }
      case -447438621: {
        if(tag.equals("layout/fragment_map_0")) {
          return frame.jianting.com.carrefour.R.layout.fragment_map;
        }
        break;
      }
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
          return frame.jianting.com.carrefour.R.layout.activity_login;
        }
        break;
      }
      case -57966963: {
        if(tag.equals("layout/item_tab_bottom_0")) {
          return frame.jianting.com.carrefour.R.layout.item_tab_bottom;
        }
        break;
      }
      case 25993076: {
        if(tag.equals("layout/activity_update_phone_0")) {
          return frame.jianting.com.carrefour.R.layout.activity_update_phone;
        }
        break;
      }
      case 47483474: {
        if(tag.equals("layout/activity_back_apply_0")) {
          return frame.jianting.com.carrefour.R.layout.activity_back_apply;
        }
        break;
      }
      case 109121677: {
        if(tag.equals("layout/activity_base_0")) {
          return frame.jianting.com.carrefour.R.layout.activity_base;
        }
        break;
      }
      case 116359929: {
        if(tag.equals("layout/activity_bind_0")) {
          return frame.jianting.com.carrefour.R.layout.activity_bind;
        }
        break;
      }
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return frame.jianting.com.carrefour.R.layout.activity_main;
        }
        break;
      }
      case 717251819: {
        if(tag.equals("layout/item_orader_0")) {
          return frame.jianting.com.carrefour.R.layout.item_orader;
        }
        break;
      }
      // Trace: "layout/item_select_0" hashes to 761699124, equals confirms it, and
      // R.layout.item_select is returned; that id, passed to getDataBinder with a view, selects
      // ItemSelectBinding.
      case 761699124: {
        if(tag.equals("layout/item_select_0")) {
          return frame.jianting.com.carrefour.R.layout.item_select;
        }
        break;
      }
      case 770852722: {
        if(tag.equals("layout/activity_take_delivery_0")) {
          return frame.jianting.com.carrefour.R.layout.activity_take_delivery;
        }
        break;
      }
      case 969949288: {
        if(tag.equals("layout/activity_welcome_0")) {
          return frame.jianting.com.carrefour.R.layout.activity_welcome;
        }
        break;
      }
      case 989523115: {
        if(tag.equals("layout/activity_store_detail_0")) {
          return frame.jianting.com.carrefour.R.layout.activity_store_detail;
        }
        break;
      }
      case 1178385323: {
        if(tag.equals("layout/item_work_orader_0")) {
          return frame.jianting.com.carrefour.R.layout.item_work_orader;
        }
        break;
      }
      case 1348018486: {
        if(tag.equals("layout/item_history_orader_0")) {
          return frame.jianting.com.carrefour.R.layout.item_history_orader;
        }
        break;
      }
      case 1561381923: {
        if(tag.equals("layout/activity_orader_detail_0")) {
          return frame.jianting.com.carrefour.R.layout.activity_orader_detail;
        }
        break;
      }
      case 1706009867: {
        if(tag.equals("layout/activity_user_detail_0")) {
          return frame.jianting.com.carrefour.R.layout.activity_user_detail;
        }
        break;
      }
      case 1914690494: {
        if(tag.equals("layout/activity_registered_0")) {
          return frame.jianting.com.carrefour.R.layout.activity_registered;
        }
        break;
      }
      case 1996091328: {
        if(tag.equals("layout/item_income_head_0")) {
          return frame.jianting.com.carrefour.R.layout.item_income_head;
        }
        break;
      }
      // The highest label, still within int range, because hashCode wraps on overflow and yields
      // values across the whole signed range, which is why about half of the labels above are
      // negative.
      case 2038701107: {
        if(tag.equals("layout/item_income_item_0")) {
          return frame.jianting.com.carrefour.R.layout.item_income_item;
        }
        break;
      }
    }
    // Reached when the hash matched no case or equals failed; 0 serves as the not-found result
    // here.
    return 0;
  }
  /**
   * Maps an id to a name by using it directly as an index into the lookup array, so an id's
   * meaning is just its position there.
   */
  String convertBrIdToString(int id) {
    // Guards both ends of the array: a negative id or one at or past the length (19 entries, so 19
    // and up) returns null instead of throwing ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // Worked examples: 0 gives "_all", 5 gives "login", 14 gives "title" and 18 gives "wipeSize".
    return InnerBrLookup.sKeys[id];
  }
  /**
   * Holding the array in a nested static class means the JVM initialises it only on first access
   * to sKeys, that is, on the first in-range call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Apart from "_all" at index 0, the names run in case-sensitive alphabetical order ("toReg"
     * comes before "toforgetpwd", since uppercase sorts first); inserting a name anywhere shifts
     * every later index, and with it the name each id resolves to.
     */
    static String[] sKeys = new String[]{
        "_all",
        "historyOraderModel",
        "imgListener",
        "incomeListModel",
        "incomeViewModel",
        "login",
        "messageBean",
        "onClick",
        "onClickListener",
        "oraderDetailModel",
        "oraderModel",
        "oraderNo",
        "orderNo",
        "regListener",
        "title",
        "toReg",
        "toforgetpwd",
        "userInfoModel",
        "wipeSize"};
  }
}
