/*
 * Maps Android data-binding layouts to their binding classes, in two steps. getLayoutId turns a
 * root view's layout tag into a layout resource id. getDataBinder turns that id plus the inflated
 * view into the matching binding object. convertBrIdToString turns a binding property id back into
 * its name for lookups by string.
 */
package android.databinding;

import android.view.View;

import com.qx.iebrower.databinding.ActivityAboutBinding;
import com.qx.iebrower.databinding.ActivityBaseBinding;
import com.qx.iebrower.databinding.ActivityDownloadBinding;
import com.qx.iebrower.databinding.ActivityHistoryBinding;
import com.qx.iebrower.databinding.ActivityMoviceBinding;
import com.qx.iebrower.databinding.ActivityNormalSetBinding;
import com.qx.iebrower.databinding.ActivityPrivateSetBinding;
import com.qx.iebrower.databinding.ActivityScanBinding;
import com.qx.iebrower.databinding.ActivitySetBinding;
import com.qx.iebrower.databinding.ActivityStartBinding;
import com.qx.iebrower.databinding.FragmentBaseBinding;
import com.qx.iebrower.databinding.FragmentMainBinding;
import com.qx.iebrower.databinding.ItemWebBinding;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;
  public DataBinderMapper() {
  }
  /**
   * Binds a single-root view by calling the static bind method of the binding class for layoutId.
   * Each layout shown has exactly one case.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Each case returns directly, so there is no fall-through between layouts.
    switch(layoutId) {
        case com.qx.iebrower.R.layout.activity_about: {
          return ActivityAboutBinding.bind(view, bindingComponent);
        }
        case com.qx.iebrower.R.layout.activity_base: {
          return ActivityBaseBinding.bind(view, bindingComponent);
        }
        case com.qx.iebrower.R.layout.activity_download: {
          return ActivityDownloadBinding.bind(view, bindingComponent);
        }
        case com.qx.iebrower.R.layout.activity_history: {
          return ActivityHistoryBinding.bind(view, bindingComponent);
        }
        case com.qx.iebrower.R.layout.activity_movice: {
          return ActivityMoviceBinding.bind(view, bindingComponent);
        }
        case com.qx.iebrower.R.layout.activity_normal_set: {
          return ActivityNormalSetBinding.bind(view, bindingComponent);
        }
        case com.qx.iebrower.R.layout.activity_private_set: {
          return ActivityPrivateSetBinding.bind(view, bindingComponent);
        }
        case com.qx.iebrower.R.layout.activity_scan: {
          return ActivityScanBinding.bind(view, bindingComponent);
        }
        case com.qx.iebrower.R.layout.activity_set: {
          return ActivitySetBinding.bind(view, bindingComponent);
        }
        case com.qx.iebrower.R.layout.activity_start: {
          return ActivityStartBinding.bind(view, bindingComponent);
        }
        case com.qx.iebrower.R.layout.fragment_base: {
          return FragmentBaseBinding.bind(view, bindingComponent);
        }
        case com.qx.iebrower.R.layout.fragment_main: {
          return FragmentMainBinding.bind(view, bindingComponent);
        }
        case com.qx.iebrower.R.layout.item_web: {
          return ItemWebBinding.bind(view, bindingComponent);
        }
    }
    // An id that matches no case, such as 0 from getLayoutId, yields null. The caller must handle
    // a view that has no binding.
    return null;
  }
  /**
   * This overload is for layouts inflated with several root views. It returns null for every
   * layoutId, so none of these layouts get a multi-root binding here.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    return null;
  }
  /**
   * Resolves a tag such as "layout/activity_about_0" to its layout id. Any tag that is unknown or
   * null yields 0, which no layout resource uses.
   */
  int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    // Switching on the string's hash picks the candidate case with an int comparison. The equals
    // check inside each case then rejects a different string that happens to share the same hash.
    switch(tag.hashCode()) {
        case -1774265581: {
            if(tag.equals("layout/activity_about_0")) {
                return com.qx.iebrower.R.layout.activity_about;
            }
            // A hash match with the wrong text breaks out to the final return 0 instead of trying
            // other cases.
            break;
        }
        case -1643228184: {
            if(tag.equals("layout/activity_set_0")) {
                return com.qx.iebrower.R.layout.activity_set;
            }
            break;
        }
        case -1300519380: {
            if(tag.equals("layout/fragment_base_0")) {
                return com.qx.iebrower.R.layout.fragment_base;
            }
            break;
        }
        case -1197275878: {
            if(tag.equals("layout/activity_history_0")) {
                return com.qx.iebrower.R.layout.activity_history;
            }
            break;
        }
        case -985887980: {
            if(tag.equals("layout/fragment_main_0")) {
                return com.qx.iebrower.R.layout.fragment_main;
            }
            break;
        }
        case -887302029: {
            if(tag.equals("layout/activity_movice_0")) {
                return com.qx.iebrower.R.layout.activity_movice;
            }
            break;
        }
        case -179562426: {
            if(tag.equals("layout/activity_normal_set_0")) {
                return com.qx.iebrower.R.layout.activity_normal_set;
            }
            break;
        }
        case 109121677: {
            if(tag.equals("layout/activity_base_0")) {
                return com.qx.iebrower.R.layout.activity_base;
            }
            break;
        }
        case 597136697: {
            if(tag.equals("layout/activity_scan_0")) {
                return com.qx.iebrower.R.layout.activity_scan;
            }
            break;
        }
        case 1208249822: {
            if(tag.equals("layout/item_web_0")) {
                return com.qx.iebrower.R.layout.item_web;
            }
            break;
        }
        case 1575569708: {
            if(tag.equals("layout/activity_private_set_0")) {
                return com.qx.iebrower.R.layout.activity_private_set;
            }
            break;
        }
        case 1627267844: {
            if(tag.equals("layout/activity_download_0")) {
                return com.qx.iebrower.R.layout.activity_download;
            }
            break;
        }
        case 1818204840: {
            if(tag.equals("layout/activity_start_0")) {
                return com.qx.iebrower.R.layout.activity_start;
            }
            break;
        }
    }
    return 0;
  }
  /**
   * Looks up the property name for a binding id, guarding both ends of the array. With one key, id
   * 0 returns "_all", while -1 or 1 return null instead of throwing.
   */
  String convertBrIdToString(int localId) {
    if(localId < 0 || localId >= InnerBrLookup.sKeys.length) {
          return null;
    }
      return InnerBrLookup.sKeys[localId];
  }
    /**
     * The key array is held in a nested class, so it is only built when convertBrIdToString first
     * reaches it. Its index order must match the ids in BR.
     */
    private static class InnerBrLookup {
      static String[] sKeys = new String[] {
            "_all"};
    }
}
