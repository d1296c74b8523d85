/*
 * Gives typed access to the component_beacon_configuration layout, a LinearLayout root with an
 * ImageView, a plain View and six TextViews. Inflation always goes through bind, which checks
 * eight child IDs one after another. It builds the holder only once each has been found, and
 * otherwise reports the first absent ID by its resource name. The public final fields expose the
 * image and text views, and getRoot returns the LinearLayout that holds them.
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

public final class ComponentBeaconConfigurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView audioImageView;

  @NonNull
  public final TextView distanceTextView;

  /**
   * Typed only as View, so any widget under the divider ID is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView htmlFileName;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView pathLossTextView;

  @NonNull
  public final TextView textId3;

  @NonNull
  public final TextView timeIntervalTextView;

  private ComponentBeaconConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView audioImageView, @NonNull TextView distanceTextView, @NonNull View divider,
      @NonNull TextView htmlFileName, @NonNull TextView nameTextView,
      @NonNull TextView pathLossTextView, @NonNull TextView textId3,
      @NonNull TextView timeIntervalTextView) {
    this.rootView = rootView;
    this.audioImageView = audioImageView;
    this.distanceTextView = distanceTextView;
    this.divider = divider;
    this.htmlFileName = htmlFileName;
    this.nameTextView = nameTextView;
    this.pathLossTextView = pathLossTextView;
    this.textId3 = textId3;
    this.timeIntervalTextView = timeIntervalTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentBeaconConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentBeaconConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater size the root from the parent's
    // layout rules without adding it. The addView below attaches it only on request.
    View root = inflater.inflate(R.layout.component_beacon_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentBeaconConfigurationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns every failed lookup into a jump past the return, with id still
    // holding the ID that was being searched.
    missingId: {
      id = R.id.audioImageView;
      ImageView audioImageView = ViewBindings.findChildViewById(rootView, id);
      if (audioImageView == null) {
        break missingId;
      }

      id = R.id.distanceTextView;
      TextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Each lookup searches the descendants of rootView. If htmlFileName is missing, the three
      // views before it were found and the four after it are never searched.
      id = R.id.htmlFileName;
      TextView htmlFileName = ViewBindings.findChildViewById(rootView, id);
      if (htmlFileName == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.pathLossTextView;
      TextView pathLossTextView = ViewBindings.findChildViewById(rootView, id);
      if (pathLossTextView == null) {
        break missingId;
      }

      id = R.id.textId3;
      TextView textId3 = ViewBindings.findChildViewById(rootView, id);
      if (textId3 == null) {
        break missingId;
      }

      id = R.id.timeIntervalTextView;
      TextView timeIntervalTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeIntervalTextView == null) {
        break missingId;
      }

      return new ComponentBeaconConfigurationBinding((LinearLayout) rootView, audioImageView,
          distanceTextView, divider, htmlFileName, nameTextView, pathLossTextView, textId3,
          timeIntervalTextView);
    }
    // getResourceName turns the numeric id back into its full package:type/name form for the
    // message. It throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
