/*
 * Binds the message-settings views onto the fields of a MessageSettingActivity and wires two click
 * handlers, then undoes all of it in unbind. The constructor finds each view in source by resource
 * id and casts it to the field's widget type. It also keeps the two clickable views in its own
 * fields, so unbind can detach their listeners. The target field doubles as the bound state:
 * unbind nulls it, so the binding can be cleared only once.
 */
package com.torvodor.yoop.zdbvender.business.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class MessageSettingActivity_ViewBinding<T extends MessageSettingActivity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind; unbind uses its null state to reject a second
   * call.
   */
  protected T target;

  /**
   * Keeps the view whose click runs setTime, so unbind can remove that listener; the listener
   * captures target and would otherwise outlive the binding.
   */
  private View view2131755481;

  /**
   * Keeps the view whose click runs clearMsg, for the same listener removal in unbind.
   */
  private View view2131755488;

  @UiThread
  public MessageSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for the two views that need both a field and a click handler, so one lookup serves
    // both.
    View view;
    target.setmsg_acpmsg_icon = Utils.findRequiredViewAsType(source, R.id.setmsg_acpmsg_icon, "field 'setmsg_acpmsg_icon'", CheckBox.class);
    target.setmsg_bill_icon = Utils.findRequiredViewAsType(source, R.id.setmsg_bill_icon, "field 'setmsg_bill_icon'", CheckBox.class);
    target.setmsg_event_reminder_icon = Utils.findRequiredViewAsType(source, R.id.setmsg_event_reminder_icon, "field 'setmsg_event_reminder_icon'", CheckBox.class);
    target.setmsg_event_notice_icon = Utils.findRequiredViewAsType(source, R.id.setmsg_event_notice_icon, "field 'setmsg_event_notice_icon'", CheckBox.class);
    target.act_setmsg_start_time = Utils.findRequiredViewAsType(source, R.id.act_setmsg_start_time, "field 'act_setmsg_start_time'", TextView.class);
    target.act_setmsg_end_time = Utils.findRequiredViewAsType(source, R.id.act_setmsg_end_time, "field 'act_setmsg_end_time'", TextView.class);
    // Looked up once as a plain View and then cast, so the field and the listener refer to the
    // same instance.
    view = Utils.findRequiredView(source, R.id.act_setmsg_set_acp_time, "field 'act_setmsg_set_acp_time' and method 'setTime'");
    target.act_setmsg_set_acp_time = Utils.castView(view, R.id.act_setmsg_set_acp_time, "field 'act_setmsg_set_acp_time'", RelativeLayout.class);
    view2131755481 = view;
    // Butter Knife's debouncing listener drops a click that arrives before it re-enables on the
    // main thread, so a double tap runs setTime once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTime(p0);
      }
    });
    target.act_setmsg_bill_state = Utils.findRequiredViewAsType(source, R.id.act_setmsg_bill_state, "field 'act_setmsg_bill_state'", RelativeLayout.class);
    target.act_setmsg_event_reminder = Utils.findRequiredViewAsType(source, R.id.act_setmsg_event_reminder, "field 'act_setmsg_event_reminder'", RelativeLayout.class);
    target.act_setmsg_notice = Utils.findRequiredViewAsType(source, R.id.act_setmsg_notice, "field 'act_setmsg_notice'", RelativeLayout.class);
    target.act_setmsg_no_acp = Utils.findRequiredViewAsType(source, R.id.act_setmsg_no_acp, "field 'act_setmsg_no_acp'", RelativeLayout.class);
    // The divider lines are bound as plain View with no cast, so any widget type at these ids is
    // accepted.
    target.act_divider_line_under_acpmsg = Utils.findRequiredView(source, R.id.act_divider_line_under_acpmsg, "field 'act_divider_line_under_acpmsg'");
    target.act_divider_line_under_bill = Utils.findRequiredView(source, R.id.act_divider_line_under_bill, "field 'act_divider_line_under_bill'");
    target.act_divider_line_under_reminder = Utils.findRequiredView(source, R.id.act_divider_line_under_reminder, "field 'act_divider_line_under_reminder'");
    target.act_divider_line_under_notice = Utils.findRequiredView(source, R.id.act_divider_line_under_notice, "field 'act_divider_line_under_notice'");
    target.act_divider_line_no_acp = Utils.findRequiredView(source, R.id.act_divider_line_no_acp, "field 'act_divider_line_no_acp'");
    target.act_divider_line_set_time = Utils.findRequiredView(source, R.id.act_divider_line_set_time, "field 'act_divider_line_set_time'");
    view = Utils.findRequiredView(source, R.id.btn_setmsg_clear_msg, "field 'btn_setmsg_clear_msg' and method 'clearMsg'");
    target.btn_setmsg_clear_msg = Utils.castView(view, R.id.btn_setmsg_clear_msg, "field 'btn_setmsg_clear_msg'", Button.class);
    view2131755488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearMsg(p0);
      }
    });
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards the second call, because every field access below would fail once target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity must not touch these fields; each one reads as null until a new
    // binding is made.
    target.setmsg_acpmsg_icon = null;
    target.setmsg_bill_icon = null;
    target.setmsg_event_reminder_icon = null;
    target.setmsg_event_notice_icon = null;
    target.act_setmsg_start_time = null;
    target.act_setmsg_end_time = null;
    target.act_setmsg_set_acp_time = null;
    target.act_setmsg_bill_state = null;
    target.act_setmsg_event_reminder = null;
    target.act_setmsg_notice = null;
    target.act_setmsg_no_acp = null;
    target.act_divider_line_under_acpmsg = null;
    target.act_divider_line_under_bill = null;
    target.act_divider_line_under_reminder = null;
    target.act_divider_line_under_notice = null;
    target.act_divider_line_no_acp = null;
    target.act_divider_line_set_time = null;
    target.btn_setmsg_clear_msg = null;
    target.mHeader = null;

    // Listeners are detached before the fields are nulled, because these calls need the views to
    // be still referenced.
    view2131755481.setOnClickListener(null);
    view2131755481 = null;
    view2131755488.setOnClickListener(null);
    view2131755488 = null;

    // Cleared last; this marks the binding as released for the check above.
    this.target = null;
  }
}
