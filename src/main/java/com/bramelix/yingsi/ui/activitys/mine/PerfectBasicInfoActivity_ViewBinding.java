/*
 * Connects the basic-info form to its activity: fourteen text views that show current values and
 * thirteen clickable rows. Clicks on every row go to one onViewClicked method, which has to branch
 * on the clicked view's id. Ten rows are also stored in the activity as LinearLayout fields; three
 * (date, personal label and friendship declaration) are bound only for their listeners. Every row
 * view is kept in this class too, because unbind nulls the activity's fields first and then needs
 * these references to detach the listeners. Unbind may run only once.
 */
package com.bramelix.yingsi.ui.activitys.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;

public class PerfectBasicInfoActivity_ViewBinding implements Unbinder {
  public PerfectBasicInfoActivity target;

  /**
   * Each of these thirteen fields holds one clickable row so unbind can reach its listener; they
   * are set in the constructor and nulled in unbind.
   */
  public View ageLayoutView;

  public View educationLayoutView;

  public View marriageLayoutView;

  public View heightLayoutView;

  public View incomeLayoutView;

  public View careerLayoutView;

  public View houseLayoutView;

  public View bloodTypeLayoutView;

  public View marriageCohabitLayoutView;

  public View premaritalCohabitLayoutView;

  /**
   * The last three rows get no field in the activity, so these references are the only way unbind
   * can detach their listeners.
   */
  public View dateLayoutView;

  public View personalLabelLayoutView;

  public View declarationFriendshipLayoutView;

