/*
 * Connects a MineFragment to the views of its inflated layout: the constructor looks up each id
 * inside the given source view and stores the result in the matching public field of the target,
 * and unbind later drops the target and sets every one of those fields back to null. Fields filled
 * by findRequiredView are kept as plain View, while findRequiredViewAsType also casts to the
 * declared widget class. The binding holds the fragment in its target field between the two calls,
 * so unbind must come after construction and succeeds only once.
 */
package com.evlevik.xgh.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.dalvetro.widget.image.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it becomes null after unbind, which is how a second unbind
   * is detected.
   */
  public MineFragment target;

  /**
   * Each lookup throws from ButterKnife's Utils if the id is absent in source, and the quoted
   * description names the field in that error, so the layout passed as source must contain all 38
   * ids listed here.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.mineOrder = Utils.findRequiredView(source, R.id.mine_order, "field 'mineOrder'");
    target.shareItem = Utils.findRequiredView(source, R.id.share_item, "field 'shareItem'");
    target.sysSetting = Utils.findRequiredView(source, R.id.sys_setting, "field 'sysSetting'");
    target.minePay = Utils.findRequiredView(source, R.id.mine_pay, "field 'minePay'");
    target.mineConsumptionCoupon = Utils.findRequiredView(source, R.id.mine_consumption_coupon, "field 'mineConsumptionCoupon'");
    target.mineUpdatePhoneNo = Utils.findRequiredView(source, R.id.mine_update_phone_no, "field 'mineUpdatePhoneNo'");
    target.mineUpdatePsw = Utils.findRequiredView(source, R.id.mine_update_psw, "field 'mineUpdatePsw'");
    target.minePoints = Utils.findRequiredView(source, R.id.mine_points, "field 'minePoints'");
    target.mineMsg = Utils.findRequiredView(source, R.id.mine_msg, "field 'mineMsg'");
    // Typed lookups also check the found view's class, so changing a widget type in the layout
    // means changing the class argument and the field type together.
    target.loginOutTv = Utils.findRequiredViewAsType(source, R.id.login_out_tv, "field 'loginOutTv'", RelativeLayout.class);
    target.loginOutTips = Utils.findRequiredViewAsType(source, R.id.login_out_tips, "field 'loginOutTips'", RelativeLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.logReg = Utils.findRequiredViewAsType(source, R.id.log_reg, "field 'logReg'", TextView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", CircleImageView.class);
    target.mineLL1 = Utils.findRequiredViewAsType(source, R.id.mine_ll_1, "field 'mineLL1'", LinearLayout.class);
    target.mineLL2 = Utils.findRequiredViewAsType(source, R.id.mine_ll_2, "field 'mineLL2'", LinearLayout.class);
    target.vipCardBg = Utils.findRequiredViewAsType(source, R.id.vip_card_bg, "field 'vipCardBg'", ImageView.class);
    target.qrcodeIv = Utils.findRequiredViewAsType(source, R.id.qrcode_iv, "field 'qrcodeIv'", ImageView.class);
    // The field net_setting is filled from the id test_net_setting; field name and id differ here,
    // so searching for either alone finds only half of the pair.
    target.net_setting = Utils.findRequiredView(source, R.id.test_net_setting, "field 'net_setting'");
    target.mineCollect = Utils.findRequiredView(source, R.id.mine_collect, "field 'mineCollect'");
    target.feedbackItem = Utils.findRequiredView(source, R.id.feedback_item, "field 'feedbackItem'");
    target.mineFollow = Utils.findRequiredView(source, R.id.mine_follow, "field 'mineFollow'");
    target.loginAboutUs = Utils.findRequiredView(source, R.id.login_about_us, "field 'loginAboutUs'");
    target.instructionsItem = Utils.findRequiredView(source, R.id.instructions_item, "field 'instructionsItem'");
    target.bindWechat = Utils.findRequiredView(source, R.id.bind_wechat, "field 'bindWechat'");
    // These four fields are read from ids without the ll or tv prefix their field names carry,
    // e.g. member_user feeds llMemberUser.
    target.llMemberUser = Utils.findRequiredViewAsType(source, R.id.member_user, "field 'llMemberUser'", LinearLayout.class);
    target.llAuthUser = Utils.findRequiredViewAsType(source, R.id.auth_user, "field 'llAuthUser'", LinearLayout.class);
    target.llRegisterUser = Utils.findRequiredViewAsType(source, R.id.register_user, "field 'llRegisterUser'", LinearLayout.class);
    target.tvTouristUser = Utils.findRequiredViewAsType(source, R.id.tourist_user, "field 'tvTouristUser'", TextView.class);
    target.union_name = Utils.findRequiredViewAsType(source, R.id.union_name, "field 'union_name'", TextView.class);
    target.linearYhxy = Utils.findRequiredViewAsType(source, R.id.linear_yhxy, "field 'linearYhxy'", LinearLayout.class);
    target.linearYszc = Utils.findRequiredViewAsType(source, R.id.linear_yszc, "field 'linearYszc'", LinearLayout.class);
    target.linearYszcJmb = Utils.findRequiredViewAsType(source, R.id.linear_yszc_jmb, "field 'linearYszcJmb'", LinearLayout.class);
    target.linearUpdate = Utils.findRequiredViewAsType(source, R.id.linear_update, "field 'linearUpdate'", LinearLayout.class);
    target.homePayRl = Utils.findRequiredViewAsType(source, R.id.home_pay_rl, "field 'homePayRl'", LinearLayout.class);
    target.homeScanRl = Utils.findRequiredViewAsType(source, R.id.home_scan_rl, "field 'homeScanRl'", LinearLayout.class);
    // Another field whose id differs from its name: member_card_num feeds memberNumTv.
    target.memberNumTv = Utils.findRequiredViewAsType(source, R.id.member_card_num, "field 'memberNumTv'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  /**
   * May run only once per binding; any later call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference releases the fragment from this object, while the local
    // copy is used below to reset its view fields.
    this.target = null;

    // Each field is set to null so the fragment no longer holds these views; MineFragment code
    // that reads them after unbind sees null.
    target.mineOrder = null;
    target.shareItem = null;
    target.sysSetting = null;
    target.minePay = null;
    target.mineConsumptionCoupon = null;
    target.mineUpdatePhoneNo = null;
    target.mineUpdatePsw = null;
    target.minePoints = null;
    target.mineMsg = null;
    target.loginOutTv = null;
    target.loginOutTips = null;
    target.userName = null;
    target.logReg = null;
    target.userAvatar = null;
    target.mineLL1 = null;
    target.mineLL2 = null;
    target.vipCardBg = null;
    target.qrcodeIv = null;
    target.net_setting = null;
    target.mineCollect = null;
    target.feedbackItem = null;
    target.mineFollow = null;
    target.loginAboutUs = null;
    target.instructionsItem = null;
    target.bindWechat = null;
    target.llMemberUser = null;
    target.llAuthUser = null;
    target.llRegisterUser = null;
    target.tvTouristUser = null;
    target.union_name = null;
    target.linearYhxy = null;
    target.linearYszc = null;
    target.linearYszcJmb = null;
    target.linearUpdate = null;
    target.homePayRl = null;
    target.homeScanRl = null;
    target.memberNumTv = null;
    target.tvVersion = null;
  }
}
