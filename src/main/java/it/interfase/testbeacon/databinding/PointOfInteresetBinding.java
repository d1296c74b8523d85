/*
 * Gives typed access to the four text views of the point_of_intereset layout, whose root is a
 * LinearLayout. Either inflate overload loads that layout and hands the root to bind, which finds
 * each child by id in a fixed order and stores them with the root in final fields. bind also
 * serves views inflated elsewhere. If any id is absent, no binding is created and bind throws,
 * naming the first missing view.
 */
package it.interfase.testbeacon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.interfase.testbeacon.R;

public final class PointOfInteresetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView airDistance;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView pathDistance;

  @NonNull
  public final TextView pointState;

  private PointOfInteresetBinding(@NonNull LinearLayout rootView, @NonNull TextView airDistance,
      @NonNull TextView label, @NonNull TextView pathDistance, @NonNull TextView pointState) {
    this.rootView = rootView;
    this.airDistance = airDistance;
    this.label = label;
    this.pathDistance = pathDistance;
    this.pointState = pointState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointOfInteresetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an unattached inflation, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointOfInteresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled separately below, so inflation never attaches and the returned root is
    // the layout's own view rather than the parent.
    View root = inflater.inflate(R.layout.point_of_intereset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointOfInteresetBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report the error below.
    int id;
    missingId: {
      id = R.id.airDistance;
      TextView airDistance = ViewBindings.findChildViewById(rootView, id);
      if (airDistance == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.pathDistance;
      TextView pathDistance = ViewBindings.findChildViewById(rootView, id);
      if (pathDistance == null) {
        break missingId;
      }

      id = R.id.pointState;
      TextView pointState = ViewBindings.findChildViewById(rootView, id);
      if (pointState == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes that root type; any other root throws ClassCastException
      // instead of the missing-view error.
      return new PointOfInteresetBinding((LinearLayout) rootView, airDistance, label, pathDistance,
          pointState);
    }
    // id still holds the lookup that failed, e.g. R.id.label if airDistance was found but label
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
