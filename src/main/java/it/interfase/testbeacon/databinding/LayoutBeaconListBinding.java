/*
 * Holds the views of the layout_beacon_list layout, a LinearLayout with a ListView and a Button.
 * Either inflate overload produces the tree, and bind pulls out the two children by ID. bind
 * throws if either is missing, so a returned binding always has both. getRoot returns the
 * LinearLayout, and beaconList and buttonRanging are reached directly.
 */
package it.interfase.testbeacon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.interfase.testbeacon.R;

public final class LayoutBeaconListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView beaconList;

  /**
   * Found under the buttonRanging ID, and only checked after beaconList is present.
   */
  @NonNull
  public final Button buttonRanging;

  private LayoutBeaconListBinding(@NonNull LinearLayout rootView, @NonNull ListView beaconList,
      @NonNull Button buttonRanging) {
    this.rootView = rootView;
    this.beaconList = beaconList;
    this.buttonRanging = buttonRanging;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBeaconListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBeaconListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_beacon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBeaconListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.beaconList;
      ListView beaconList = ViewBindings.findChildViewById(rootView, id);
      if (beaconList == null) {
        break missingId;
      }

      id = R.id.buttonRanging;
      Button buttonRanging = ViewBindings.findChildViewById(rootView, id);
      if (buttonRanging == null) {
        break missingId;
      }

      // rootView is cast rather than looked up, so the layout's top element must itself be a
      // LinearLayout or this cast fails.
      return new LayoutBeaconListBinding((LinearLayout) rootView, beaconList, buttonRanging);
    }
    // Reached only through a break, where id names the child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
