/*
 * Gives typed access to the views of the point_in_path layout, whose root is a LinearLayout
 * containing an icon and three text views. Both inflate overloads load the layout and pass its
 * root to bind, which looks up each required child by id and stores them with the root in final
 * fields. bind can also be called directly on a view inflated elsewhere. Any missing id makes bind
 * throw, so a returned binding holds all four views.
 */
package it.interfase.testbeacon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.interfase.testbeacon.R;

public final class PointInPathBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView pointInPathClose;

  @NonNull
  public final TextView pointInPathDistance;

  @NonNull
  public final TextView pointInPathName;

  private PointInPathBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView pointInPathClose, @NonNull TextView pointInPathDistance,
      @NonNull TextView pointInPathName) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.pointInPathClose = pointInPathClose;
    this.pointInPathDistance = pointInPathDistance;
    this.pointInPathName = pointInPathName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointInPathBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached, so the caller must add getRoot() to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointInPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching, so the parent only supplies layout params and the add
    // happens explicitly below.
    View root = inflater.inflate(R.layout.point_in_path, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointInPathBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report the error below.
    int id;
    missingId: {
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.pointInPathClose;
      TextView pointInPathClose = ViewBindings.findChildViewById(rootView, id);
      if (pointInPathClose == null) {
        break missingId;
      }

      id = R.id.pointInPathDistance;
      TextView pointInPathDistance = ViewBindings.findChildViewById(rootView, id);
      if (pointInPathDistance == null) {
        break missingId;
      }

      id = R.id.pointInPathName;
      TextView pointInPathName = ViewBindings.findChildViewById(rootView, id);
      if (pointInPathName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type throws
      // ClassCastException.
      return new PointInPathBinding((LinearLayout) rootView, iconView, pointInPathClose,
          pointInPathDistance, pointInPathName);
    }
    // id still holds the failed lookup, and getResourceName turns that number into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
