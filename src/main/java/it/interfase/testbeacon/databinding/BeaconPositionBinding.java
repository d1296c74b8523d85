/*
 * Binds the beacon_position layout, a LinearLayout holding four TextViews identified as
 * beaconPositionDistance, beaconPositionId3, beaconPositionRssi and beaconPositionState. inflate
 * builds the tree and passes it to bind. bind resolves every TextView by ID and hands them, with
 * the root, to the private constructor, so no instance exists unless all four were found. The
 * fields are final, so a binding keeps pointing at the tree it was created from.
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

public final class BeaconPositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView beaconPositionDistance;

  @NonNull
  public final TextView beaconPositionId3;

  @NonNull
  public final TextView beaconPositionRssi;

  @NonNull
  public final TextView beaconPositionState;

  private BeaconPositionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView beaconPositionDistance, @NonNull TextView beaconPositionId3,
      @NonNull TextView beaconPositionRssi, @NonNull TextView beaconPositionState) {
    this.rootView = rootView;
    this.beaconPositionDistance = beaconPositionDistance;
    this.beaconPositionId3 = beaconPositionId3;
    this.beaconPositionRssi = beaconPositionRssi;
    this.beaconPositionState = beaconPositionState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeaconPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeaconPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.beacon_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeaconPositionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so later IDs are not checked. A
      // view found under an ID but of another type fails the assignment with a ClassCastException.
      id = R.id.beaconPositionDistance;
      TextView beaconPositionDistance = ViewBindings.findChildViewById(rootView, id);
      if (beaconPositionDistance == null) {
        break missingId;
      }

      id = R.id.beaconPositionId3;
      TextView beaconPositionId3 = ViewBindings.findChildViewById(rootView, id);
      if (beaconPositionId3 == null) {
        break missingId;
      }

      id = R.id.beaconPositionRssi;
      TextView beaconPositionRssi = ViewBindings.findChildViewById(rootView, id);
      if (beaconPositionRssi == null) {
        break missingId;
      }

      id = R.id.beaconPositionState;
      TextView beaconPositionState = ViewBindings.findChildViewById(rootView, id);
      if (beaconPositionState == null) {
        break missingId;
      }

      // Casting rootView here throws a ClassCastException if bind is given a root that is not a
      // LinearLayout.
      return new BeaconPositionBinding((LinearLayout) rootView, beaconPositionDistance,
          beaconPositionId3, beaconPositionRssi, beaconPositionState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
