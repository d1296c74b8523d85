/*
 * Wraps the layout_gps_list layout, a LinearLayout root holding a TextView and a ListView. The
 * inflate overloads create the tree, optionally add it to a parent, and return bind's result. bind
 * locates actualCoordinates and then poisList, and refuses to build a binding without both.
 */
package it.interfase.testbeacon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.interfase.testbeacon.R;

public final class LayoutGpsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actualCoordinates;

  /**
   * Second in lookup order, so a missing actualCoordinates is reported even if this view is
   * missing too.
   */
  @NonNull
  public final ListView poisList;

  private LayoutGpsListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actualCoordinates, @NonNull ListView poisList) {
    this.rootView = rootView;
    this.actualCoordinates = actualCoordinates;
    this.poisList = poisList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGpsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither given a parent's layout
    // parameters nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGpsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_gps_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGpsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actualCoordinates;
      TextView actualCoordinates = ViewBindings.findChildViewById(rootView, id);
      if (actualCoordinates == null) {
        break missingId;
      }

      id = R.id.poisList;
      ListView poisList = ViewBindings.findChildViewById(rootView, id);
      if (poisList == null) {
        break missingId;
      }

      return new LayoutGpsListBinding((LinearLayout) rootView, actualCoordinates, poisList);
    }
    // Example: a tree lacking poisList breaks out with id equal to R.id.poisList, and the message
    // ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
