/*
 * Gives typed access to the poi_edit_adapter layout, a LinearLayout with four TextViews identified
 * as distance, label, latitude and longitude. A binding comes either from inflate, optionally into
 * a parent, or from bind on an existing tree. bind resolves each TextView by ID and throws when
 * one is missing, so no partial binding is returned.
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

public final class PoiEditAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView latitude;

  @NonNull
  public final TextView longitude;

  private PoiEditAdapterBinding(@NonNull LinearLayout rootView, @NonNull TextView distance,
      @NonNull TextView label, @NonNull TextView latitude, @NonNull TextView longitude) {
    this.rootView = rootView;
    this.distance = distance;
    this.label = label;
    this.latitude = latitude;
    this.longitude = longitude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root from getRoot must be added to a
   * hierarchy separately.
   */
  @NonNull
  public static PoiEditAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiEditAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.poi_edit_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiEditAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go distance, label, latitude, longitude. If label and longitude are both absent,
      // only label is reported, because the block is left at the first miss.
      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.latitude;
      TextView latitude = ViewBindings.findChildViewById(rootView, id);
      if (latitude == null) {
        break missingId;
      }

      id = R.id.longitude;
      TextView longitude = ViewBindings.findChildViewById(rootView, id);
      if (longitude == null) {
        break missingId;
      }

      return new PoiEditAdapterBinding((LinearLayout) rootView, distance, label, latitude,
          longitude);
    }
    // The message joins a fixed prefix with the resource name of the missing ID, so it tells which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
