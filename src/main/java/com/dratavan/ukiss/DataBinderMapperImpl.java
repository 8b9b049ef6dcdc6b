/*
 * Turns a layout id and an inflated view into the binding object for that layout, and converts
 * between tag strings, layout ids and binding variable names. A layoutId first goes through
 * layoutIds, which gives it a dense number from 1 to 172. getDataBinder switches on that number,
 * checks that the view's tag is the one literal expected for that layout, and then constructs a
 * single binding class from the component and view it was given. getLayoutId and
 * convertBrIdToString read two static tables held in nested classes, and each table is filled on
 * its first use. All state is static and is filled once in static initializers, and no method here
 * writes to it afterwards, so the methods need no particular call order.
 */
package com.dratavan.ukiss;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.dratavan.ukiss.databinding.AccountInfoDataBindingImpl;
import com.dratavan.ukiss.databinding.VersionBinding;
import com.dratavan.ukiss.databinding.MainActivityBinding;
import com.dratavan.ukiss.databinding.AlipayAccountBinding;
import com.dratavan.ukiss.databinding.PhoneLoginBinding;
import com.dratavan.ukiss.databinding.ActivityBlacklistBinding;
import com.dratavan.ukiss.databinding.CashWithdrawBinding;
import com.dratavan.ukiss.databinding.RefreshListBinding3;
import com.dratavan.ukiss.databinding.CommentReplyBindingImpl;
import com.dratavan.ukiss.databinding.CommentListBindingImpl;
import com.dratavan.ukiss.databinding.ActivityCoupleBinding;
import com.dratavan.ukiss.databinding.FrameBindingImpl;
import com.dratavan.ukiss.databinding.ActivityDynamicListBinding;
import com.dratavan.ukiss.databinding.ActivityInTheCallBinding;
import com.dratavan.ukiss.databinding.ListBinding2;
import com.dratavan.ukiss.databinding.HistoryBinding;
import com.dratavan.ukiss.databinding.FrameListBinding;
import com.dratavan.ukiss.databinding.KtvSelectBinding;
import com.dratavan.ukiss.databinding.ActivityLimitePublishBinding;
import com.dratavan.ukiss.databinding.ListBinding;
import com.dratavan.ukiss.databinding.LoginBinding;
import com.dratavan.ukiss.databinding.PublishBindingImpl;
import com.dratavan.ukiss.databinding.ActivityRecNightSongBinding;
import com.dratavan.ukiss.databinding.ActivityRecordVoiceBinding;
import com.dratavan.ukiss.databinding.ActivityRedPackgeBinding2;
import com.dratavan.ukiss.databinding.ActivityRedpackgeReceiveredBinding;
import com.dratavan.ukiss.databinding.RegistBindingImpl;
import com.dratavan.ukiss.databinding.BaseListBindingImpl;
import com.dratavan.ukiss.databinding.RecyclerListBinding;
import com.dratavan.ukiss.databinding.ListPageBinding2;
import com.dratavan.ukiss.databinding.NicknameBinding;
import com.dratavan.ukiss.databinding.ActivityWaitingAnswerBinding2;
import com.dratavan.ukiss.databinding.ActivityWantToHearListBinding;
import com.dratavan.ukiss.databinding.ActivityWantToHearTopicBinding;
import com.dratavan.ukiss.databinding.AddUserInfoBindingImpl;
import com.dratavan.ukiss.databinding.BackgroundVisibilityBinding;
import com.dratavan.ukiss.databinding.BindCodeBinding;
import com.dratavan.ukiss.databinding.CallCardBinding;
import com.dratavan.ukiss.databinding.CallEndBinding2;
import com.dratavan.ukiss.databinding.ChatImageItemBindingImpl;
import com.dratavan.ukiss.databinding.ChatStatusImageBindingImpl;
import com.dratavan.ukiss.databinding.ChatStatusTextBindingImpl;
import com.dratavan.ukiss.databinding.ChatTextItemBindingImpl;
import com.dratavan.ukiss.databinding.CommentBinding;
import com.dratavan.ukiss.databinding.CommentItemBinding;
import com.dratavan.ukiss.databinding.CommentItemBindingImpl;
import com.dratavan.ukiss.databinding.CommentItemBinding3;
import com.dratavan.ukiss.databinding.CommonDialogBindingImpl;
import com.dratavan.ukiss.databinding.ConstraintBinding;
import com.dratavan.ukiss.databinding.ConstraintOnlyBindingImpl;
import com.dratavan.ukiss.databinding.CostCallCardBinding;
import com.dratavan.ukiss.databinding.ImageCardBinding;
import com.dratavan.ukiss.databinding.UserInfoBinding;
import com.dratavan.ukiss.databinding.CreateDynamicItemBindingImpl;
import com.dratavan.ukiss.databinding.TabSelectBinding;
import com.dratavan.ukiss.databinding.CommonDialogBinding;
import com.dratavan.ukiss.databinding.KissButtonBinding;
import com.dratavan.ukiss.databinding.KissDialogBinding;
import com.dratavan.ukiss.databinding.DialogGreetingBinding;
import com.dratavan.ukiss.databinding.CpUserCardBinding;
import com.dratavan.ukiss.databinding.ErrorCardBinding;
import com.dratavan.ukiss.databinding.MusicItemBinding;
import com.dratavan.ukiss.databinding.AvatarBinding;
import com.dratavan.ukiss.databinding.DialogRechargeBinding;
import com.dratavan.ukiss.databinding.RedPackageBindingImpl;
import com.dratavan.ukiss.databinding.DialogSelectDynamicBinding;
import com.dratavan.ukiss.databinding.DialogSureBackBinding;
import com.dratavan.ukiss.databinding.ShareDialogBindingImpl;
import com.dratavan.ukiss.databinding.ConfirmDialogBindingImpl;
import com.dratavan.ukiss.databinding.UserProfileBindingImpl;
import com.dratavan.ukiss.databinding.CommunityUserBinding;
import com.dratavan.ukiss.databinding.CommunityProfileBinding;
import com.dratavan.ukiss.databinding.DialogWelcomeToSleepRadioBinding;
import com.dratavan.ukiss.databinding.DynamicInfoBinding;
import com.dratavan.ukiss.databinding.DynamicInfoDataBindingImpl;
import com.dratavan.ukiss.databinding.DynamicItemBindingImpl;
import com.dratavan.ukiss.databinding.DynamicListBindingImpl;
import com.dratavan.ukiss.databinding.DynamicRoomBinding;
import com.dratavan.ukiss.databinding.EditTitleBinding;
import com.dratavan.ukiss.databinding.EditVestAvatarBindingImpl;
import com.dratavan.ukiss.databinding.EndCallBinding;
import com.dratavan.ukiss.databinding.RecyclerListBinding2;
import com.dratavan.ukiss.databinding.MainTabBinding2;
import com.dratavan.ukiss.databinding.FragmentGreetingListBinding2;
import com.dratavan.ukiss.databinding.FragmentIncomeExpensesBinding;
import com.dratavan.ukiss.databinding.FragmentPublicChatHallBinding;
import com.dratavan.ukiss.databinding.FragmentRecordVoiceBinding;
import com.dratavan.ukiss.databinding.RefreshListBinding2;
import com.dratavan.ukiss.databinding.ShareMusicBinding2;
import com.dratavan.ukiss.databinding.FragmentShockBinding2;
import com.dratavan.ukiss.databinding.FrameLayoutDataBindingImpl;
import com.dratavan.ukiss.databinding.GenderSelectBinding;
import com.dratavan.ukiss.databinding.HomeTabBinding;
import com.dratavan.ukiss.databinding.IncomeBindingImpl;
import com.dratavan.ukiss.databinding.IncomeExpensesItemBindingImpl;
import com.dratavan.ukiss.databinding.IndicatorPagerBinding;
import com.dratavan.ukiss.databinding.IndicatorPagerFragmentBinding;
import com.dratavan.ukiss.databinding.MessageHeaderBinding;
import com.dratavan.ukiss.databinding.ImageMessageItemBinding;
import com.dratavan.ukiss.databinding.TextMessageItemBinding;
import com.dratavan.ukiss.databinding.StatusMessageItemBinding;
import com.dratavan.ukiss.databinding.ImageMessageBinding;
import com.dratavan.ukiss.databinding.MessageStatusBinding;
import com.dratavan.ukiss.databinding.TextMessageBinding;
import com.dratavan.ukiss.databinding.CommentItemBinding2;
import com.dratavan.ukiss.databinding.CommunityCommentBinding;
import com.dratavan.ukiss.databinding.ItemMorningKissBinding;
import com.dratavan.ukiss.databinding.ItemNightBgmBinding;
import com.dratavan.ukiss.databinding.ItemPiaWordBinding;
import com.dratavan.ukiss.databinding.DeleteItemBinding;
import com.dratavan.ukiss.databinding.ItemRechargeAmountBinding;
import com.dratavan.ukiss.databinding.ItemRemindTimeBinding;
import com.dratavan.ukiss.databinding.RoomItemBinding;
import com.dratavan.ukiss.databinding.PlayMusicItemBinding;
import com.dratavan.ukiss.databinding.TopicSelectBinding;
import com.dratavan.ukiss.databinding.TopicNameBinding;
import com.dratavan.ukiss.databinding.DynamicItemBinding;
import com.dratavan.ukiss.databinding.NoUserTipsBinding;
import com.dratavan.ukiss.databinding.KtvSongBarBinding;
import com.dratavan.ukiss.databinding.TipsTextBinding;
import com.dratavan.ukiss.databinding.LayoutLimiteDynamicBinding;
import com.dratavan.ukiss.databinding.KtvRoomItemBinding;
import com.dratavan.ukiss.databinding.MusicPlayerBinding2;
import com.dratavan.ukiss.databinding.MusicSingerBinding;
import com.dratavan.ukiss.databinding.MusicItemBinding2;
import com.dratavan.ukiss.databinding.LoveWordsDataBindingImpl;
import com.dratavan.ukiss.databinding.MagicIndicatorPagerBindingImpl;
import com.dratavan.ukiss.databinding.MessageTabBindingImpl;
import com.dratavan.ukiss.databinding.MorningBgmItemBindingImpl;
import com.dratavan.ukiss.databinding.MorningGreetingBindingImpl;
import com.dratavan.ukiss.databinding.MorningKissActivityBinding;
import com.dratavan.ukiss.databinding.MusicBoxBindingImpl;
import com.dratavan.ukiss.databinding.PostCommentBinding;
import com.dratavan.ukiss.databinding.ProfileBindingImpl;
import com.dratavan.ukiss.databinding.QueuingMatchBinding;
import com.dratavan.ukiss.databinding.RefreshListBinding;
import com.dratavan.ukiss.databinding.RefreshListBindingImpl;
import com.dratavan.ukiss.databinding.RegistBinding2;
import com.dratavan.ukiss.databinding.RoomMicBinding;
import com.dratavan.ukiss.databinding.RoomPanelBinding;
import com.dratavan.ukiss.databinding.SeekBarListDataBindingImpl;
import com.dratavan.ukiss.databinding.SetLoginPasswordBindingImpl;
import com.dratavan.ukiss.databinding.SettingBindingImpl;
import com.dratavan.ukiss.databinding.SignInBinding;
import com.dratavan.ukiss.databinding.SleepRadioStationBinding;
import com.dratavan.ukiss.databinding.SvgaViewBinding;
import com.dratavan.ukiss.databinding.TabViewPagerBinding;
import com.dratavan.ukiss.databinding.TabPagerLayoutBinding;
import com.dratavan.ukiss.databinding.TextPairBindingImpl;
import com.dratavan.ukiss.databinding.TextValueBindingImpl;
import com.dratavan.ukiss.databinding.TimeListBindingImpl;
import com.dratavan.ukiss.databinding.TimePickerBindingImpl;
import com.dratavan.ukiss.databinding.TipsBinding;
import com.dratavan.ukiss.databinding.TitleBarAvatarBinding;
import com.dratavan.ukiss.databinding.TitleBinding;
import com.dratavan.ukiss.databinding.TitleContentBinding;
import com.dratavan.ukiss.databinding.TitleEditBindingImpl;
import com.dratavan.ukiss.databinding.UserCallTipsBinding;
import com.dratavan.ukiss.databinding.UserCardBinding;
import com.dratavan.ukiss.databinding.UserDynamicBindingImpl;
import com.dratavan.ukiss.databinding.UserHeaderBinding;
import com.dratavan.ukiss.databinding.UserInfoBindingImpl;
import com.dratavan.ukiss.databinding.PhoneVerifyBinding;
import com.dratavan.ukiss.databinding.VestAvatarBinding;
import com.dratavan.ukiss.databinding.ViewPagerBinding;
import com.dratavan.ukiss.databinding.VoiceDrawerBinding;
import com.dratavan.ukiss.databinding.VoicePlayerBinding;
import com.dratavan.ukiss.databinding.WantToHearBinding;

