/*
 * Provides typed references to the percorso_path_gps layout, a LinearLayout root that also serves
 * as the main field. The root holds four TextViews, an ImageButton, a Spinner and a ListView.
 * inflate builds the view tree, and bind resolves the seven children by ID in alphabetical field
 * order, stopping at the first that is absent. Only a fully resolved tree yields a binding, and
 * every field is final, so the references stay fixed for the binding's lifetime.
 */
package it.interfase.testbeacon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.interfase.testbeacon.R;

public final class PercorsoPathGpsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actualCoordinates;

  @NonNull
  public final ImageButton audioOnButton;

  @NonNull
  public final TextView distanceFromStart;

  @NonNull
  public final TextView distanceToEnd;

  /**
   * Not a child lookup: it is rootView itself, so main and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView pathName;

  @NonNull
  public final Spinner pathSpinner;

  @NonNull
  public final ListView pointsView;

  private PercorsoPathGpsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actualCoordinates, @NonNull ImageButton audioOnButton,
      @NonNull TextView distanceFromStart, @NonNull TextView distanceToEnd,
      @NonNull LinearLayout main, @NonNull TextView pathName, @NonNull Spinner pathSpinner,
      @NonNull ListView pointsView) {
    this.rootView = rootView;
    this.actualCoordinates = actualCoordinates;
    this.audioOnButton = audioOnButton;
    this.distanceFromStart = distanceFromStart;
    this.distanceToEnd = distanceToEnd;
    this.main = main;
    this.pathName = pathName;
    this.pathSpinner = pathSpinner;
    this.pointsView = pointsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PercorsoPathGpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PercorsoPathGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but with attach false lets the root take layout parameters suited to
    // parent. The addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.percorso_path_gps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PercorsoPathGpsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id assignment precedes its lookup so that a break leaves id pointing at the missing
      // view. For example, if pathSpinner is absent, actualCoordinates through pathName were found
      // and pointsView is never searched.
      id = R.id.actualCoordinates;
      TextView actualCoordinates = ViewBindings.findChildViewById(rootView, id);
      if (actualCoordinates == null) {
        break missingId;
      }

      id = R.id.audioOnButton;
      ImageButton audioOnButton = ViewBindings.findChildViewById(rootView, id);
      if (audioOnButton == null) {
        break missingId;
      }

      id = R.id.distanceFromStart;
      TextView distanceFromStart = ViewBindings.findChildViewById(rootView, id);
      if (distanceFromStart == null) {
        break missingId;
      }

      id = R.id.distanceToEnd;
      TextView distanceToEnd = ViewBindings.findChildViewById(rootView, id);
      if (distanceToEnd == null) {
        break missingId;
      }

      // This cast sits between the lookups, so it only runs once the first four views were found.
      // A root that is not a LinearLayout then fails here with a ClassCastException rather than
      // the missing-view error.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.pathName;
      TextView pathName = ViewBindings.findChildViewById(rootView, id);
      if (pathName == null) {
        break missingId;
      }

      id = R.id.pathSpinner;
      Spinner pathSpinner = ViewBindings.findChildViewById(rootView, id);
      if (pathSpinner == null) {
        break missingId;
      }

      id = R.id.pointsView;
      ListView pointsView = ViewBindings.findChildViewById(rootView, id);
      if (pointsView == null) {
        break missingId;
      }

      return new PercorsoPathGpsBinding((LinearLayout) rootView, actualCoordinates, audioOnButton,
          distanceFromStart, distanceToEnd, main, pathName, pathSpinner, pointsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
