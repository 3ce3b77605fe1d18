/*
 * Holds typed references to the views of the layout_panel_beauty_filter layout. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up twenty child views by id
 * in a fixed order and builds the binding from them, with the root cast to ConstraintLayout. If
 * any lookup returns null, bind stops at that view and throws a NullPointerException naming its
 * resource, so bind returns a binding only when every looked-up view was found.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FilterPanelBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final RadioButton radioThree;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatSeekBar seekBarOne;

  @NonNull
  public final AppCompatSeekBar seekBarTwo;

  @NonNull
  public final AppCompatSeekBar seekBarThree;

  @NonNull
  public final AppCompatSeekBar seekBarFour;

  @NonNull
  public final AppCompatSeekBar seekBarFive;

  @NonNull
  public final SwitchMaterial switchMaterial;

  @NonNull
  public final Switch systemSwitch;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  /**
   * The constructor only stores the references and checks nothing; the guarantee that the views
   * were found comes from bind.
   */
  public FilterPanelBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameOne,
      @NonNull FrameLayout frameTwo, @NonNull LinearLayout linearContainer,
      @NonNull RadioButton radioOne, @NonNull RadioButton radioTwo, @NonNull RadioButton radioThree,
      @NonNull RadioGroup radioGroup, @NonNull AppCompatSeekBar seekBarOne,
      @NonNull AppCompatSeekBar seekBarTwo, @NonNull AppCompatSeekBar seekBarThree,
      @NonNull AppCompatSeekBar seekBarFour, @NonNull AppCompatSeekBar seekBarFive,
      @NonNull SwitchMaterial switchMaterial, @NonNull Switch systemSwitch,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
      @NonNull TextView textFour, @NonNull TextView textFive, @NonNull TextView textSix) {
    this.rootView = rootView;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.linearContainer = linearContainer;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.radioThree = radioThree;
    this.radioGroup = radioGroup;
    this.seekBarOne = seekBarOne;
    this.seekBarTwo = seekBarTwo;
    this.seekBarThree = seekBarThree;
    this.seekBarFour = seekBarFour;
    this.seekBarFive = seekBarFive;
    this.switchMaterial = switchMaterial;
    this.systemSwitch = systemSwitch;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater cannot build layout params for the root, and the
   * root's layout_* attributes are not applied until the view is added to a parent elsewhere.
   */
  @NonNull
  public static FilterPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate only so that the root's layout params are generated from it.
   * Attachment is requested as false there and done with addView instead, so the returned view is
   * the layout root rather than the parent. If attachToParent is true, parent must be non-null,
   * because addView is called on it.
   */
  @NonNull
  public static FilterPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_panel_beauty_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated view whose descendants carry these ids. If rootView is not a
   * ConstraintLayout, the cast at the return throws ClassCastException after all lookups pass.
   */
  @NonNull
  public static FilterPanelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported after the block.
    int id;
    // The labeled block turns each failed lookup into a jump to the error path below. Lookups run
    // in declaration order and the first null ends the block, so only the first absent view is
    // reported. For example, if seek_bar_three is absent, id still holds R.id.seek_bar_three at
    // the break, and the lookups from seek_bar_four through text_six never run.
    missingId: {
      id = R.id.frame_one;
      // findChildViewById searches below rootView, so rootView's own id never matches. The result
      // is typed by assignment, so a view of another class under this id fails with
      // ClassCastException, not with null.
      FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = R.id.frame_two;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      id = R.id.linear_container;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.radio_one;
      RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.radio_two;
      RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }

      id = R.id.radio_three;
      RadioButton radioThree = ViewBindings.findChildViewById(rootView, id);
      if (radioThree == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.seek_bar_one;
      AppCompatSeekBar seekBarOne = ViewBindings.findChildViewById(rootView, id);
      if (seekBarOne == null) {
        break missingId;
      }

      id = R.id.seek_bar_two;
      AppCompatSeekBar seekBarTwo = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTwo == null) {
        break missingId;
      }

      id = R.id.seek_bar_three;
      AppCompatSeekBar seekBarThree = ViewBindings.findChildViewById(rootView, id);
      if (seekBarThree == null) {
        break missingId;
      }

      id = R.id.seek_bar_four;
      AppCompatSeekBar seekBarFour = ViewBindings.findChildViewById(rootView, id);
      if (seekBarFour == null) {
        break missingId;
      }

      id = R.id.seek_bar_five;
      AppCompatSeekBar seekBarFive = ViewBindings.findChildViewById(rootView, id);
      if (seekBarFive == null) {
        break missingId;
      }

      id = R.id.switch_material;
      SwitchMaterial switchMaterial = ViewBindings.findChildViewById(rootView, id);
      if (switchMaterial == null) {
        break missingId;
      }

      id = R.id.system_switch;
      Switch systemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (systemSwitch == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_four;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.text_five;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.text_six;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      // This line is reached only after all twenty lookups returned views, so every constructor
      // argument is non-null.
      return new FilterPanelBinding((ConstraintLayout) rootView, frameOne, frameTwo,
          linearContainer, radioOne, radioTwo, radioThree, radioGroup, seekBarOne, seekBarTwo,
          seekBarThree, seekBarFour, seekBarFive, switchMaterial, systemSwitch, textOne, textTwo,
          textThree, textFour, textFive, textSix);
    }
    // Converts the numeric id of the failed lookup into its resource name for the message.
    // getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