import java.util.HashMap;

/**
 * Each public method overrides DataBinderMapper from the Android data binding library and answers
 * from static tables only; there are no instance fields, so every instance behaves the same.
 * Unknown input gives null or 0 rather than an exception. Exceptions arise only when a layout this
 * class knows meets a view with no tag, or with a tag other than the one expected for that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Turns a layoutId into a case number for the switch in getDataBinder. Values run from 1 to 172
   * with no gaps or repeats. SparseIntArray.get returns 0 for a key it lacks, so 0 must never be
   * used as a value: the caller reads 0 as "not a layout of this mapper". The initial capacity of
   * 172 equals the number of entries put below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(172);

  static {
    // Runs once, when the class is initialised. The number given to each layout is the case label
    // that handles it. A new layout therefore needs a put with the next free number, 173, and a
    // matching case, plus its tag in InnerLayoutIdLookup if getLayoutId should know it.
    // Renumbering one entry without its case sends that layout to another layout's case, where the
    // tag comparison fails and IllegalArgumentException is thrown.
    layoutIds.put(R.layout.activity_person, 1);
    layoutIds.put(R.layout.item_cash_withdrawal, 2);
    layoutIds.put(R.layout.item_income_details, 3);
    layoutIds.put(R.layout.dialog_welcome_to_sleep_radio, 4);
    // Numbers are assigned by position in this list, not by any order in the layout names.
    // Inserting a put in the middle means shifting every later number and its case label together.
    layoutIds.put(R.layout.activity_add_user_info, 5);
    layoutIds.put(R.layout.item_chat_send_face_msg, 6);
    layoutIds.put(R.layout.activity_dynamic_list, 7);
    layoutIds.put(R.layout.fragment_set_remind_time, 8);
    layoutIds.put(R.layout.item_chat_tips, 9);
    layoutIds.put(R.layout.activity_rec_night_song, 10);
    layoutIds.put(R.layout.item_chat_hall_sender, 11);
    layoutIds.put(R.layout.activity_message_call_resp, 12);
    layoutIds.put(R.layout.activity_match_room, 13);
    // item_pia_word, number 14, and item_record_word, number 151, are handled by cases that both
    // construct ItemPiaWordBinding. A change to that class therefore affects both layouts.
    layoutIds.put(R.layout.item_pia_word, 14);
    layoutIds.put(R.layout.activity_set_login_password, 15);
    layoutIds.put(R.layout.fragment_record_voice, 16);
    layoutIds.put(R.layout.dialog_user_info, 17);
    // include_recyclerview, number 18, is one of several list layouts. Each of them gets its own
    // binding class: RefreshListBindingImpl here, RefreshListBinding2 for
    // fragment_rexylerview_bind and RefreshListBinding3 for activity_cash_withdrawal_details.
    layoutIds.put(R.layout.include_recyclerview, 18);
    layoutIds.put(R.layout.activity_main, 19);
    layoutIds.put(R.layout.dialog_red_package, 20);
    layoutIds.put(R.layout.dialog_edit_room_title, 21);
    layoutIds.put(R.layout.activity_comment_list, 22);
    layoutIds.put(R.layout.activity_feedback, 23);
    layoutIds.put(R.layout.dialog_vset_info, 24);
    layoutIds.put(R.layout.fragment_room, 25);
    layoutIds.put(R.layout.dialog_ktv_commit_error, 26);
    // Numbers 27 and 30, head_dynamic_detail and item_love_word, both end in a
    // CommentItemBindingImpl, each after checking its own tag.
    layoutIds.put(R.layout.head_dynamic_detail, 27);
    layoutIds.put(R.layout.activity_personal_income_expenses, 28);
    layoutIds.put(R.layout.activity_end_call, 29);
    layoutIds.put(R.layout.item_love_word, 30);
    layoutIds.put(R.layout.activity_message_in_the_call, 31);
    layoutIds.put(R.layout.item_community, 32);
    // dialog_select_type, number 33, and dialog_select_dynamic, number 93, both produce
    // DialogSelectDynamicBinding. The two cases differ only in the tag they accept and the message
    // they throw.
    layoutIds.put(R.layout.dialog_select_type, 33);
    layoutIds.put(R.layout.dialog_vest, 34);
    layoutIds.put(R.layout.fragment_community, 35);
    layoutIds.put(R.layout.fragment_set_other_remind_time, 36);
    layoutIds.put(R.layout.dialog_common, 37);
    layoutIds.put(R.layout.activity_cash_withdrawal, 38);
    layoutIds.put(R.layout.activity_my_dynamic, 39);
    layoutIds.put(R.layout.item_vest_avatar_bg, 40);
    layoutIds.put(R.layout.fragment_public_chat_hall, 41);
    layoutIds.put(R.layout.layout_limite_dynamic, 42);
    layoutIds.put(R.layout.activity_message_end_call, 43);
    layoutIds.put(R.layout.activity_select_sex, 44);
    layoutIds.put(R.layout.item_room_list, 45);
    layoutIds.put(R.layout.activity_match_fail, 46);
    layoutIds.put(R.layout.item_morning_kiss, 47);
    layoutIds.put(R.layout.activity_publish, 48);
    layoutIds.put(R.layout.activity_edit_want_to_hear, 49);
    layoutIds.put(R.layout.activity_match, 50);
    layoutIds.put(R.layout.dialog_be_invite, 51);
    layoutIds.put(R.layout.item_comment, 52);
    layoutIds.put(R.layout.activity_watch_morning_kiss, 53);
    layoutIds.put(R.layout.dialog_unbind_tip, 54);
    layoutIds.put(R.layout.fragment_music_list, 55);
    layoutIds.put(R.layout.head_comment, 56);
    layoutIds.put(R.layout.activity_income_details, 57);
    layoutIds.put(R.layout.activity_ktv_select_song, 58);
    layoutIds.put(R.layout.dialog_recharge, 59);
    layoutIds.put(R.layout.fragment_rexylerview_bind, 60);
    layoutIds.put(R.layout.activity_login, 61);
    layoutIds.put(R.layout.item_image, 62);
    layoutIds.put(R.layout.item_night_bgm, 63);
    layoutIds.put(R.layout.list_item_ktv_search, 64);
    layoutIds.put(R.layout.activity_set_remind_time, 65);
    layoutIds.put(R.layout.fragment_chat, 66);
    layoutIds.put(R.layout.item_chat_hall_receiver, 67);
    layoutIds.put(R.layout.dialog_kiss, 68);
    layoutIds.put(R.layout.activity_want_to_hear_list, 69);
    layoutIds.put(R.layout.item_publish_image, 70);
    layoutIds.put(R.layout.activity_in_the_call, 71);
    layoutIds.put(R.layout.item_topic, 72);
    layoutIds.put(R.layout.activity_comment_detail, 73);
    layoutIds.put(R.layout.activity_vest_avatar, 74);
    layoutIds.put(R.layout.activity_morning_kiss, 75);
    layoutIds.put(R.layout.activity_phone_verification, 76);
    layoutIds.put(R.layout.activity_wx_pay_entry, 77);
    layoutIds.put(R.layout.dialog_chat_mode, 78);
    layoutIds.put(R.layout.item_vest_avatar, 79);
    layoutIds.put(R.layout.activity_invite, 80);
    layoutIds.put(R.layout.activity_message_call_phone, 81);
    layoutIds.put(R.layout.item_chat_sender, 82);
    layoutIds.put(R.layout.layout_ktv_command, 83);
    layoutIds.put(R.layout.activity_invitation_detail, 84);
    layoutIds.put(R.layout.item_create_dynamic, 85);
    layoutIds.put(R.layout.item_chat_send_img_msg, 86);
    layoutIds.put(R.layout.activity_record_voice, 87);
    layoutIds.put(R.layout.item_user_community, 88);
    layoutIds.put(R.layout.activity_regist, 89);
    layoutIds.put(R.layout.list_item_ktv_song, 90);
    layoutIds.put(R.layout.dialog_ktv_select_song, 91);
    // activity_morning_bgm_list, number 92, and fragment_community_child, number 155, both lead to
    // cases that build RefreshListBinding.
    layoutIds.put(R.layout.activity_morning_bgm_list, 92);
    layoutIds.put(R.layout.dialog_select_dynamic, 93);
    layoutIds.put(R.layout.item_share_music, 94);
    layoutIds.put(R.layout.item_chat_receiver, 95);
    layoutIds.put(R.layout.activity_update_vest, 96);
    layoutIds.put(R.layout.activity_ktv_room_list, 97);
    layoutIds.put(R.layout.activity_cash_withdrawal_details, 98);
    layoutIds.put(R.layout.activity_greeting_list, 99);
    layoutIds.put(R.layout.activity_room_list, 100);
    layoutIds.put(R.layout.item_remind_time, 101);
    layoutIds.put(R.layout.fragment_main, 102);
    layoutIds.put(R.layout.activity_ktv_search_song, 103);
    layoutIds.put(R.layout.activity_red_packge, 104);
    layoutIds.put(R.layout.layout_ktv_video_song, 105);
    layoutIds.put(R.layout.activity_about, 106);
    layoutIds.put(R.layout.dialog_match_succes, 107);
    layoutIds.put(R.layout.activity_limite_publish, 108);
    layoutIds.put(R.layout.activity_transparent, 109);
    layoutIds.put(R.layout.item_chat_hall_receive_img_msg, 110);
    layoutIds.put(R.layout.activity_redpackge_receivered, 111);
    layoutIds.put(R.layout.activity_blacklist, 112);
    layoutIds.put(R.layout.activity_matching, 113);
    layoutIds.put(R.layout.dialog_sure_back, 114);
    layoutIds.put(R.layout.dialog_creat_room, 115);
    layoutIds.put(R.layout.activity_sign_in, 116);
    layoutIds.put(R.layout.activity_public_chat_hall, 117);
    layoutIds.put(R.layout.activity_ktv_song_list, 118);
    layoutIds.put(R.layout.item_want_to_hear, 119);
    layoutIds.put(R.layout.list_item_ktv_room, 120);
    layoutIds.put(R.layout.activity_night_bgm_list, 121);
    layoutIds.put(R.layout.fragment_shock, 122);
    layoutIds.put(R.layout.activity_preview_photo, 123);
    layoutIds.put(R.layout.activity_forget_pwd, 124);
    layoutIds.put(R.layout.activity_sleep_radio_station, 125);
    layoutIds.put(R.layout.activity_bind_alipay, 126);
    layoutIds.put(R.layout.activity_setting, 127);
    layoutIds.put(R.layout.item_black, 128);
    layoutIds.put(R.layout.item_morning_bgm, 129);
    layoutIds.put(R.layout.activity_night_song, 130);
    layoutIds.put(R.layout.activity_edit_vest_avatar, 131);
    layoutIds.put(R.layout.fragment_income_expenses, 132);
    layoutIds.put(R.layout.item_comment_list, 133);
    layoutIds.put(R.layout.item_dynamic, 134);
    layoutIds.put(R.layout.activity_watch_night_kiss, 135);
    layoutIds.put(R.layout.item_want_to_hear_topic, 136);
    layoutIds.put(R.layout.fragment_share_music, 137);
    layoutIds.put(R.layout.activity_topic_detail, 138);
    layoutIds.put(R.layout.item_recharge_amount, 139);
    layoutIds.put(R.layout.list_item_ktv_select, 140);
    layoutIds.put(R.layout.activity_seduce_room, 141);
    layoutIds.put(R.layout.item_chat_hall_send_img_msg, 142);
    layoutIds.put(R.layout.layout_ktv_choose_song, 143);
    layoutIds.put(R.layout.activity_cp_room, 144);
    layoutIds.put(R.layout.activity_add_music_list, 145);
    layoutIds.put(R.layout.activity_want_to_hear_topic, 146);
    layoutIds.put(R.layout.activity_vest_nick, 147);
    layoutIds.put(R.layout.item_chat_receive_img_msg, 148);
    layoutIds.put(R.layout.layout_ktv_prepare, 149);
    layoutIds.put(R.layout.activity_bind_phone, 150);
    layoutIds.put(R.layout.item_record_word, 151);
    layoutIds.put(R.layout.fragment_greeting_list, 152);
    layoutIds.put(R.layout.item_topic_list, 153);
    layoutIds.put(R.layout.item_greeting, 154);
    layoutIds.put(R.layout.fragment_community_child, 155);
    layoutIds.put(R.layout.item_call_tips, 156);
    layoutIds.put(R.layout.fragment_message, 157);
    layoutIds.put(R.layout.item_chat_receive_face_msg, 158);
    layoutIds.put(R.layout.activity_local_music_list, 159);
    layoutIds.put(R.layout.dialog_sure_cancel, 160);
    layoutIds.put(R.layout.layout_ktv_no_song, 161);
    layoutIds.put(R.layout.activity_couple, 162);
    layoutIds.put(R.layout.item_comment_reply, 163);
    layoutIds.put(R.layout.activity_rv_bind, 164);
    layoutIds.put(R.layout.activity_waiting_answer, 165);
    layoutIds.put(R.layout.fragment_me, 166);
    layoutIds.put(R.layout.activity_my_income, 167);
    layoutIds.put(R.layout.activity_my_voice_drawaer, 168);
    layoutIds.put(R.layout.dialog_blue_commen, 169);
    layoutIds.put(R.layout.dialog_greeting, 170);
    layoutIds.put(R.layout.activity_pia_listen, 171);
    // 172 is the highest number in use and equals the capacity passed to the SparseIntArray, so
    // new entries continue at 173.
    layoutIds.put(R.layout.item_wanted_pia_word, 172);
  }

  /**
   * Builds the binding for a single root view in three steps. It looks up layoutId in layoutIds,
   * reads the view's tag, and lets the case for that number compare the tag with one literal
   * before constructing the binding. For example, R.layout.item_image gives 62, and a tag of
   * "layout/item_image_0" yields an ImageCardBinding. The same layout with any other tag throws
   * IllegalArgumentException naming item_image and the tag received. A layoutId missing from
   * layoutIds returns null without touching view, so view may then be null. For a known layout, a
   * null view throws NullPointerException at getTag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // 0 here means the layoutId is not in the table. That is not an error; the method skips the
    // block and returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Every stored value lies between 1 and 172, so this test admits exactly the layouts listed in
    // layoutIds.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by whichever case runs; each case compares it with its own
      // literal.
      final Object tag = view.getTag();
      // A known layout whose view has no tag fails with an exception instead of returning null, so
      // the caller cannot confuse it with an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case from 1 to 172 either returns a new binding or throws, so control never leaves
      // the switch for a known layout. Each case calls equals on the literal rather than on tag. A
      // tag that is not a String therefore just compares false and leads to the
      // IllegalArgumentException, not a ClassCastException.
      switch(localizedLayoutId) {
        // Number 1 comes from the first put in layoutIds, activity_person. UserInfoBinding built
        // here is a different class from UserInfoBindingImpl, which case 128 builds for
        // item_black, so code expecting one of them must be fed the matching layout.
        case  1: {
          if("layout/activity_person_0".equals(tag)) {
            return new UserInfoBinding(component, view);
          }
          // The tag is joined into the message through its toString. If a dialog_common view were
          // routed here, for example, the message would end with "Received:
          // layout/dialog_common_0".
          throw new IllegalArgumentException("The tag for activity_person is invalid. Received: " + tag);
        }
        // Reached for item_cash_withdrawal, number 2. The literal is also the item_cash_withdrawal
        // key in InnerLayoutIdLookup. So getLayoutId on a tag accepted here returns
        // R.layout.item_cash_withdrawal, which layoutIds maps back to 2.
        case  2: {
          if("layout/item_cash_withdrawal_0".equals(tag)) {
            return new IncomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cash_withdrawal is invalid. Received: " + tag);
        }
        // item_income_details, number 3, gets IncomeExpensesItemBindingImpl, a class separate from
        // IncomeBindingImpl in case 2 and from FragmentIncomeExpensesBinding in case 132.
        case  3: {
          if("layout/item_income_details_0".equals(tag)) {
            return new IncomeExpensesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_income_details is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/dialog_welcome_to_sleep_radio_0".equals(tag)) {
            return new DialogWelcomeToSleepRadioBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_welcome_to_sleep_radio is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/activity_add_user_info_0".equals(tag)) {
            return new AddUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_user_info is invalid. Received: " + tag);
        }
        // item_chat_send_face_msg builds StatusMessageItemBinding, while its receiving counterpart
        // item_chat_receive_face_msg, case 158, builds MessageHeaderBinding. The sending and
        // receiving layouts each get their own class.
        case  6: {
          if("layout/item_chat_send_face_msg_0".equals(tag)) {
            return new StatusMessageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_send_face_msg is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/activity_dynamic_list_0".equals(tag)) {
            return new ActivityDynamicListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dynamic_list is invalid. Received: " + tag);
        }
        // fragment_set_remind_time, number 8, gets TimeListBindingImpl, while
        // fragment_set_other_remind_time in case 36 gets TimePickerBindingImpl. The two similarly
        // named fragments produce different binding types.
        case  8: {
          if("layout/fragment_set_remind_time_0".equals(tag)) {
            return new TimeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_remind_time is invalid. Received: " + tag);
        }
        // item_chat_tips, number 9, gets TextMessageBinding. This is not the class used for
        // item_chat_receiver in case 95, which is TextMessageItemBinding.
        case  9: {
          if("layout/item_chat_tips_0".equals(tag)) {
            return new TextMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_tips is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/activity_rec_night_song_0".equals(tag)) {
            return new ActivityRecNightSongBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rec_night_song is invalid. Received: " + tag);
        }
        // item_chat_hall_sender gets ChatStatusTextBindingImpl, and item_chat_hall_receiver in
        // case 67 gets ChatTextItemBindingImpl.
        case  11: {
          if("layout/item_chat_hall_sender_0".equals(tag)) {
            return new ChatStatusTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_hall_sender is invalid. Received: " + tag);
        }
        // activity_message_call_resp, number 12, gets CostCallCardBinding, while
        // activity_message_call_phone in case 81 gets CallCardBinding.
        case  12: {
          if("layout/activity_message_call_resp_0".equals(tag)) {
            return new CostCallCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_call_resp is invalid. Received: " + tag);
        }
        // activity_match_room, number 13, yields RoomPanelBinding. The binding class name does not
        // contain the layout name, so searching by layout name will not find it.
        case  13: {
          if("layout/activity_match_room_0".equals(tag)) {
            return new RoomPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_match_room is invalid. Received: " + tag);
        }
        // This is the first of the two cases that return ItemPiaWordBinding; case 151 for
        // item_record_word is the other.
        case  14: {
          if("layout/item_pia_word_0".equals(tag)) {
            return new ItemPiaWordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pia_word is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/activity_set_login_password_0".equals(tag)) {
            return new SetLoginPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_login_password is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/fragment_record_voice_0".equals(tag)) {
            return new FragmentRecordVoiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record_voice is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/dialog_user_info_0".equals(tag)) {
            return new UserProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_info is invalid. Received: " + tag);
        }
        // The tag for include_recyclerview must be exactly "layout/include_recyclerview_0". A tag
        // string that differs only in its prefix or suffix still fails the equals test and reaches
        // the throw.
        case  18: {
          if("layout/include_recyclerview_0".equals(tag)) {
            return new RefreshListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_recyclerview is invalid. Received: " + tag);
        }
        // activity_main, number 19, yields HomeTabBinding. The class named MainActivityBinding
        // belongs to activity_add_music_list in case 145, not to this layout.
        case  19: {
          if("layout/activity_main_0".equals(tag)) {
            return new HomeTabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // dialog_red_package, number 20, gets RedPackageBindingImpl. The related
        // activity_red_packge and activity_redpackge_receivered layouts, cases 104 and 111, each
        // build their own class.
        case  20: {
          if("layout/dialog_red_package_0".equals(tag)) {
            return new RedPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_package is invalid. Received: " + tag);
        }
        // dialog_edit_room_title, number 21, is handled by KissDialogBinding, while dialog_kiss in
        // case 68 is handled by CpUserCardBinding.
        case  21: {
          if("layout/dialog_edit_room_title_0".equals(tag)) {
            return new KissDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_room_title is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/activity_comment_list_0".equals(tag)) {
            return new CommentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment_list is invalid. Received: " + tag);
        }
        // activity_feedback, number 23, builds EditTitleBinding. A maintainer looking for the
        // feedback screen's binding type should go by this case, not by the class name.
        case  23: {
          if("layout/activity_feedback_0".equals(tag)) {
            return new EditTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        // dialog_vset_info and dialog_vest, cases 24 and 34, build CommunityProfileBinding and
        // CommunityUserBinding respectively.
        case  24: {
          if("layout/dialog_vset_info_0".equals(tag)) {
            return new CommunityProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vset_info is invalid. Received: " + tag);
        }
        case  25: {
          if("layout/fragment_room_0".equals(tag)) {
            return new RoomMicBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_room is invalid. Received: " + tag);
        }
        case  26: {
          if("layout/dialog_ktv_commit_error_0".equals(tag)) {
            return new ErrorCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ktv_commit_error is invalid. Received: " + tag);
        }
        // head_dynamic_detail returns CommentItemBindingImpl, which DynamicDetailActivity binds as
        // its CommentItemBindingBase header. item_dynamic in case 134 returns DynamicItemBindingImpl.
        case  27: {
          // The check runs against the tag fetched before the switch. A view inflated from
          // item_love_word, whose tag differs, is rejected here even though its own case also
          // builds CommentItemBindingImpl.
          if("layout/head_dynamic_detail_0".equals(tag)) {
            return new CommentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for head_dynamic_detail is invalid. Received: " + tag);
        }
        // activity_personal_income_expenses, number 28, gets IndicatorPagerFragmentBinding, which
        // differs from IndicatorPagerBinding returned for activity_greeting_list in case 99.
        case  28: {
          if("layout/activity_personal_income_expenses_0".equals(tag)) {
            return new IndicatorPagerFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_income_expenses is invalid. Received: " + tag);
        }
        // activity_end_call, number 29, gets CallEndBinding2, and activity_message_end_call in
        // case 43 gets EndCallBinding.
        case  29: {
          if("layout/activity_end_call_0".equals(tag)) {
            return new CallEndBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_end_call is invalid. Received: " + tag);
        }
        // Second of the two cases returning CommentItemBindingImpl. Both instances come from the
        // same constructor call with component and view, so nothing here distinguishes a love-word
        // row from the dynamic-detail header once built.
        case  30: {
          if("layout/item_love_word_0".equals(tag)) {
            return new CommentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_love_word is invalid. Received: " + tag);
        }
        case  31: {
          if("layout/activity_message_in_the_call_0".equals(tag)) {
            return new UserCallTipsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_in_the_call is invalid. Received: " + tag);
        }
        // item_community, number 32, builds DynamicInfoBinding. activity_my_voice_drawaer in case
        // 168 builds DynamicInfoDataBindingImpl, a class with a similar but different name.
        case  32: {
          if("layout/item_community_0".equals(tag)) {
            return new DynamicInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_community is invalid. Received: " + tag);
        }
        // The first of the two cases that build DialogSelectDynamicBinding; the message names
        // dialog_select_type, which tells the two apart in a stack trace.
        case  33: {
          if("layout/dialog_select_type_0".equals(tag)) {
            return new DialogSelectDynamicBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_type is invalid. Received: " + tag);
        }
        case  34: {
          if("layout/dialog_vest_0".equals(tag)) {
            return new CommunityUserBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vest is invalid. Received: " + tag);
        }
        // fragment_community, number 35, gets MainTabBinding2, while its child fragment layout,
        // case 155, gets RefreshListBinding.
        case  35: {
          if("layout/fragment_community_0".equals(tag)) {
            return new MainTabBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_community is invalid. Received: " + tag);
        }
        case  36: {
          if("layout/fragment_set_other_remind_time_0".equals(tag)) {
            return new TimePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_other_remind_time is invalid. Received: " + tag);
        }
        // dialog_common, number 37, builds CommonDialogBinding. dialog_blue_commen in case 169
        // builds CommonDialogBindingImpl, so the two dialogs hand back different types.
        case  37: {
          if("layout/dialog_common_0".equals(tag)) {
            return new CommonDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + tag);
        }
        case  38: {
          if("layout/activity_cash_withdrawal_0".equals(tag)) {
            return new CashWithdrawBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cash_withdrawal is invalid. Received: " + tag);
        }
        case  39: {
          if("layout/activity_my_dynamic_0".equals(tag)) {
            return new FrameLayoutDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_dynamic is invalid. Received: " + tag);
        }
        // item_vest_avatar_bg, number 40, gets BackgroundVisibilityBinding, and item_vest_avatar
        // in case 79 gets VestAvatarBinding.
        case  40: {
          if("layout/item_vest_avatar_bg_0".equals(tag)) {
            return new BackgroundVisibilityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vest_avatar_bg is invalid. Received: " + tag);
        }
        case  41: {
          if("layout/fragment_public_chat_hall_0".equals(tag)) {
            return new FragmentPublicChatHallBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_public_chat_hall is invalid. Received: " + tag);
        }
        case  42: {
          if("layout/layout_limite_dynamic_0".equals(tag)) {
            return new LayoutLimiteDynamicBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_limite_dynamic is invalid. Received: " + tag);
        }
        case  43: {
          if("layout/activity_message_end_call_0".equals(tag)) {
            return new EndCallBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_end_call is invalid. Received: " + tag);
        }
        // activity_select_sex, number 44, gets GenderSelectBinding after the usual exact tag
        // check.
        case  44: {
          if("layout/activity_select_sex_0".equals(tag)) {
            return new GenderSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_sex is invalid. Received: " + tag);
        }
        case  45: {
          if("layout/item_room_list_0".equals(tag)) {
            return new RoomItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_room_list is invalid. Received: " + tag);
        }
        // The matching flow spreads over several cases: activity_match gives TitleBarAvatarBinding
        // (50), activity_matching gives QueuingMatchBinding (113), dialog_match_succes gives
        // AvatarBinding (107) and activity_match_fail here gives SvgaViewBinding.
        case  46: {
          if("layout/activity_match_fail_0".equals(tag)) {
            return new SvgaViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_match_fail is invalid. Received: " + tag);
        }
        // item_morning_kiss, number 47, yields ItemMorningKissBinding, while activity_morning_kiss
        // in case 75 yields MorningKissActivityBinding.
        case  47: {
          if("layout/item_morning_kiss_0".equals(tag)) {
            return new ItemMorningKissBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_morning_kiss is invalid. Received: " + tag);
        }
        case  48: {
          if("layout/activity_publish_0".equals(tag)) {
            return new PublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish is invalid. Received: " + tag);
        }
        case  49: {
          if("layout/activity_edit_want_to_hear_0".equals(tag)) {
            return new TitleEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_want_to_hear is invalid. Received: " + tag);
        }
        case  50: {
          if("layout/activity_match_0".equals(tag)) {
            return new TitleBarAvatarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_match is invalid. Received: " + tag);
        }
        case  51: {
          if("layout/dialog_be_invite_0".equals(tag)) {
            return new TextPairBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_be_invite is invalid. Received: " + tag);
        }
        // Comment rows use three separate classes: item_comment builds CommentItemBinding2 here,
        // head_comment builds CommentItemBinding in case 56 and item_comment_list builds
        // CommentItemBinding3 in case 133.
        case  52: {
          if("layout/item_comment_0".equals(tag)) {
            return new CommentItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
        }
        // activity_watch_morning_kiss, number 53, builds MorningGreetingBindingImpl, while
        // activity_watch_night_kiss in case 135 builds ProfileBindingImpl.
        case  53: {
          if("layout/activity_watch_morning_kiss_0".equals(tag)) {
            return new MorningGreetingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_watch_morning_kiss is invalid. Received: " + tag);
        }
        case  54: {
          if("layout/dialog_unbind_tip_0".equals(tag)) {
            return new ConfirmDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unbind_tip is invalid. Received: " + tag);
        }
        case  55: {
          if("layout/fragment_music_list_0".equals(tag)) {
            return new MusicBoxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_music_list is invalid. Received: " + tag);
        }
        // head_comment, number 56, is the only case that builds the plain CommentItemBinding.
        case  56: {
          if("layout/head_comment_0".equals(tag)) {
            return new CommentItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for head_comment is invalid. Received: " + tag);
        }
        // activity_income_details, number 57, gets ListBinding2, and activity_local_music_list in
        // case 159 gets ListBinding.
        case  57: {
          if("layout/activity_income_details_0".equals(tag)) {
            return new ListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_income_details is invalid. Received: " + tag);
        }
        case  58: {
          if("layout/activity_ktv_select_song_0".equals(tag)) {
            return new FrameListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ktv_select_song is invalid. Received: " + tag);
        }
        case  59: {
          if("layout/dialog_recharge_0".equals(tag)) {
            return new DialogRechargeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recharge is invalid. Received: " + tag);
        }
        // fragment_rexylerview_bind, number 60, builds RefreshListBinding2. Its tag literal keeps
        // the layout name exactly as spelled, and that spelling must match for the check to pass.
        case  60: {
          if("layout/fragment_rexylerview_bind_0".equals(tag)) {
            return new RefreshListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rexylerview_bind is invalid. Received: " + tag);
        }
        case  61: {
          if("layout/activity_login_0".equals(tag)) {
            return new LoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  62: {
          if("layout/item_image_0".equals(tag)) {
            return new ImageCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
        }
        // item_night_bgm, number 63, gets ItemNightBgmBinding, while item_morning_bgm in case 129
        // gets MorningBgmItemBindingImpl.
        case  63: {
          if("layout/item_night_bgm_0".equals(tag)) {
            return new ItemNightBgmBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_night_bgm is invalid. Received: " + tag);
        }
        // list_item_ktv_search, number 64, builds MusicPlayerBinding2; the related song and select
        // rows, cases 90 and 140, build MusicItemBinding2 and MusicSingerBinding.
        case  64: {
          if("layout/list_item_ktv_search_0".equals(tag)) {
            return new MusicPlayerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ktv_search is invalid. Received: " + tag);
        }
        // activity_set_remind_time, number 65, builds MagicIndicatorPagerBindingImpl, a different
        // type from both fragment cases for remind times.
        case  65: {
          if("layout/activity_set_remind_time_0".equals(tag)) {
            return new MagicIndicatorPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_remind_time is invalid. Received: " + tag);
        }
        // fragment_chat, number 66, builds RecyclerListBinding2, and activity_rv_bind in case 164
        // builds RecyclerListBinding.
        case  66: {
          if("layout/fragment_chat_0".equals(tag)) {
            return new RecyclerListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
        }
        // Receiving side of the chat hall text rows; the sending side is case 11.
        case  67: {
          if("layout/item_chat_hall_receiver_0".equals(tag)) {
            return new ChatTextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_hall_receiver is invalid. Received: " + tag);
        }
        case  68: {
          if("layout/dialog_kiss_0".equals(tag)) {
            return new CpUserCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_kiss is invalid. Received: " + tag);
        }
        case  69: {
          if("layout/activity_want_to_hear_list_0".equals(tag)) {
            return new ActivityWantToHearListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_want_to_hear_list is invalid. Received: " + tag);
        }
        // item_publish_image, number 70, builds DeleteItemBinding after its tag check.
        case  70: {
          if("layout/item_publish_image_0".equals(tag)) {
            return new DeleteItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_publish_image is invalid. Received: " + tag);
        }
        // activity_in_the_call, number 71, builds ActivityInTheCallBinding, and
        // activity_message_in_the_call in case 31 builds UserCallTipsBinding.
        case  71: {
          if("layout/activity_in_the_call_0".equals(tag)) {
            return new ActivityInTheCallBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_in_the_call is invalid. Received: " + tag);
        }
        case  72: {
          if("layout/item_topic_0".equals(tag)) {
            return new TopicSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_topic is invalid. Received: " + tag);
        }
        // activity_comment_detail, number 73, builds CommentReplyBindingImpl. item_comment_reply
        // in case 163 builds CommunityCommentBinding instead.
        case  73: {
          if("layout/activity_comment_detail_0".equals(tag)) {
            return new CommentReplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment_detail is invalid. Received: " + tag);
        }
        case  74: {
          if("layout/activity_vest_avatar_0".equals(tag)) {
            return new ListPageBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vest_avatar is invalid. Received: " + tag);
        }
        case  75: {
          if("layout/activity_morning_kiss_0".equals(tag)) {
            return new MorningKissActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_morning_kiss is invalid. Received: " + tag);
        }
        case  76: {
          if("layout/activity_phone_verification_0".equals(tag)) {
            return new PhoneVerifyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_verification is invalid. Received: " + tag);
        }
        // activity_wx_pay_entry, number 77, builds ConstraintOnlyBindingImpl, while
        // activity_transparent in case 109 builds ConstraintBinding.
        case  77: {
          if("layout/activity_wx_pay_entry_0".equals(tag)) {
            return new ConstraintOnlyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wx_pay_entry is invalid. Received: " + tag);
        }
        case  78: {
          if("layout/dialog_chat_mode_0".equals(tag)) {
            return new TabSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_chat_mode is invalid. Received: " + tag);
        }
        case  79: {
          if("layout/item_vest_avatar_0".equals(tag)) {
            return new VestAvatarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vest_avatar is invalid. Received: " + tag);
        }
        case  80: {
          if("layout/activity_invite_0".equals(tag)) {
            return new BindCodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite is invalid. Received: " + tag);
        }
        case  81: {
          if("layout/activity_message_call_phone_0".equals(tag)) {
            return new CallCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_call_phone is invalid. Received: " + tag);
        }
        // item_chat_sender builds MessageStatusBinding, and item_chat_receiver in case 95 builds
        // TextMessageItemBinding.
        case  82: {
          if("layout/item_chat_sender_0".equals(tag)) {
            return new MessageStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_sender is invalid. Received: " + tag);
        }
        case  83: {
          if("layout/layout_ktv_command_0".equals(tag)) {
            return new VoicePlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ktv_command is invalid. Received: " + tag);
        }
        case  84: {
          if("layout/activity_invitation_detail_0".equals(tag)) {
            return new PostCommentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invitation_detail is invalid. Received: " + tag);
        }
        case  85: {
          if("layout/item_create_dynamic_0".equals(tag)) {
            return new DynamicListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_create_dynamic is invalid. Received: " + tag);
        }
        // The sent-image row builds ImageMessageBinding; the received-image row, case 148, builds
        // ImageMessageItemBinding.
        case  86: {
          if("layout/item_chat_send_img_msg_0".equals(tag)) {
            return new ImageMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_send_img_msg is invalid. Received: " + tag);
        }
        case  87: {
          if("layout/activity_record_voice_0".equals(tag)) {
            return new ActivityRecordVoiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record_voice is invalid. Received: " + tag);
        }
        // item_user_community, number 88, is the layout that gets DynamicItemBinding.
        case  88: {
          if("layout/item_user_community_0".equals(tag)) {
            return new DynamicItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_community is invalid. Received: " + tag);
        }
        // activity_regist, number 89, builds RegistBindingImpl, and activity_forget_pwd in case
        // 124 builds RegistBinding2.
        case  89: {
          if("layout/activity_regist_0".equals(tag)) {
            return new RegistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_regist is invalid. Received: " + tag);
        }
        // list_item_ktv_song builds MusicItemBinding2 and dialog_ktv_select_song, case 91, builds
        // MusicItemBinding. The suffix 2 belongs to the list row, not to the dialog.
        case  90: {
          if("layout/list_item_ktv_song_0".equals(tag)) {
            return new MusicItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ktv_song is invalid. Received: " + tag);
        }
        case  91: {
          if("layout/dialog_ktv_select_song_0".equals(tag)) {
            return new MusicItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ktv_select_song is invalid. Received: " + tag);
        }
        // The first of the two cases returning RefreshListBinding; case 155 for
        // fragment_community_child is the second.
        case  92: {
          if("layout/activity_morning_bgm_list_0".equals(tag)) {
            return new RefreshListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_morning_bgm_list is invalid. Received: " + tag);
        }
        // Second case for DialogSelectDynamicBinding, paired with case 33. A dialog_select_type
        // view passed with this layoutId would still fail, because the tag literal differs.
        case  93: {
          if("layout/dialog_select_dynamic_0".equals(tag)) {
            return new DialogSelectDynamicBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_dynamic is invalid. Received: " + tag);
        }
        case  94: {
          if("layout/item_share_music_0".equals(tag)) {
            return new PlayMusicItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_share_music is invalid. Received: " + tag);
        }
        case  95: {
          if("layout/item_chat_receiver_0".equals(tag)) {
            return new TextMessageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_receiver is invalid. Received: " + tag);
        }
        case  96: {
          if("layout/activity_update_vest_0".equals(tag)) {
            return new UserHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_vest is invalid. Received: " + tag);
        }
        // activity_ktv_room_list, number 97, gets TabPagerLayoutBinding, and activity_topic_detail
        // in case 138 gets TabViewPagerBinding.
        case  97: {
          if("layout/activity_ktv_room_list_0".equals(tag)) {
            return new TabPagerLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ktv_room_list is invalid. Received: " + tag);
        }
        // activity_cash_withdrawal_details, number 98, builds RefreshListBinding3, the third of
        // the numbered refresh-list classes.
        case  98: {
          if("layout/activity_cash_withdrawal_details_0".equals(tag)) {
            return new RefreshListBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cash_withdrawal_details is invalid. Received: " + tag);
        }
        case  99: {
          if("layout/activity_greeting_list_0".equals(tag)) {
            return new IndicatorPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_greeting_list is invalid. Received: " + tag);
        }
        // activity_room_list, number 100, builds BaseListBindingImpl after an exact match on its
        // tag.
        case  100: {
          if("layout/activity_room_list_0".equals(tag)) {
            return new BaseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_room_list is invalid. Received: " + tag);
        }
        case  101: {
          if("layout/item_remind_time_0".equals(tag)) {
            return new ItemRemindTimeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_remind_time is invalid. Received: " + tag);
        }
        case  102: {
          if("layout/fragment_main_0".equals(tag)) {
            return new UserCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  103: {
          if("layout/activity_ktv_search_song_0".equals(tag)) {
            return new HistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ktv_search_song is invalid. Received: " + tag);
        }
        case  104: {
          if("layout/activity_red_packge_0".equals(tag)) {
            return new ActivityRedPackgeBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_red_packge is invalid. Received: " + tag);
        }
        case  105: {
          if("layout/layout_ktv_video_song_0".equals(tag)) {
            return new TipsTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ktv_video_song is invalid. Received: " + tag);
        }
        case  106: {
          if("layout/activity_about_0".equals(tag)) {
            return new VersionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        // dialog_match_succes, number 107, builds AvatarBinding; the matching flow's other cases
        // are listed at case 46.
        case  107: {
          if("layout/dialog_match_succes_0".equals(tag)) {
            return new AvatarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_match_succes is invalid. Received: " + tag);
        }
        case  108: {
          if("layout/activity_limite_publish_0".equals(tag)) {
            return new ActivityLimitePublishBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_limite_publish is invalid. Received: " + tag);
        }
        // activity_transparent, number 109, gets ConstraintBinding, paired by name with
        // ConstraintOnlyBindingImpl in case 77.
        case  109: {
          if("layout/activity_transparent_0".equals(tag)) {
            return new ConstraintBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transparent is invalid. Received: " + tag);
        }
        // Receiving image row of the chat hall; its sending counterpart is case 142 with
        // ChatStatusImageBindingImpl.
        case  110: {
          if("layout/item_chat_hall_receive_img_msg_0".equals(tag)) {
            return new ChatImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_hall_receive_img_msg is invalid. Received: " + tag);
        }
        case  111: {
          if("layout/activity_redpackge_receivered_0".equals(tag)) {
            return new ActivityRedpackgeReceiveredBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_redpackge_receivered is invalid. Received: " + tag);
        }
        case  112: {
          if("layout/activity_blacklist_0".equals(tag)) {
            return new ActivityBlacklistBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_blacklist is invalid. Received: " + tag);
        }
        // activity_matching, number 113, yields QueuingMatchBinding.
        case  113: {
          if("layout/activity_matching_0".equals(tag)) {
            return new QueuingMatchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_matching is invalid. Received: " + tag);
        }
        case  114: {
          if("layout/dialog_sure_back_0".equals(tag)) {
            return new DialogSureBackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sure_back is invalid. Received: " + tag);
        }
        // dialog_creat_room, number 115, builds KissButtonBinding. The tag literal keeps the
        // layout's own spelling, so it must be matched exactly.
        case  115: {
          if("layout/dialog_creat_room_0".equals(tag)) {
            return new KissButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_creat_room is invalid. Received: " + tag);
        }
        case  116: {
          if("layout/activity_sign_in_0".equals(tag)) {
            return new SignInBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
        }
        // activity_public_chat_hall, number 117, gets TitleContentBinding, while
        // fragment_public_chat_hall in case 41 gets FragmentPublicChatHallBinding.
        case  117: {
          if("layout/activity_public_chat_hall_0".equals(tag)) {
            return new TitleContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_public_chat_hall is invalid. Received: " + tag);
        }
        case  118: {
          if("layout/activity_ktv_song_list_0".equals(tag)) {
            return new KtvSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ktv_song_list is invalid. Received: " + tag);
        }
        case  119: {
          if("layout/item_want_to_hear_0".equals(tag)) {
            return new WantToHearBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_want_to_hear is invalid. Received: " + tag);
        }
        case  120: {
          if("layout/list_item_ktv_room_0".equals(tag)) {
            return new KtvRoomItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ktv_room is invalid. Received: " + tag);
        }
        // activity_night_bgm_list, number 121, builds SeekBarListDataBindingImpl, unlike
        // activity_morning_bgm_list, which gets RefreshListBinding in case 92.
        case  121: {
          if("layout/activity_night_bgm_list_0".equals(tag)) {
            return new SeekBarListDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_night_bgm_list is invalid. Received: " + tag);
        }
        case  122: {
          if("layout/fragment_shock_0".equals(tag)) {
            return new FragmentShockBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shock is invalid. Received: " + tag);
        }
        case  123: {
          if("layout/activity_preview_photo_0".equals(tag)) {
            return new ViewPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview_photo is invalid. Received: " + tag);
        }
        // activity_forget_pwd, number 124, builds RegistBinding2, the second registration-style
        // class after case 89.
        case  124: {
          if("layout/activity_forget_pwd_0".equals(tag)) {
            return new RegistBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_pwd is invalid. Received: " + tag);
        }
        case  125: {
          if("layout/activity_sleep_radio_station_0".equals(tag)) {
            return new SleepRadioStationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sleep_radio_station is invalid. Received: " + tag);
        }
        case  126: {
          if("layout/activity_bind_alipay_0".equals(tag)) {
            return new AlipayAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_alipay is invalid. Received: " + tag);
        }
        case  127: {
          if("layout/activity_setting_0".equals(tag)) {
            return new SettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        // item_black, number 128, returns UserInfoBindingImpl, the counterpart by name of
        // UserInfoBinding in case 1.
        case  128: {
          if("layout/item_black_0".equals(tag)) {
            return new UserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_black is invalid. Received: " + tag);
        }
        case  129: {
          if("layout/item_morning_bgm_0".equals(tag)) {
            return new MorningBgmItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_morning_bgm is invalid. Received: " + tag);
        }
        // activity_night_song, number 130, builds LoveWordsDataBindingImpl, while
        // activity_rec_night_song in case 10 builds ActivityRecNightSongBinding.
        case  130: {
          if("layout/activity_night_song_0".equals(tag)) {
            return new LoveWordsDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_night_song is invalid. Received: " + tag);
        }
        case  131: {
          if("layout/activity_edit_vest_avatar_0".equals(tag)) {
            return new EditVestAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_vest_avatar is invalid. Received: " + tag);
        }
        case  132: {
          if("layout/fragment_income_expenses_0".equals(tag)) {
            return new FragmentIncomeExpensesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_income_expenses is invalid. Received: " + tag);
        }
        // item_comment_list, number 133, is the only case that builds CommentItemBinding3.
        case  133: {
          if("layout/item_comment_list_0".equals(tag)) {
            return new CommentItemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_list is invalid. Received: " + tag);
        }
        // This returns DynamicItemBindingImpl, while item_user_community in case 88 uses
        // DynamicItemBinding.
        case  134: {
          // The tag must equal "layout/item_dynamic_0", the item_dynamic key in
          // InnerLayoutIdLookup, before DynamicItemBindingImpl is created.
          if("layout/item_dynamic_0".equals(tag)) {
            return new DynamicItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dynamic is invalid. Received: " + tag);
        }
        // activity_watch_night_kiss, number 135, builds ProfileBindingImpl.
        case  135: {
          if("layout/activity_watch_night_kiss_0".equals(tag)) {
            return new ProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_watch_night_kiss is invalid. Received: " + tag);
        }
        case  136: {
          if("layout/item_want_to_hear_topic_0".equals(tag)) {
            return new TitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_want_to_hear_topic is invalid. Received: " + tag);
        }
        case  137: {
          if("layout/fragment_share_music_0".equals(tag)) {
            return new ShareMusicBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_music is invalid. Received: " + tag);
        }
        // activity_topic_detail, number 138, builds TabViewPagerBinding.
        case  138: {
          if("layout/activity_topic_detail_0".equals(tag)) {
            return new TabViewPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_detail is invalid. Received: " + tag);
        }
        case  139: {
          if("layout/item_recharge_amount_0".equals(tag)) {
            return new ItemRechargeAmountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recharge_amount is invalid. Received: " + tag);
        }
        // list_item_ktv_select, number 140, builds MusicSingerBinding.
        case  140: {
          if("layout/list_item_ktv_select_0".equals(tag)) {
            return new MusicSingerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ktv_select is invalid. Received: " + tag);
        }
        case  141: {
          if("layout/activity_seduce_room_0".equals(tag)) {
            return new DynamicRoomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_seduce_room is invalid. Received: " + tag);
        }
        // Sending image row of the chat hall, number 142, paired with case 110.
        case  142: {
          if("layout/item_chat_hall_send_img_msg_0".equals(tag)) {
            return new ChatStatusImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_hall_send_img_msg is invalid. Received: " + tag);
        }
        case  143: {
          if("layout/layout_ktv_choose_song_0".equals(tag)) {
            return new TipsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ktv_choose_song is invalid. Received: " + tag);
        }
        case  144: {
          if("layout/activity_cp_room_0".equals(tag)) {
            return new FrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cp_room is invalid. Received: " + tag);
        }
        // activity_add_music_list, number 145, is the layout that gets the class named
        // MainActivityBinding.
        case  145: {
          if("layout/activity_add_music_list_0".equals(tag)) {
            return new MainActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_music_list is invalid. Received: " + tag);
        }
        case  146: {
          if("layout/activity_want_to_hear_topic_0".equals(tag)) {
            return new ActivityWantToHearTopicBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_want_to_hear_topic is invalid. Received: " + tag);
        }
        // activity_vest_nick, number 147, builds NicknameBinding.
        case  147: {
          if("layout/activity_vest_nick_0".equals(tag)) {
            return new NicknameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vest_nick is invalid. Received: " + tag);
        }
        case  148: {
          if("layout/item_chat_receive_img_msg_0".equals(tag)) {
            return new ImageMessageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_receive_img_msg is invalid. Received: " + tag);
        }
        case  149: {
          if("layout/layout_ktv_prepare_0".equals(tag)) {
            return new KtvSongBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ktv_prepare is invalid. Received: " + tag);
        }
        // activity_bind_phone, number 150, builds PhoneLoginBinding, while
        // activity_phone_verification in case 76 builds PhoneVerifyBinding.
        case  150: {
          if("layout/activity_bind_phone_0".equals(tag)) {
            return new PhoneLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
        }
        // The second case constructing ItemPiaWordBinding, paired with case 14. A view tagged for
        // item_pia_word is still rejected here, because the literal names item_record_word.
        case  151: {
          if("layout/item_record_word_0".equals(tag)) {
            return new ItemPiaWordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_record_word is invalid. Received: " + tag);
        }
        case  152: {
          if("layout/fragment_greeting_list_0".equals(tag)) {
            return new FragmentGreetingListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_greeting_list is invalid. Received: " + tag);
        }
        case  153: {
          if("layout/item_topic_list_0".equals(tag)) {
            return new TopicNameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_topic_list is invalid. Received: " + tag);
        }
        case  154: {
          if("layout/item_greeting_0".equals(tag)) {
            return new CreateDynamicItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_greeting is invalid. Received: " + tag);
        }
        // The second case returning RefreshListBinding, paired with case 92.
        case  155: {
          if("layout/fragment_community_child_0".equals(tag)) {
            return new RefreshListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_community_child is invalid. Received: " + tag);
        }
        case  156: {
          if("layout/item_call_tips_0".equals(tag)) {
            return new TextValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_call_tips is invalid. Received: " + tag);
        }
        // fragment_message, number 157, builds MessageTabBindingImpl.
        case  157: {
          if("layout/fragment_message_0".equals(tag)) {
            return new MessageTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
        }
        // item_chat_receive_face_msg builds MessageHeaderBinding, the receiving counterpart of
        // case 6.
        case  158: {
          if("layout/item_chat_receive_face_msg_0".equals(tag)) {
            return new MessageHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_receive_face_msg is invalid. Received: " + tag);
        }
        case  159: {
          if("layout/activity_local_music_list_0".equals(tag)) {
            return new ListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_local_music_list is invalid. Received: " + tag);
        }
        // dialog_sure_cancel, number 160, builds ShareDialogBindingImpl, while dialog_sure_back in
        // case 114 builds DialogSureBackBinding.
        case  160: {
          if("layout/dialog_sure_cancel_0".equals(tag)) {
            return new ShareDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sure_cancel is invalid. Received: " + tag);
        }
        case  161: {
          if("layout/layout_ktv_no_song_0".equals(tag)) {
            return new NoUserTipsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ktv_no_song is invalid. Received: " + tag);
        }
        case  162: {
          if("layout/activity_couple_0".equals(tag)) {
            return new ActivityCoupleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_couple is invalid. Received: " + tag);
        }
        // item_comment_reply, number 163, builds CommunityCommentBinding.
        case  163: {
          if("layout/item_comment_reply_0".equals(tag)) {
            return new CommunityCommentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_reply is invalid. Received: " + tag);
        }
        case  164: {
          if("layout/activity_rv_bind_0".equals(tag)) {
            return new RecyclerListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rv_bind is invalid. Received: " + tag);
        }
        case  165: {
          if("layout/activity_waiting_answer_0".equals(tag)) {
            return new ActivityWaitingAnswerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_waiting_answer is invalid. Received: " + tag);
        }
        // fragment_me, number 166, builds UserDynamicBindingImpl.
        case  166: {
          if("layout/fragment_me_0".equals(tag)) {
            return new UserDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        // activity_my_income, number 167, builds AccountInfoDataBindingImpl.
        case  167: {
          if("layout/activity_my_income_0".equals(tag)) {
            return new AccountInfoDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_income is invalid. Received: " + tag);
        }
        // activity_my_voice_drawaer, number 168, builds DynamicInfoDataBindingImpl. The class
        // named VoiceDrawerBinding is built for activity_pia_listen in case 171 instead.
        case  168: {
          if("layout/activity_my_voice_drawaer_0".equals(tag)) {
            return new DynamicInfoDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_voice_drawaer is invalid. Received: " + tag);
        }
        // dialog_blue_commen, number 169, builds CommonDialogBindingImpl, distinct from
        // CommonDialogBinding in case 37.
        case  169: {
          if("layout/dialog_blue_commen_0".equals(tag)) {
            return new CommonDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_blue_commen is invalid. Received: " + tag);
        }
        case  170: {
          if("layout/dialog_greeting_0".equals(tag)) {
            return new DialogGreetingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_greeting is invalid. Received: " + tag);
        }
        // activity_pia_listen, number 171, yields VoiceDrawerBinding.
        case  171: {
          if("layout/activity_pia_listen_0".equals(tag)) {
            return new VoiceDrawerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pia_listen is invalid. Received: " + tag);
        }
        // The last case, 172, matches the last put in layoutIds; a layout added as 173 needs its
        // case after this one.
        case  172: {
          if("layout/item_wanted_pia_word_0".equals(tag)) {
            return new CommentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wanted_pia_word is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIds has no entry for layoutId, because every known number returns or
    // throws inside the switch.
    return null;
  }

  /**
   * The overload for several root views. A null or empty array returns null. For a layout in
   * layoutIds, it checks only the first view for a tag and throws RuntimeException if that tag is
   * missing. In every other case it returns null, including a known layout whose first view is
   * tagged, since there is no switch here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Tested before any element is read, so a null array never causes NullPointerException and an
    // empty one never causes ArrayIndexOutOfBoundsException at views[0].
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table as in the single-view overload: 0 for an unknown layoutId, 1 to 172 for a known
    // one.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element is examined; later views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that gets past the guards ends here with null, whatever the tag held.
    return null;
  }

  /**
   * Turns a tag string back into a layoutId. For example, "layout/item_image_0" gives
   * R.layout.item_image, while a null tag or a string that is not a key gives 0. The first call
   * triggers InnerLayoutIdLookup's initialisation, which fills its map.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, without looking it up.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The result is an int, so returning tmpVal directly would unbox it; the null test turns a
    // missing key into 0 instead of a NullPointerException from unboxing null.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored under localId in InnerBrLookup, for example "item" for 19 or
   * "viewModel" for 43. Ids outside 0 to 44 get null, because SparseArray.get returns null for a
   * missing key. There is no range check and no exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Nested holder whose static initializer runs only the first time sKeys is touched, that is, on
   * the first call to convertBrIdToString. The table costs nothing until a name is asked for.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 45 equals the entries for ids 0 to 44.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(45);

    static {
      // Id 0 is "_all". The ids that follow are given to names in alphabetical order, from
      // "accountInfo" at 1 to "wantToHearInfo" at 44, so a name inserted in the middle would shift
      // every later id.
      sKeys.put(0, "_all");
      sKeys.put(1, "accountInfo");
      sKeys.put(2, "adapter");
      sKeys.put(3, "calendarDataInfo");
      sKeys.put(4, "checkedChanged");
      sKeys.put(5, "click");
      sKeys.put(6, "color");
      sKeys.put(7, "commentInfo");
      sKeys.put(8, "commonDialogInfo");
      sKeys.put(9, "content");
      sKeys.put(10, "dynamicInfo");
      sKeys.put(11, "endCallInfo");
      sKeys.put(12, "firstEntrySleepRadioInfo");
      sKeys.put(13, "headPortraitClick");
      sKeys.put(14, "imgClick");
      sKeys.put(15, "info");
      sKeys.put(16, "isMatchRoom");
      sKeys.put(17, "isOwner");
      sKeys.put(18, "isSelect");
      sKeys.put(19, "item");
      sKeys.put(20, "ktvRoomInfo");
      sKeys.put(21, "listViewModel");
      sKeys.put(22, "mode");
      sKeys.put(23, "modeInfo");
      sKeys.put(24, "morningBgmInfo");
      sKeys.put(25, "musicInfo");
      sKeys.put(26, "myUserInfo");
      sKeys.put(27, "nightBgmInfo");
      sKeys.put(28, "otherUserInfo");
      sKeys.put(29, "payInfo");
      sKeys.put(30, "queuingNumInfo");
      sKeys.put(31, "rechargeAmountInfo");
      sKeys.put(32, "roomInfo");
      sKeys.put(33, "sendMsgFailedClick");
      sKeys.put(34, "showEdit");
      sKeys.put(35, "signInInfo");
      sKeys.put(36, "signStatusInfo");
      sKeys.put(37, "time");
      sKeys.put(38, "topic");
      sKeys.put(39, "topicInfo");
      sKeys.put(40, "unreadCountInfo");
      sKeys.put(41, "url");
      sKeys.put(42, "userInfo");
      sKeys.put(43, "viewModel");
      sKeys.put(44, "wantToHearInfo");
    }
  }

  /**
   * Nested holder for the tag-to-layoutId map used by getLayoutId; it is filled on first use. Its
   * keys are the same literals the switch in getDataBinder compares against, and its values are
   * the layoutIds that layoutIds turns into case numbers. Unlike layoutIds, the order of these
   * puts carries no meaning, because the HashMap keeps no insertion order.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 172 is only the initial capacity; the map still grows as usual if needed.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(172);

    static {
      // Each key is a tag literal, and the value is the layoutId for the layout named inside it. A
      // tag string not listed here makes getLayoutId return 0.
      sKeys.put("layout/item_image_0", R.layout.item_image);
      sKeys.put("layout/activity_forget_pwd_0", R.layout.activity_forget_pwd);
      sKeys.put("layout/activity_cp_room_0", R.layout.activity_cp_room);
      sKeys.put("layout/activity_rv_bind_0", R.layout.activity_rv_bind);
      sKeys.put("layout/dialog_edit_room_title_0", R.layout.dialog_edit_room_title);
      sKeys.put("layout/item_comment_0", R.layout.item_comment);
      sKeys.put("layout/fragment_community_child_0", R.layout.fragment_community_child);
      sKeys.put("layout/item_morning_kiss_0", R.layout.item_morning_kiss);
      sKeys.put("layout/fragment_set_remind_time_0", R.layout.fragment_set_remind_time);
      sKeys.put("layout/activity_my_dynamic_0", R.layout.activity_my_dynamic);
      sKeys.put("layout/activity_sign_in_0", R.layout.activity_sign_in);
      sKeys.put("layout/dialog_chat_mode_0", R.layout.dialog_chat_mode);
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/layout_limite_dynamic_0", R.layout.layout_limite_dynamic);
      sKeys.put("layout/layout_ktv_no_song_0", R.layout.layout_ktv_no_song);
      sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
      sKeys.put("layout/activity_ktv_search_song_0", R.layout.activity_ktv_search_song);
      sKeys.put("layout/activity_red_packge_0", R.layout.activity_red_packge);
      sKeys.put("layout/activity_regist_0", R.layout.activity_regist);
      sKeys.put("layout/activity_publish_0", R.layout.activity_publish);
      sKeys.put("layout/dialog_be_invite_0", R.layout.dialog_be_invite);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/dialog_unbind_tip_0", R.layout.dialog_unbind_tip);
      sKeys.put("layout/activity_morning_bgm_list_0", R.layout.activity_morning_bgm_list);
      sKeys.put("layout/fragment_chat_0", R.layout.fragment_chat);
      sKeys.put("layout/fragment_greeting_list_0", R.layout.fragment_greeting_list);
      sKeys.put("layout/dialog_greeting_0", R.layout.dialog_greeting);
      sKeys.put("layout/item_chat_hall_sender_0", R.layout.item_chat_hall_sender);
      sKeys.put("layout/activity_couple_0", R.layout.activity_couple);
      sKeys.put("layout/item_publish_image_0", R.layout.item_publish_image);
      sKeys.put("layout/item_chat_hall_receiver_0", R.layout.item_chat_hall_receiver);
      sKeys.put("layout/fragment_income_expenses_0", R.layout.fragment_income_expenses);
      sKeys.put("layout/activity_in_the_call_0", R.layout.activity_in_the_call);
      sKeys.put("layout/activity_message_end_call_0", R.layout.activity_message_end_call);
      sKeys.put("layout/item_recharge_amount_0", R.layout.item_recharge_amount);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/item_greeting_0", R.layout.item_greeting);
      sKeys.put("layout/item_chat_tips_0", R.layout.item_chat_tips);
      sKeys.put("layout/dialog_blue_commen_0", R.layout.dialog_blue_commen);
      sKeys.put("layout/item_topic_0", R.layout.item_topic);
      sKeys.put("layout/activity_cash_withdrawal_0", R.layout.activity_cash_withdrawal);
      sKeys.put("layout/item_vest_avatar_bg_0", R.layout.item_vest_avatar_bg);
      sKeys.put("layout/item_love_word_0", R.layout.item_love_word);
      sKeys.put("layout/fragment_room_0", R.layout.fragment_room);
      sKeys.put("layout/layout_ktv_choose_song_0", R.layout.layout_ktv_choose_song);
      sKeys.put("layout/include_recyclerview_0", R.layout.include_recyclerview);
      sKeys.put("layout/item_comment_reply_0", R.layout.item_comment_reply);
      sKeys.put("layout/activity_edit_vest_avatar_0", R.layout.activity_edit_vest_avatar);
      sKeys.put("layout/item_want_to_hear_topic_0", R.layout.item_want_to_hear_topic);
      sKeys.put("layout/item_chat_hall_receive_img_msg_0", R.layout.item_chat_hall_receive_img_msg);
      sKeys.put("layout/activity_my_voice_drawaer_0", R.layout.activity_my_voice_drawaer);
      sKeys.put("layout/list_item_ktv_search_0", R.layout.list_item_ktv_search);
      sKeys.put("layout/activity_update_vest_0", R.layout.activity_update_vest);
      sKeys.put("layout/activity_add_user_info_0", R.layout.activity_add_user_info);
      sKeys.put("layout/list_item_ktv_room_0", R.layout.list_item_ktv_room);
      sKeys.put("layout/list_item_ktv_song_0", R.layout.list_item_ktv_song);
      sKeys.put("layout/activity_seduce_room_0", R.layout.activity_seduce_room);
      sKeys.put("layout/item_want_to_hear_0", R.layout.item_want_to_hear);
      sKeys.put("layout/dialog_ktv_commit_error_0", R.layout.dialog_ktv_commit_error);
      sKeys.put("layout/activity_set_login_password_0", R.layout.activity_set_login_password);
      sKeys.put("layout/item_chat_send_img_msg_0", R.layout.item_chat_send_img_msg);
      sKeys.put("layout/activity_end_call_0", R.layout.activity_end_call);
      sKeys.put("layout/fragment_community_0", R.layout.fragment_community);
      sKeys.put("layout/activity_watch_morning_kiss_0", R.layout.activity_watch_morning_kiss);
      sKeys.put("layout/activity_add_music_list_0", R.layout.activity_add_music_list);
      sKeys.put("layout/activity_personal_income_expenses_0", R.layout.activity_personal_income_expenses);
      sKeys.put("layout/layout_ktv_video_song_0", R.layout.layout_ktv_video_song);
      sKeys.put("layout/activity_transparent_0", R.layout.activity_transparent);
      sKeys.put("layout/item_chat_send_face_msg_0", R.layout.item_chat_send_face_msg);
      sKeys.put("layout/list_item_ktv_select_0", R.layout.list_item_ktv_select);
      sKeys.put("layout/fragment_public_chat_hall_0", R.layout.fragment_public_chat_hall);
      sKeys.put("layout/item_morning_bgm_0", R.layout.item_morning_bgm);
      sKeys.put("layout/activity_person_0", R.layout.activity_person);
      sKeys.put("layout/item_create_dynamic_0", R.layout.item_create_dynamic);
      sKeys.put("layout/item_remind_time_0", R.layout.item_remind_time);
      sKeys.put("layout/activity_my_income_0", R.layout.activity_my_income);
      sKeys.put("layout/fragment_rexylerview_bind_0", R.layout.fragment_rexylerview_bind);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/item_night_bgm_0", R.layout.item_night_bgm);
      sKeys.put("layout/activity_message_call_resp_0", R.layout.activity_message_call_resp);
      sKeys.put("layout/activity_message_call_phone_0", R.layout.activity_message_call_phone);
      sKeys.put("layout/activity_invite_0", R.layout.activity_invite);
      sKeys.put("layout/activity_preview_photo_0", R.layout.activity_preview_photo);
      sKeys.put("layout/dialog_ktv_select_song_0", R.layout.dialog_ktv_select_song);
      sKeys.put("layout/dialog_sure_back_0", R.layout.dialog_sure_back);
      sKeys.put("layout/activity_phone_verification_0", R.layout.activity_phone_verification);
      sKeys.put("layout/activity_cash_withdrawal_details_0", R.layout.activity_cash_withdrawal_details);
      sKeys.put("layout/item_income_details_0", R.layout.item_income_details);
      sKeys.put("layout/activity_public_chat_hall_0", R.layout.activity_public_chat_hall);
      sKeys.put("layout/fragment_record_voice_0", R.layout.fragment_record_voice);
      sKeys.put("layout/activity_wx_pay_entry_0", R.layout.activity_wx_pay_entry);
      sKeys.put("layout/dialog_welcome_to_sleep_radio_0", R.layout.dialog_welcome_to_sleep_radio);
      sKeys.put("layout/activity_record_voice_0", R.layout.activity_record_voice);
      sKeys.put("layout/dialog_user_info_0", R.layout.dialog_user_info);
      sKeys.put("layout/activity_ktv_song_list_0", R.layout.activity_ktv_song_list);
      sKeys.put("layout/activity_want_to_hear_list_0", R.layout.activity_want_to_hear_list);
      sKeys.put("layout/item_chat_receive_img_msg_0", R.layout.item_chat_receive_img_msg);
      sKeys.put("layout/activity_comment_detail_0", R.layout.activity_comment_detail);
      sKeys.put("layout/item_black_0", R.layout.item_black);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/dialog_kiss_0", R.layout.dialog_kiss);
      sKeys.put("layout/activity_match_0", R.layout.activity_match);
      sKeys.put("layout/activity_greeting_list_0", R.layout.activity_greeting_list);
      sKeys.put("layout/dialog_common_0", R.layout.dialog_common);
      sKeys.put("layout/layout_ktv_command_0", R.layout.layout_ktv_command);
      sKeys.put("layout/item_community_0", R.layout.item_community);
      sKeys.put("layout/activity_vest_nick_0", R.layout.activity_vest_nick);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_match_fail_0", R.layout.activity_match_fail);
      sKeys.put("layout/activity_waiting_answer_0", R.layout.activity_waiting_answer);
      sKeys.put("layout/activity_local_music_list_0", R.layout.activity_local_music_list);
      sKeys.put("layout/dialog_vest_0", R.layout.dialog_vest);
      sKeys.put("layout/activity_vest_avatar_0", R.layout.activity_vest_avatar);
      sKeys.put("layout/dialog_select_type_0", R.layout.dialog_select_type);
      sKeys.put("layout/activity_room_list_0", R.layout.activity_room_list);
      sKeys.put("layout/activity_bind_phone_0", R.layout.activity_bind_phone);
      sKeys.put("layout/dialog_select_dynamic_0", R.layout.dialog_select_dynamic);
      sKeys.put("layout/item_chat_sender_0", R.layout.item_chat_sender);
      sKeys.put("layout/item_record_word_0", R.layout.item_record_word);
      sKeys.put("layout/fragment_shock_0", R.layout.fragment_shock);
      sKeys.put("layout/activity_pia_listen_0", R.layout.activity_pia_listen);
      sKeys.put("layout/activity_match_room_0", R.layout.activity_match_room);
      sKeys.put("layout/layout_ktv_prepare_0", R.layout.layout_ktv_prepare);
      sKeys.put("layout/activity_want_to_hear_topic_0", R.layout.activity_want_to_hear_topic);
      sKeys.put("layout/item_share_music_0", R.layout.item_share_music);
      sKeys.put("layout/dialog_creat_room_0", R.layout.dialog_creat_room);
      sKeys.put("layout/activity_watch_night_kiss_0", R.layout.activity_watch_night_kiss);
      sKeys.put("layout/activity_night_bgm_list_0", R.layout.activity_night_bgm_list);
      sKeys.put("layout/activity_night_song_0", R.layout.activity_night_song);
      sKeys.put("layout/head_dynamic_detail_0", R.layout.head_dynamic_detail);
      sKeys.put("layout/item_call_tips_0", R.layout.item_call_tips);
      sKeys.put("layout/dialog_match_succes_0", R.layout.dialog_match_succes);
      sKeys.put("layout/item_cash_withdrawal_0", R.layout.item_cash_withdrawal);
      sKeys.put("layout/activity_message_in_the_call_0", R.layout.activity_message_in_the_call);
      sKeys.put("layout/dialog_sure_cancel_0", R.layout.dialog_sure_cancel);
      sKeys.put("layout/activity_income_details_0", R.layout.activity_income_details);
      sKeys.put("layout/item_chat_receiver_0", R.layout.item_chat_receiver);
      sKeys.put("layout/activity_blacklist_0", R.layout.activity_blacklist);
      sKeys.put("layout/activity_invitation_detail_0", R.layout.activity_invitation_detail);
      sKeys.put("layout/activity_redpackge_receivered_0", R.layout.activity_redpackge_receivered);
      sKeys.put("layout/item_chat_hall_send_img_msg_0", R.layout.item_chat_hall_send_img_msg);
      sKeys.put("layout/activity_rec_night_song_0", R.layout.activity_rec_night_song);
      sKeys.put("layout/item_pia_word_0", R.layout.item_pia_word);
      sKeys.put("layout/item_dynamic_0", R.layout.item_dynamic);
      sKeys.put("layout/item_chat_receive_face_msg_0", R.layout.item_chat_receive_face_msg);
      sKeys.put("layout/item_user_community_0", R.layout.item_user_community);
      sKeys.put("layout/item_topic_list_0", R.layout.item_topic_list);
      sKeys.put("layout/head_comment_0", R.layout.head_comment);
      sKeys.put("layout/activity_matching_0", R.layout.activity_matching);
      sKeys.put("layout/fragment_share_music_0", R.layout.fragment_share_music);
      sKeys.put("layout/activity_topic_detail_0", R.layout.activity_topic_detail);
      sKeys.put("layout/activity_sleep_radio_station_0", R.layout.activity_sleep_radio_station);
      sKeys.put("layout/fragment_message_0", R.layout.fragment_message);
      sKeys.put("layout/item_wanted_pia_word_0", R.layout.item_wanted_pia_word);
      sKeys.put("layout/dialog_recharge_0", R.layout.dialog_recharge);
      sKeys.put("layout/item_vest_avatar_0", R.layout.item_vest_avatar);
      sKeys.put("layout/activity_comment_list_0", R.layout.activity_comment_list);
      sKeys.put("layout/activity_edit_want_to_hear_0", R.layout.activity_edit_want_to_hear);
      sKeys.put("layout/activity_select_sex_0", R.layout.activity_select_sex);
      sKeys.put("layout/activity_limite_publish_0", R.layout.activity_limite_publish);
      sKeys.put("layout/fragment_music_list_0", R.layout.fragment_music_list);
      sKeys.put("layout/item_room_list_0", R.layout.item_room_list);
      sKeys.put("layout/dialog_red_package_0", R.layout.dialog_red_package);
      sKeys.put("layout/dialog_vset_info_0", R.layout.dialog_vset_info);
      sKeys.put("layout/activity_bind_alipay_0", R.layout.activity_bind_alipay);
      sKeys.put("layout/activity_set_remind_time_0", R.layout.activity_set_remind_time);
      sKeys.put("layout/fragment_set_other_remind_time_0", R.layout.fragment_set_other_remind_time);
      sKeys.put("layout/activity_ktv_room_list_0", R.layout.activity_ktv_room_list);
      sKeys.put("layout/activity_dynamic_list_0", R.layout.activity_dynamic_list);
      sKeys.put("layout/activity_morning_kiss_0", R.layout.activity_morning_kiss);
      sKeys.put("layout/item_comment_list_0", R.layout.item_comment_list);
      sKeys.put("layout/activity_ktv_select_song_0", R.layout.activity_ktv_select_song);
    }
  }
}
