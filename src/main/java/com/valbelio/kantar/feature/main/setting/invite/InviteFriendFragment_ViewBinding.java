/*
 * Binds the invite-friend layout's views to the fragment's fields and wires the action button's
 * click listener. Unbinding clears all of these again.
 */
package com.valbelio.kantar.feature.main.setting.invite;

import app.actions.ClickHandler;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class InviteFriendFragment_ViewBinding implements Unbinder {
  public InviteFriendFragment target;

  public View actionButtonView;

  /**
   * Each lookup throws if the view id is missing from the source or has the wrong type. The button
   * view is also kept here so that unbind can remove its listener.
   */
  public InviteFriendFragment_ViewBinding(final InviteFriendFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.invite_friend_action_button, "field 'mButtonAction' and method 'onButtonActionClicked'");
    target.mButtonAction = Utils.castView(view, R.id.invite_friend_action_button, "field 'mButtonAction'", Button.class);
    actionButtonView = view;
    view.setOnClickListener(new ClickHandler(target, 8));
    target.referrerCodeTextView = Utils.findRequiredViewAsType(source, R.id.invite_friends_referrer_code, "field 'referrerCodeTextView'", TextView.class);
    target.referrerCodeLabel = Utils.findRequiredViewAsType(source, R.id.invite_friends_referrer_code_label, "field 'referrerCodeLabel'", TextView.class);
    target.textViewInviteExplanation = Utils.findRequiredViewAsType(source, R.id.text_view_invite_explanation, "field 'textViewInviteExplanation'", TextView.class);
  }

  /**
   * Can run only once: the target is nulled first, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    InviteFriendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonAction = null;
    target.referrerCodeTextView = null;
    target.referrerCodeLabel = null;
    target.textViewInviteExplanation = null;

    // Removing the listener stops the button from keeping a reference to the fragment after
    // unbinding.
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
  }
}
