/*
 * Connects the activity_coin layout to 38 typed view fields. inflate creates the tree from the
 * layout and hands its root to bind. bind looks up each ID below the root in a fixed order and
 * builds the binding only when every one is found. The first missing ID stops the process with a
 * NullPointerException that names it, so a constructed binding never holds a null field.
 */
package com.welnotix.keyboard.keyboardtheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotix.keyboard.keyboardtheme.R;

public final class ActivityCoinBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it receives to
   * LinearLayout, so a root of another class throws ClassCastException.
   */
  private final LinearLayout rootView;

  /**
   * The only CardView among the 38 bound views, found under R.id.cv_banner. Like every public
   * field it is non-null, since the private constructor runs only after bind has found all IDs.
   */
  public final CardView cvBanner;

  /**
   * A TextView in this layout, even though the crop binding reads the same R.id.img_back as an
   * ImageView. The type is fixed per layout, and a mismatch fails in bind with ClassCastException.
   */
  public final TextView imgBack;

  /**
   * Bound to R.id.img_mission_ads; unlike the other img_mission_ views, it has no matching _done
   * view in this binding.
   */
  public final TextView imgMissionAds;

  /**
   * Read from R.id.img_mission_daily_reward; its twin below comes from the same ID name with _done
   * appended.
   */
  public final TextView imgMissionDailyReward;

  /**
   * Paired by ID name with imgMissionDailyReward, but looked up separately, so either one missing
   * aborts bind.
   */
  public final TextView imgMissionDailyRewardDone;

  /**
   * First of the four numbered img_mission_download_app IDs, 1 to 4, each followed by a _done
   * counterpart.
   */
  public final TextView imgMissionDownloadApp1;

  public final TextView imgMissionDownloadApp1Done;

  public final TextView imgMissionDownloadApp2;

  public final TextView imgMissionDownloadApp2Done;

  public final TextView imgMissionDownloadApp3;

  public final TextView imgMissionDownloadApp3Done;

  /**
   * The app4 views exist among the mission views and in tvCoinDownloadApp4, but the tv_sub_ set
   * stops at app3.
   */
  public final TextView imgMissionDownloadApp4;

  public final TextView imgMissionDownloadApp4Done;

  /**
   * Feedback, rate and share each bind a mission view and a _done view, six TextViews in all.
   */
  public final TextView imgMissionFeedback;

  public final TextView imgMissionFeedbackDone;

  public final TextView imgMissionRate;

  public final TextView imgMissionRateDone;

  public final TextView imgMissionShare;

  public final TextView imgMissionShareDone;

  /**
   * The only LinearLayout field besides the root, found under R.id.layout_download_app34; the
   * field name keeps the ID's digits 34 as written.
   */
  public final LinearLayout layoutDownloadApp34;

  /**
   * Bound to the bare R.id.tv_coin, the one tv_coin view without a suffix.
   */
  public final TextView tvCoin;

  /**
   * Start of nine tv_coin_ fields, one per suffix from ads to share, including download_app1 to
   * download_app4.
   */
  public final TextView tvCoinAds;

  public final TextView tvCoinDailyReward;

  public final TextView tvCoinDownloadApp1;

  public final TextView tvCoinDownloadApp2;

  public final TextView tvCoinDownloadApp3;

  /**
   * Non-null like the rest; bind reaches its lookup only after every earlier ID, from cv_banner
   * on, was found.
   */
  public final TextView tvCoinDownloadApp4;

  public final TextView tvCoinFeedback;

  public final TextView tvCoinRate;

  public final TextView tvCoinShare;

  /**
   * Start of eight tv_sub_ fields; their suffixes match the tv_coin_ ones except that there is no
   * download_app4 entry.
   */
  public final TextView tvSubAds;

  public final TextView tvSubDailyReward;

  public final TextView tvSubDownloadApp1;

  public final TextView tvSubDownloadApp2;

  public final TextView tvSubDownloadApp3;

  public final TextView tvSubFeedback;

  public final TextView tvSubRate;

  /**
   * Last field and the last ID bind checks, so a missing tv_sub_share is reported only when all 37
   * earlier lookups succeeded.
   */
  public final TextView tvSubShare;

  /**
   * Private and called only from bind, so every argument has already been checked non-null; the
   * arguments are stored in the same order the fields are declared.
   */
  private ActivityCoinBinding(LinearLayout rootView, CardView cvBanner, TextView imgBack, TextView imgMissionAds, TextView imgMissionDailyReward, TextView imgMissionDailyRewardDone, TextView imgMissionDownloadApp1, TextView imgMissionDownloadApp1Done, TextView imgMissionDownloadApp2, TextView imgMissionDownloadApp2Done, TextView imgMissionDownloadApp3, TextView imgMissionDownloadApp3Done, TextView imgMissionDownloadApp4, TextView imgMissionDownloadApp4Done, TextView imgMissionFeedback, TextView imgMissionFeedbackDone, TextView imgMissionRate, TextView imgMissionRateDone, TextView imgMissionShare, TextView imgMissionShareDone, LinearLayout layoutDownloadApp34, TextView tvCoin, TextView tvCoinAds, TextView tvCoinDailyReward, TextView tvCoinDownloadApp1, TextView tvCoinDownloadApp2, TextView tvCoinDownloadApp3, TextView tvCoinDownloadApp4, TextView tvCoinFeedback, TextView tvCoinRate, TextView tvCoinShare, TextView tvSubAds, TextView tvSubDailyReward, TextView tvSubDownloadApp1, TextView tvSubDownloadApp2, TextView tvSubDownloadApp3, TextView tvSubFeedback, TextView tvSubRate, TextView tvSubShare) {
    this.rootView = rootView;
    this.cvBanner = cvBanner;
    this.imgBack = imgBack;
    this.imgMissionAds = imgMissionAds;
    this.imgMissionDailyReward = imgMissionDailyReward;
    this.imgMissionDailyRewardDone = imgMissionDailyRewardDone;
    this.imgMissionDownloadApp1 = imgMissionDownloadApp1;
    this.imgMissionDownloadApp1Done = imgMissionDownloadApp1Done;
    this.imgMissionDownloadApp2 = imgMissionDownloadApp2;
    this.imgMissionDownloadApp2Done = imgMissionDownloadApp2Done;
    this.imgMissionDownloadApp3 = imgMissionDownloadApp3;
    this.imgMissionDownloadApp3Done = imgMissionDownloadApp3Done;
    this.imgMissionDownloadApp4 = imgMissionDownloadApp4;
    this.imgMissionDownloadApp4Done = imgMissionDownloadApp4Done;
    this.imgMissionFeedback = imgMissionFeedback;
    this.imgMissionFeedbackDone = imgMissionFeedbackDone;
    this.imgMissionRate = imgMissionRate;
    this.imgMissionRateDone = imgMissionRateDone;
    this.imgMissionShare = imgMissionShare;
    this.imgMissionShareDone = imgMissionShareDone;
    this.layoutDownloadApp34 = layoutDownloadApp34;
    this.tvCoin = tvCoin;
    this.tvCoinAds = tvCoinAds;
    this.tvCoinDailyReward = tvCoinDailyReward;
    this.tvCoinDownloadApp1 = tvCoinDownloadApp1;
    this.tvCoinDownloadApp2 = tvCoinDownloadApp2;
    this.tvCoinDownloadApp3 = tvCoinDownloadApp3;
    this.tvCoinDownloadApp4 = tvCoinDownloadApp4;
    this.tvCoinFeedback = tvCoinFeedback;
    this.tvCoinRate = tvCoinRate;
    this.tvCoinShare = tvCoinShare;
    this.tvSubAds = tvSubAds;
    this.tvSubDailyReward = tvSubDailyReward;
    this.tvSubDownloadApp1 = tvSubDownloadApp1;
    this.tvSubDownloadApp2 = tvSubDownloadApp2;
    this.tvSubDownloadApp3 = tvSubDownloadApp3;
    this.tvSubFeedback = tvSubFeedback;
    this.tvSubRate = tvSubRate;
    this.tvSubShare = tvSubShare;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers need no cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and stays detached until
   * the caller adds it.
   */
  public static ActivityCoinBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCoinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater returns the inflated
    // root itself rather than the parent, and bind always receives the layout's root.
    View root = inflater.inflate(R.layout.activity_coin, parent, false);
    // Requires a non-null parent. addView runs before bind checks the IDs, so the view is already
    // attached if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose descendants carry these 38 IDs with the declared types, not only
   * one made by inflate; rootView itself must be a LinearLayout.
   */
  public static ActivityCoinBinding bind(View rootView) {
    int id;
    // Labeled block: each lookup writes its ID into id first, so breaking out leaves id naming the
    // first missing view, while success returns from inside the block.
    missingId: {
      id = R.id.cv_banner;
      // findChildViewById searches below rootView and returns null when no descendant has the ID;
      // its generic result is cast to the variable's type.
      CardView cvBanner = ViewBindings.findChildViewById(rootView, id);
      if (cvBanner == null) {
        break missingId;
      }

      id = R.id.img_back;
      // If cv_banner was found but img_back was not, id now holds R.id.img_back, and the exception
      // names it.
      TextView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_mission_ads;
      TextView imgMissionAds = ViewBindings.findChildViewById(rootView, id);
      if (imgMissionAds == null) {
        break missingId;
      }

      id = R.id.img_mission_daily_reward;
      TextView imgMissionDailyReward = ViewBindings.findChildViewById(rootView, id);
      if (imgMissionDailyReward == null) {
        break missingId;
      }

      id = R.id.img_mission_daily_reward_done;
      TextView imgMissionDailyRewardDone = ViewBindings.findChildViewById(rootView, id);
      if (imgMissionDailyRewardDone == null) {
        break missingId;
      }

      id = R.id.img_mission_download_app1;
      TextView imgMissionDownloadApp1 = ViewBindings.findChildViewById(rootView, id);
      if (imgMissionDownloadApp1 == null) {
        break missingId;
      }

      id = R.id.img_mission_download_app1_done;
      TextView imgMissionDownloadApp1Done = ViewBindings.findChildViewById(rootView, id);
      if (imgMissionDownloadApp1Done == null) {
        break missingId;
      }

      id = R.id.img_mission_download_app2;
      TextView imgMissionDownloadApp2 = ViewBindings.findChildViewById(rootView, id);
      if (imgMissionDownloadApp2 == null) {
        break missingId;
      }

      id = R.id.img_mission_download_app2_done;
      TextView imgMissionDownloadApp2Done = ViewBindings.findChildViewById(rootView, id);
      if (imgMissionDownloadApp2Done == null) {
        break missingId;
      }

      id = R.id.img_mission_download_app3;
      TextView imgMissionDownloadApp3 = ViewBindings.findChildViewById(rootView, id);
      if (imgMissionDownloadApp3 == null) {
        break missingId;
      }

      id = R.id.img_mission_download_app3_done;
      TextView imgMissionDownloadApp3Done = ViewBindings.findChildViewById(rootView, id);
      if (imgMissionDownloadApp3Done == null) {
        break missingId;
      }

      id = R.id.img_mission_download_app4;
      TextView imgMissionDownloadApp4 = ViewBindings.findChildViewById(rootView, id);
      if (imgMissionDownloadApp4 == null) {
        break missingId;
      }

      id = R.id.img_mission_download_app4_done;
      TextView imgMissionDownloadApp4Done = ViewBindings.findChildViewById(rootView, id);
      if (imgMissionDownloadApp4Done == null) {
        break missingId;
      }

      id = R.id.img_mission_feedback;
      TextView imgMissionFeedback = ViewBindings.findChildViewById(rootView, id);
      if (imgMissionFeedback == null) {
        break missingId;
      }

      id = R.id.img_mission_feedback_done;
      TextView imgMissionFeedbackDone = ViewBindings.findChildViewById(rootView, id);
      if (imgMissionFeedbackDone == null) {
        break missingId;
      }

      id = R.id.img_mission_rate;
      TextView imgMissionRate = ViewBindings.findChildViewById(rootView, id);
      if (imgMissionRate == null) {
        break missingId;
      }

      id = R.id.img_mission_rate_done;
      TextView imgMissionRateDone = ViewBindings.findChildViewById(rootView, id);
      if (imgMissionRateDone == null) {
        break missingId;
      }

      id = R.id.img_mission_share;
      TextView imgMissionShare = ViewBindings.findChildViewById(rootView, id);
      if (imgMissionShare == null) {
        break missingId;
      }

      id = R.id.img_mission_share_done;
      TextView imgMissionShareDone = ViewBindings.findChildViewById(rootView, id);
      if (imgMissionShareDone == null) {
        break missingId;
      }

      // Typed LinearLayout, so the layout must use LinearLayout or a subclass under this ID.
      id = R.id.layout_download_app34;
      LinearLayout layoutDownloadApp34 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownloadApp34 == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin_ads;
      TextView tvCoinAds = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinAds == null) {
        break missingId;
      }

      id = R.id.tv_coin_daily_reward;
      TextView tvCoinDailyReward = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinDailyReward == null) {
        break missingId;
      }

      id = R.id.tv_coin_download_app1;
      TextView tvCoinDownloadApp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinDownloadApp1 == null) {
        break missingId;
      }

      id = R.id.tv_coin_download_app2;
      TextView tvCoinDownloadApp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinDownloadApp2 == null) {
        break missingId;
      }

      id = R.id.tv_coin_download_app3;
      TextView tvCoinDownloadApp3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinDownloadApp3 == null) {
        break missingId;
      }

      id = R.id.tv_coin_download_app4;
      TextView tvCoinDownloadApp4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinDownloadApp4 == null) {
        break missingId;
      }

      id = R.id.tv_coin_feedback;
      TextView tvCoinFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinFeedback == null) {
        break missingId;
      }

      id = R.id.tv_coin_rate;
      TextView tvCoinRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinRate == null) {
        break missingId;
      }

      id = R.id.tv_coin_share;
      TextView tvCoinShare = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinShare == null) {
        break missingId;
      }

      id = R.id.tv_sub_ads;
      TextView tvSubAds = ViewBindings.findChildViewById(rootView, id);
      if (tvSubAds == null) {
        break missingId;
      }

      id = R.id.tv_sub_daily_reward;
      TextView tvSubDailyReward = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDailyReward == null) {
        break missingId;
      }

      id = R.id.tv_sub_download_app1;
      TextView tvSubDownloadApp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDownloadApp1 == null) {
        break missingId;
      }

      id = R.id.tv_sub_download_app2;
      TextView tvSubDownloadApp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDownloadApp2 == null) {
        break missingId;
      }

      id = R.id.tv_sub_download_app3;
      TextView tvSubDownloadApp3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDownloadApp3 == null) {
        break missingId;
      }

      id = R.id.tv_sub_feedback;
      TextView tvSubFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvSubFeedback == null) {
        break missingId;
      }

      id = R.id.tv_sub_rate;
      TextView tvSubRate = ViewBindings.findChildViewById(rootView, id);
      if (tvSubRate == null) {
        break missingId;
      }

      id = R.id.tv_sub_share;
      TextView tvSubShare = ViewBindings.findChildViewById(rootView, id);
      if (tvSubShare == null) {
        break missingId;
      }

      // Reached only after all 38 lookups passed. The root cast happens here, after the ID checks,
      // so a wrong root class surfaces only when every ID was present.
      return new ActivityCoinBinding((LinearLayout) rootView, cvBanner, imgBack, imgMissionAds, imgMissionDailyReward, imgMissionDailyRewardDone, imgMissionDownloadApp1, imgMissionDownloadApp1Done, imgMissionDownloadApp2, imgMissionDownloadApp2Done, imgMissionDownloadApp3, imgMissionDownloadApp3Done, imgMissionDownloadApp4, imgMissionDownloadApp4Done, imgMissionFeedback, imgMissionFeedbackDone, imgMissionRate, imgMissionRateDone, imgMissionShare, imgMissionShareDone, layoutDownloadApp34, tvCoin, tvCoinAds, tvCoinDailyReward, tvCoinDownloadApp1, tvCoinDownloadApp2, tvCoinDownloadApp3, tvCoinDownloadApp4, tvCoinFeedback, tvCoinRate, tvCoinShare, tvSubAds, tvSubDailyReward, tvSubDownloadApp1, tvSubDownloadApp2, tvSubDownloadApp3, tvSubFeedback, tvSubRate, tvSubShare);
    }
    // The local variable shares the label's name, which Java allows because labels have their own
    // namespace; getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