  @UiThread
  public PerfectBasicInfoActivity_ViewBinding(final PerfectBasicInfoActivity target, View source) {
    // If any lookup throws, fields assigned before it stay set on the activity and no later
    // listener is attached.
    this.target = target;

    View view;
    // The first of the text views that display values; each throws at bind time if its id is
    // missing or not a TextView.
    target.mTvDeclarationFriendship = Utils.findRequiredViewAsType(source, R.id.tv_declaration_friendship, "field 'mTvDeclarationFriendship'", TextView.class);
    // Although its id starts with ed_, the view is bound as a TextView; an EditText also passes
    // that check, since it extends TextView.
    target.mEdManifesto = Utils.findRequiredViewAsType(source, R.id.ed_manifesto, "field 'mEdManifesto'", TextView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mTvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'mTvEducation'", TextView.class);
    target.mTvMarriage = Utils.findRequiredViewAsType(source, R.id.tv_marriage, "field 'mTvMarriage'", TextView.class);
    target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mTvIncome'", TextView.class);
    target.mTvCareer = Utils.findRequiredViewAsType(source, R.id.tv_career, "field 'mTvCareer'", TextView.class);
    target.mTvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'mTvHouse'", TextView.class);
    target.mTvBloodType = Utils.findRequiredViewAsType(source, R.id.tv_blood_type, "field 'mTvBloodType'", TextView.class);
    target.mTvMarriageCohabit = Utils.findRequiredViewAsType(source, R.id.tv_marriage_cohabit, "field 'mTvMarriageCohabit'", TextView.class);
    target.mTvPremaritalCohabit = Utils.findRequiredViewAsType(source, R.id.tv_premarital_cohabit, "field 'mTvPremaritalCohabit'", TextView.class);
    // The row lookup names both the field and the handler in its message, so a missing id reports
    // both; castView then requires a LinearLayout.
    view = Utils.findRequiredView(source, R.id.layout_age, "field 'mAgeLayout' and method 'onViewClicked'");
    target.mAgeLayout = Utils.castView(view, R.id.layout_age, "field 'mAgeLayout'", LinearLayout.class);
    ageLayoutView = view;
    // The debounce flag is shared by all such listeners. A tap on another row right after this one
    // is also dropped until the main thread re-enables clicks. Every row forwards the clicked view
    // to the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_education, "field 'mEducationLayout' and method 'onViewClicked'");
    target.mEducationLayout = Utils.castView(view, R.id.layout_education, "field 'mEducationLayout'", LinearLayout.class);
    educationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_marriage, "field 'mMarriageLayout' and method 'onViewClicked'");
    target.mMarriageLayout = Utils.castView(view, R.id.layout_marriage, "field 'mMarriageLayout'", LinearLayout.class);
    marriageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_height, "field 'mHeightLayout' and method 'onViewClicked'");
    target.mHeightLayout = Utils.castView(view, R.id.layout_height, "field 'mHeightLayout'", LinearLayout.class);
    heightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_income, "field 'mIncomeLayout' and method 'onViewClicked'");
    target.mIncomeLayout = Utils.castView(view, R.id.layout_income, "field 'mIncomeLayout'", LinearLayout.class);
    incomeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_career, "field 'mCareerLayout' and method 'onViewClicked'");
    target.mCareerLayout = Utils.castView(view, R.id.layout_career, "field 'mCareerLayout'", LinearLayout.class);
    careerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_house, "field 'mHouseLayout' and method 'onViewClicked'");
    target.mHouseLayout = Utils.castView(view, R.id.layout_house, "field 'mHouseLayout'", LinearLayout.class);
    houseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_blood_type, "field 'mBloodTypeLayout' and method 'onViewClicked'");
    target.mBloodTypeLayout = Utils.castView(view, R.id.layout_blood_type, "field 'mBloodTypeLayout'", LinearLayout.class);
    bloodTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The activity's field is spelled mMarriageConhabitLayout while this class's field and the id
    // say cohabit; a rename has to keep the activity's spelling.
    view = Utils.findRequiredView(source, R.id.layout_marriage_cohabit, "field 'mMarriageConhabitLayout' and method 'onViewClicked'");
    target.mMarriageConhabitLayout = Utils.castView(view, R.id.layout_marriage_cohabit, "field 'mMarriageConhabitLayout'", LinearLayout.class);
    marriageCohabitLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like the row above, the activity field keeps the Conhabit spelling.
    view = Utils.findRequiredView(source, R.id.layout_premarital_cohabit, "field 'mPreMaritalConhabitLayout' and method 'onViewClicked'");
    target.mPreMaritalConhabitLayout = Utils.castView(view, R.id.layout_premarital_cohabit, "field 'mPreMaritalConhabitLayout'", LinearLayout.class);
    premaritalCohabitLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The personal-label text view is looked up between the rows; order here only decides which
    // missing id is reported first.
    target.mTvPersonalLabel = Utils.findRequiredViewAsType(source, R.id.tv_personal_label, "field 'mTvPersonalLabel'", TextView.class);
    // Bound only for its listener: no activity field receives this row.
    view = Utils.findRequiredView(source, R.id.layout_date, "method 'onViewClicked'");
    dateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Clicks on the personal-label row reach onViewClicked with this row as the argument, not the
    // label text view bound above.
    view = Utils.findRequiredView(source, R.id.layout_personal_label, "method 'onViewClicked'");
    personalLabelLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The friendship-declaration row pairs with the mTvDeclarationFriendship text bound at the
    // start; only the row takes clicks.
    view = Utils.findRequiredView(source, R.id.layout_declaration_friendship, "method 'onViewClicked'");
    declarationFriendshipLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectBasicInfoActivity target = this.target;
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fourteen text views and ten row layouts are cleared before any listener is touched,
    // using the local copy of target.
    target.mTvDeclarationFriendship = null;
    target.mEdManifesto = null;
    target.mTvNickname = null;
    target.mTvAge = null;
    target.mTvEducation = null;
    target.mTvMarriage = null;
    target.mTvHeight = null;
    target.mTvIncome = null;
    target.mTvCareer = null;
    target.mTvHouse = null;
    target.mTvBloodType = null;
    target.mTvMarriageCohabit = null;
    target.mTvPremaritalCohabit = null;
    target.mAgeLayout = null;
    target.mEducationLayout = null;
    target.mMarriageLayout = null;
    target.mHeightLayout = null;
    target.mIncomeLayout = null;
    target.mCareerLayout = null;
    target.mHouseLayout = null;
    target.mBloodTypeLayout = null;
    target.mMarriageConhabitLayout = null;
    target.mPreMaritalConhabitLayout = null;
    target.mTvPersonalLabel = null;

    // Listeners are removed last through this class's fields, which still point at the rows after
    // the activity's fields are null. Each listener captures target, so leaving them would keep
    // the activity reachable.
    ageLayoutView.setOnClickListener(null);
    ageLayoutView = null;
    educationLayoutView.setOnClickListener(null);
    educationLayoutView = null;
    marriageLayoutView.setOnClickListener(null);
    marriageLayoutView = null;
    heightLayoutView.setOnClickListener(null);
    heightLayoutView = null;
    incomeLayoutView.setOnClickListener(null);
    incomeLayoutView = null;
    careerLayoutView.setOnClickListener(null);
    careerLayoutView = null;
    houseLayoutView.setOnClickListener(null);
    houseLayoutView = null;
    bloodTypeLayoutView.setOnClickListener(null);
    bloodTypeLayoutView = null;
    marriageCohabitLayoutView.setOnClickListener(null);
    marriageCohabitLayoutView = null;
    premaritalCohabitLayoutView.setOnClickListener(null);
    premaritalCohabitLayoutView = null;
    // The three rows without activity fields are detached the same way.
    dateLayoutView.setOnClickListener(null);
    dateLayoutView = null;
    personalLabelLayoutView.setOnClickListener(null);
    personalLabelLayoutView = null;
    declarationFriendshipLayoutView.setOnClickListener(null);
    declarationFriendshipLayoutView = null;
  }
}
