/*
 * Maps layouts to the view-binding classes built for them, and maps tags and ids back to their
 * layouts and names. Three lookup tables work together: layoutIds turns a layout constant into a
 * local number from 1 to 99, InnerLayoutIdLookup turns a tag string such as layout/activity_main_0
 * into its layout constant, and BrIdNames turns a small integer id into a name string. The
 * single-view getDataBinder takes a layout constant, finds its local number, checks the root
 * view's tag against the one string that layout expects and constructs the matching binding.
 * getLayoutId and convertBrIdToString are plain table reads that answer 0 or null for anything
 * unknown.
 */
package com.dratavan.ukiss;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.dratavan.ukiss.databinding.AccountBindBinding;
import com.dratavan.ukiss.databinding.AddUserInfoBinding2;
import com.dratavan.ukiss.databinding.AlipayAccountBinding;
import com.dratavan.ukiss.databinding.AvatarBinding;
import com.dratavan.ukiss.databinding.BaseListBindingImpl;
import com.dratavan.ukiss.databinding.BaseListBindingImpl2;
import com.dratavan.ukiss.databinding.ButtonPairBinding;
import com.dratavan.ukiss.databinding.CashWithdrawBinding;
import com.dratavan.ukiss.databinding.CashWithdrawalBindingImpl;
import com.dratavan.ukiss.databinding.ChatCommentBindingImpl;
import com.dratavan.ukiss.databinding.ChatRoomBinding;
import com.dratavan.ukiss.databinding.CommentItemBinding;
import com.dratavan.ukiss.databinding.CommentItemBinding2;
import com.dratavan.ukiss.databinding.CommentItemBinding3;
import com.dratavan.ukiss.databinding.CommentItemBindingImpl;
import com.dratavan.ukiss.databinding.CommentListBindingImpl;
import com.dratavan.ukiss.databinding.CommentReplyBindingImpl;
import com.dratavan.ukiss.databinding.CommunityCommentBinding;
import com.dratavan.ukiss.databinding.CommunityProfileBinding;
import com.dratavan.ukiss.databinding.CommunityUserBinding;
import com.dratavan.ukiss.databinding.CommonDialogBinding;
import com.dratavan.ukiss.databinding.ConfirmDialogBindingImpl;
import com.dratavan.ukiss.databinding.CpUserCardBinding;
import com.dratavan.ukiss.databinding.DeleteItemBinding;
import com.dratavan.ukiss.databinding.DynamicInfoBinding;
import com.dratavan.ukiss.databinding.DynamicItemBinding;
import com.dratavan.ukiss.databinding.EmptyConstraintBinding;
import com.dratavan.ukiss.databinding.ErrorCardBinding;
import com.dratavan.ukiss.databinding.FrameBindingImpl;
import com.dratavan.ukiss.databinding.FrameListBinding;
import com.dratavan.ukiss.databinding.HistoryBinding;
import com.dratavan.ukiss.databinding.HomeProfileBinding;
import com.dratavan.ukiss.databinding.ImageCardBinding;
import com.dratavan.ukiss.databinding.ImageMessageBinding;
import com.dratavan.ukiss.databinding.ImageMessageItemBinding;
import com.dratavan.ukiss.databinding.IncomeItemBinding;
import com.dratavan.ukiss.databinding.InputBindingImpl;
import com.dratavan.ukiss.databinding.ItemSecretBinding;
import com.dratavan.ukiss.databinding.ItemUnreadCountBinding;
import com.dratavan.ukiss.databinding.KissButtonBinding;
import com.dratavan.ukiss.databinding.KissDialogBinding;
import com.dratavan.ukiss.databinding.KtvRoomItemBinding;
import com.dratavan.ukiss.databinding.KtvSelectBinding;
import com.dratavan.ukiss.databinding.KtvSongBarBinding;
import com.dratavan.ukiss.databinding.KtvVoiceControlBinding;
import com.dratavan.ukiss.databinding.ListBinding;
import com.dratavan.ukiss.databinding.ListBinding2;
import com.dratavan.ukiss.databinding.ListPageBinding2;
import com.dratavan.ukiss.databinding.LoginBinding;
import com.dratavan.ukiss.databinding.MainActivityBinding;
import com.dratavan.ukiss.databinding.MainTabBinding;
import com.dratavan.ukiss.databinding.MainTabBinding2;
import com.dratavan.ukiss.databinding.MessageHeaderBinding;
import com.dratavan.ukiss.databinding.MessageStatusBinding;
import com.dratavan.ukiss.databinding.MusicItemBinding;
import com.dratavan.ukiss.databinding.MusicItemBinding2;
import com.dratavan.ukiss.databinding.MusicPlayerBinding;
import com.dratavan.ukiss.databinding.MusicPlayerBinding2;
import com.dratavan.ukiss.databinding.MusicSingerBinding;
import com.dratavan.ukiss.databinding.MyIncomeBinding;
import com.dratavan.ukiss.databinding.NicknameBinding;
import com.dratavan.ukiss.databinding.NoUserTipsBinding;
import com.dratavan.ukiss.databinding.PhoneLoginBinding;
import com.dratavan.ukiss.databinding.PhoneVerifyBinding;
import com.dratavan.ukiss.databinding.PinEntryBindingImpl;
import com.dratavan.ukiss.databinding.PlayMusicItemBinding;
import com.dratavan.ukiss.databinding.PublishBindingImpl;
import com.dratavan.ukiss.databinding.RecyclerListBinding;
import com.dratavan.ukiss.databinding.RecyclerListBinding2;
import com.dratavan.ukiss.databinding.RedPackageBindingImpl;
import com.dratavan.ukiss.databinding.RefreshListBinding;
import com.dratavan.ukiss.databinding.RefreshListBinding2;
import com.dratavan.ukiss.databinding.RefreshListBinding3;
import com.dratavan.ukiss.databinding.RegistBinding2;
import com.dratavan.ukiss.databinding.RegistBindingImpl;
import com.dratavan.ukiss.databinding.RoomItemBinding;
import com.dratavan.ukiss.databinding.SexSelectBinding;
import com.dratavan.ukiss.databinding.ShareDialogBindingImpl;
import com.dratavan.ukiss.databinding.ShareMusicBinding2;
import com.dratavan.ukiss.databinding.SignInCalendarBinding;
import com.dratavan.ukiss.databinding.StatusMessageItemBinding;
import com.dratavan.ukiss.databinding.TabPagerBindingImpl;
import com.dratavan.ukiss.databinding.TabSelectBinding;
import com.dratavan.ukiss.databinding.TabViewPagerBinding;
import com.dratavan.ukiss.databinding.TextMessageBinding;
import com.dratavan.ukiss.databinding.TextMessageItemBinding;
import com.dratavan.ukiss.databinding.TipsBinding;
import com.dratavan.ukiss.databinding.TipsTextBinding;
import com.dratavan.ukiss.databinding.TitleBarBinding;
import com.dratavan.ukiss.databinding.TopicNameBinding;
import com.dratavan.ukiss.databinding.TopicSelectBinding;
import com.dratavan.ukiss.databinding.UserCenterBinding;
import com.dratavan.ukiss.databinding.UserCommunityBinding;
import com.dratavan.ukiss.databinding.UserInfoBinding;
import com.dratavan.ukiss.databinding.UserProfileBindingImpl;
import com.dratavan.ukiss.databinding.VersionBinding;
import com.dratavan.ukiss.databinding.ViewPagerBinding;
import com.dratavan.ukiss.databinding.VestItemBinding;
import com.dratavan.ukiss.databinding.VoiceRoomBindingImpl;

import java.util.HashMap;

/**
 * Holds no instance state. Every table is static and is written only in static initializers, so
 * all instances and threads read the same data once class initialization is done. Overriding
 * DataBinderMapper lets calls made through that base type reach these tables.
 */
public class LayoutDataBinderMapper extends DataBinderMapper {

    /**
     * Maps a layout constant to a local number from 1 to 99, which selects a case in
     * getDataBinder. SparseIntArray.get answers 0 for a missing key, so 0 is kept to mean the
     * layout does not belong to this mapper, and numbering starts at 1. The 99 is only an initial
     * capacity. This field is declared above the static block that fills it, and Java runs static
     * initializers in textual order, so the array exists before the puts run.
     */
    private final static SparseIntArray layoutIds = new SparseIntArray(99);
    
    /**
     * Holder class whose static initializer Java runs only on first use, which is the first
     * convertBrIdToString call, so the name table costs nothing until then.
     */
    private static class BrIdNames {
        /**
         * Keys run from 0 to 30 and every value in that range is present once, so any id from 0 to
         * 30 yields a name and any other id yields null. The capacity of 31 matches that count.
         */
        final static SparseArray<String> names = new SparseArray<>(31);
        static {
            // Put order does not matter here. SparseArray keeps its keys sorted and finds them by
            // binary search, so this scattered order still maps 14 to "item" and 30 to
            // "viewModel".
            names.put(0, "_all");
            names.put(29, "userInfo");
            names.put(3, "cashWithdrawalInfo");
            names.put(8, "imgClick");
            names.put(18, "musicInfo");
            names.put(22, "roomInfo");
            names.put(17, "mode");
            names.put(16, "listViewModel");
            names.put(20, "otherUserInfo");
            names.put(12, "isOwner");
            names.put(10, "incomeInfo");
            names.put(9, "incomeDetailsInfo");
            names.put(26, "topicInfo");
            names.put(7, "dynamicInfo");
            names.put(15, "ktvRoomInfo");
            names.put(24, "showEdit");
            names.put(14, "item");
            names.put(1, "adapter");
            names.put(11, "isMatchRoom");
            names.put(2, "calendarDataInfo");
            names.put(13, "isSelect");
            names.put(4, "click");
            names.put(28, "url");
            names.put(6, "commonDialogInfo");
            names.put(25, "signStatusInfo");
            names.put(5, "commentInfo");
            names.put(27, "unreadCountInfo");
            names.put(19, "myUserInfo");
            names.put(23, "sendMsgFailedClick");
            names.put(30, "viewModel");
            // A put with a key that is already in the array replaces the old name without error. A
            // new entry therefore needs an id above 30 unless replacing an existing name is
            // intended.
            names.put(21, "payInfo");
        }
    }
    
    /**
     * Second lazy holder, initialized on the first non-null getLayoutId call. It reverses the tag
     * convention by turning a tag string back into the layout constant it was built from.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Keys are matched with String.equals, so letter case and the trailing _0 must match
         * exactly. The 99 is an initial-capacity hint, and the map grows if more entries are
         * added.
         */
        final static HashMap<String, Integer> sKeys = new HashMap<>(99);
        static {
            // Each key is layout/, then the layout name, then _0. This is the same literal that
            // the matching getDataBinder case compares against. Adding a layout means adding it
            // here, in the layoutIds block and as a switch case, with all three spellings kept
            // identical.
            sKeys.put("layout/item_image_0", R.layout.item_image);
            sKeys.put("layout/activity_forget_pwd_0", R.layout.activity_forget_pwd);
            sKeys.put("layout/activity_cp_room_0", R.layout.activity_cp_room);
            sKeys.put("layout/activity_rv_bind_0", R.layout.activity_rv_bind);
            sKeys.put("layout/dialog_edit_room_title_0", R.layout.dialog_edit_room_title);
            sKeys.put("layout/item_comment_0", R.layout.item_comment);
            sKeys.put("layout/fragment_community_child_0", R.layout.fragment_community_child);
            sKeys.put("layout/activity_my_dynamic_0", R.layout.activity_my_dynamic);
            sKeys.put("layout/activity_sign_in_0", R.layout.activity_sign_in);
            sKeys.put("layout/dialog_chat_mode_0", R.layout.dialog_chat_mode);
            sKeys.put("layout/activity_about_0", R.layout.activity_about);
            sKeys.put("layout/layout_ktv_no_song_0", R.layout.layout_ktv_no_song);
            sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
            sKeys.put("layout/activity_ktv_search_song_0", R.layout.activity_ktv_search_song);
            sKeys.put("layout/activity_regist_0", R.layout.activity_regist);
            sKeys.put("layout/activity_publish_0", R.layout.activity_publish);
            sKeys.put("layout/dialog_be_invite_0", R.layout.dialog_be_invite);
            sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
            sKeys.put("layout/dialog_unbind_tip_0", R.layout.dialog_unbind_tip);
            sKeys.put("layout/fragment_chat_0", R.layout.fragment_chat);
            sKeys.put("layout/item_publish_image_0", R.layout.item_publish_image);
            sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
            sKeys.put("layout/item_chat_tips_0", R.layout.item_chat_tips);
            sKeys.put("layout/item_topic_0", R.layout.item_topic);
            sKeys.put("layout/activity_cash_withdrawal_0", R.layout.activity_cash_withdrawal);
            sKeys.put("layout/fragment_room_0", R.layout.fragment_room);
            sKeys.put("layout/layout_ktv_choose_song_0", R.layout.layout_ktv_choose_song);
            sKeys.put("layout/include_recyclerview_0", R.layout.include_recyclerview);
            sKeys.put("layout/item_comment_reply_0", R.layout.item_comment_reply);
            sKeys.put("layout/list_item_ktv_search_0", R.layout.list_item_ktv_search);
            sKeys.put("layout/activity_update_vest_0", R.layout.activity_update_vest);
            sKeys.put("layout/activity_add_user_info_0", R.layout.activity_add_user_info);
            sKeys.put("layout/list_item_ktv_room_0", R.layout.list_item_ktv_room);
            sKeys.put("layout/list_item_ktv_song_0", R.layout.list_item_ktv_song);
            sKeys.put("layout/dialog_ktv_commit_error_0", R.layout.dialog_ktv_commit_error);
            sKeys.put("layout/item_chat_send_img_msg_0", R.layout.item_chat_send_img_msg);
            sKeys.put("layout/fragment_community_0", R.layout.fragment_community);
            sKeys.put("layout/activity_add_music_list_0", R.layout.activity_add_music_list);
            sKeys.put("layout/layout_ktv_video_song_0", R.layout.layout_ktv_video_song);
            sKeys.put("layout/activity_transparent_0", R.layout.activity_transparent);
            sKeys.put("layout/item_chat_send_face_msg_0", R.layout.item_chat_send_face_msg);
            sKeys.put("layout/list_item_ktv_select_0", R.layout.list_item_ktv_select);
            sKeys.put("layout/activity_person_0", R.layout.activity_person);
            sKeys.put("layout/activity_my_income_0", R.layout.activity_my_income);
            sKeys.put("layout/fragment_rexylerview_bind_0", R.layout.fragment_rexylerview_bind);
            sKeys.put("layout/activity_login_0", R.layout.activity_login);
            sKeys.put("layout/activity_invite_0", R.layout.activity_invite);
            sKeys.put("layout/activity_preview_photo_0", R.layout.activity_preview_photo);
            sKeys.put("layout/dialog_ktv_select_song_0", R.layout.dialog_ktv_select_song);
            sKeys.put("layout/activity_phone_verification_0", R.layout.activity_phone_verification);
            sKeys.put("layout/activity_cash_withdrawal_details_0", R.layout.activity_cash_withdrawal_details);
            sKeys.put("layout/item_income_details_0", R.layout.item_income_details);
            sKeys.put("layout/dialog_user_info_0", R.layout.dialog_user_info);
            sKeys.put("layout/activity_ktv_song_list_0", R.layout.activity_ktv_song_list);
            sKeys.put("layout/item_chat_receive_img_msg_0", R.layout.item_chat_receive_img_msg);
            sKeys.put("layout/activity_comment_detail_0", R.layout.activity_comment_detail);
            sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
            sKeys.put("layout/dialog_kiss_0", R.layout.dialog_kiss);
            sKeys.put("layout/activity_match_0", R.layout.activity_match);
            sKeys.put("layout/dialog_common_0", R.layout.dialog_common);
            sKeys.put("layout/layout_ktv_command_0", R.layout.layout_ktv_command);
            sKeys.put("layout/item_community_0", R.layout.item_community);
            sKeys.put("layout/activity_vest_nick_0", R.layout.activity_vest_nick);
            // Example: layout/activity_main_0 resolves to R.layout.activity_main. layoutIds turns
            // that constant into 10, and getDataBinder turns 10 into a MainTabBinding.
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_local_music_list_0", R.layout.activity_local_music_list);
            sKeys.put("layout/dialog_vest_0", R.layout.dialog_vest);
            sKeys.put("layout/activity_vest_avatar_0", R.layout.activity_vest_avatar);
            sKeys.put("layout/activity_room_list_0", R.layout.activity_room_list);
            sKeys.put("layout/activity_bind_phone_0", R.layout.activity_bind_phone);
            sKeys.put("layout/item_chat_sender_0", R.layout.item_chat_sender);
            sKeys.put("layout/activity_match_room_0", R.layout.activity_match_room);
            sKeys.put("layout/layout_ktv_prepare_0", R.layout.layout_ktv_prepare);
            sKeys.put("layout/item_share_music_0", R.layout.item_share_music);
            sKeys.put("layout/dialog_creat_room_0", R.layout.dialog_creat_room);
            sKeys.put("layout/head_dynamic_detail_0", R.layout.head_dynamic_detail);
            sKeys.put("layout/dialog_match_succes_0", R.layout.dialog_match_succes);
            sKeys.put("layout/item_cash_withdrawal_0", R.layout.item_cash_withdrawal);
            sKeys.put("layout/dialog_sure_cancel_0", R.layout.dialog_sure_cancel);
            sKeys.put("layout/activity_income_details_0", R.layout.activity_income_details);
            sKeys.put("layout/item_chat_receiver_0", R.layout.item_chat_receiver);
            sKeys.put("layout/activity_invitation_detail_0", R.layout.activity_invitation_detail);
            sKeys.put("layout/item_chat_receive_face_msg_0", R.layout.item_chat_receive_face_msg);
            sKeys.put("layout/item_user_community_0", R.layout.item_user_community);
            sKeys.put("layout/item_topic_list_0", R.layout.item_topic_list);
            sKeys.put("layout/head_comment_0", R.layout.head_comment);
            sKeys.put("layout/fragment_share_music_0", R.layout.fragment_share_music);
            sKeys.put("layout/activity_topic_detail_0", R.layout.activity_topic_detail);
            sKeys.put("layout/fragment_message_0", R.layout.fragment_message);
            sKeys.put("layout/item_vest_avatar_0", R.layout.item_vest_avatar);
            sKeys.put("layout/activity_comment_list_0", R.layout.activity_comment_list);
            sKeys.put("layout/activity_select_sex_0", R.layout.activity_select_sex);
            sKeys.put("layout/fragment_music_list_0", R.layout.fragment_music_list);
            sKeys.put("layout/item_room_list_0", R.layout.item_room_list);
            sKeys.put("layout/dialog_red_package_0", R.layout.dialog_red_package);
            sKeys.put("layout/dialog_vset_info_0", R.layout.dialog_vset_info);
            sKeys.put("layout/activity_bind_alipay_0", R.layout.activity_bind_alipay);
            sKeys.put("layout/activity_ktv_room_list_0", R.layout.activity_ktv_room_list);
            sKeys.put("layout/item_comment_list_0", R.layout.item_comment_list);
            // If a tag were listed here but its layout had no layoutIds entry, getLayoutId would
            // succeed while getDataBinder returned null for the resulting constant. The two tables
            // have to list the same layouts.
            sKeys.put("layout/activity_ktv_select_song_0", R.layout.activity_ktv_select_song);
        }
    }
    

    static {
        // Runs once, when the outer class is initialized. These numbers are the switch labels in
        // getDataBinder, not resource values, so they must stay unique and each needs a case. A
        // number with no case would fall out of the switch and return null, even for a correctly
        // tagged view.
        layoutIds.put(R.layout.activity_person, 1);
        layoutIds.put(R.layout.item_cash_withdrawal, 2);
        layoutIds.put(R.layout.item_income_details, 3);
        layoutIds.put(R.layout.activity_add_user_info, 4);
        layoutIds.put(R.layout.item_chat_send_face_msg, 5);
        layoutIds.put(R.layout.item_chat_tips, 6);
        layoutIds.put(R.layout.activity_match_room, 7);
        layoutIds.put(R.layout.dialog_user_info, 8);
        layoutIds.put(R.layout.include_recyclerview, 9);
        // Example: getDataBinder called with R.layout.activity_main reads 10 here and reaches case
        // 10.
        layoutIds.put(R.layout.activity_main, 10);
        layoutIds.put(R.layout.dialog_red_package, 11);
        layoutIds.put(R.layout.dialog_edit_room_title, 12);
        layoutIds.put(R.layout.activity_comment_list, 13);
        layoutIds.put(R.layout.activity_feedback, 14);
        layoutIds.put(R.layout.dialog_vset_info, 15);
        layoutIds.put(R.layout.fragment_room, 16);
        layoutIds.put(R.layout.dialog_ktv_commit_error, 17);
        layoutIds.put(R.layout.head_dynamic_detail, 18);
        layoutIds.put(R.layout.item_community, 19);
        layoutIds.put(R.layout.dialog_vest, 20);
        layoutIds.put(R.layout.fragment_community, 21);
        layoutIds.put(R.layout.dialog_common, 22);
        layoutIds.put(R.layout.activity_cash_withdrawal, 23);
        layoutIds.put(R.layout.activity_my_dynamic, 24);
        layoutIds.put(R.layout.activity_select_sex, 25);
        layoutIds.put(R.layout.item_room_list, 26);
        layoutIds.put(R.layout.activity_publish, 27);
        layoutIds.put(R.layout.activity_match, 28);
        layoutIds.put(R.layout.dialog_be_invite, 29);
        layoutIds.put(R.layout.item_comment, 30);
        layoutIds.put(R.layout.dialog_unbind_tip, 31);
        layoutIds.put(R.layout.fragment_music_list, 32);
        layoutIds.put(R.layout.head_comment, 33);
        layoutIds.put(R.layout.activity_income_details, 34);
        layoutIds.put(R.layout.activity_ktv_select_song, 35);
        layoutIds.put(R.layout.fragment_rexylerview_bind, 36);
        layoutIds.put(R.layout.activity_login, 37);
        layoutIds.put(R.layout.item_image, 38);
        layoutIds.put(R.layout.list_item_ktv_search, 39);
        layoutIds.put(R.layout.fragment_chat, 40);
        layoutIds.put(R.layout.dialog_kiss, 41);
        layoutIds.put(R.layout.item_publish_image, 42);
        layoutIds.put(R.layout.item_topic, 43);
        layoutIds.put(R.layout.activity_comment_detail, 44);
        layoutIds.put(R.layout.activity_vest_avatar, 45);
        layoutIds.put(R.layout.activity_phone_verification, 46);
        layoutIds.put(R.layout.dialog_chat_mode, 47);
        layoutIds.put(R.layout.item_vest_avatar, 48);
        layoutIds.put(R.layout.activity_invite, 49);
        layoutIds.put(R.layout.item_chat_sender, 50);
        layoutIds.put(R.layout.layout_ktv_command, 51);
        layoutIds.put(R.layout.activity_invitation_detail, 52);
        layoutIds.put(R.layout.item_chat_send_img_msg, 53);
        layoutIds.put(R.layout.item_user_community, 54);
        layoutIds.put(R.layout.activity_regist, 55);
        layoutIds.put(R.layout.list_item_ktv_song, 56);
        layoutIds.put(R.layout.dialog_ktv_select_song, 57);
        layoutIds.put(R.layout.item_share_music, 58);
        layoutIds.put(R.layout.item_chat_receiver, 59);
        layoutIds.put(R.layout.activity_update_vest, 60);
        layoutIds.put(R.layout.activity_ktv_room_list, 61);
        layoutIds.put(R.layout.activity_cash_withdrawal_details, 62);
        layoutIds.put(R.layout.activity_room_list, 63);
        layoutIds.put(R.layout.fragment_main, 64);
        layoutIds.put(R.layout.activity_ktv_search_song, 65);
        layoutIds.put(R.layout.layout_ktv_video_song, 66);
        layoutIds.put(R.layout.activity_about, 67);
        layoutIds.put(R.layout.dialog_match_succes, 68);
        layoutIds.put(R.layout.activity_transparent, 69);
        layoutIds.put(R.layout.dialog_creat_room, 70);
        layoutIds.put(R.layout.activity_sign_in, 71);
        layoutIds.put(R.layout.activity_ktv_song_list, 72);
        layoutIds.put(R.layout.list_item_ktv_room, 73);
        layoutIds.put(R.layout.activity_preview_photo, 74);
        layoutIds.put(R.layout.activity_forget_pwd, 75);
        layoutIds.put(R.layout.activity_bind_alipay, 76);
        layoutIds.put(R.layout.activity_setting, 77);
        layoutIds.put(R.layout.item_comment_list, 78);
        layoutIds.put(R.layout.fragment_share_music, 79);
        layoutIds.put(R.layout.activity_topic_detail, 80);
        layoutIds.put(R.layout.list_item_ktv_select, 81);
        layoutIds.put(R.layout.layout_ktv_choose_song, 82);
        layoutIds.put(R.layout.activity_cp_room, 83);
        layoutIds.put(R.layout.activity_add_music_list, 84);
        layoutIds.put(R.layout.activity_vest_nick, 85);
        layoutIds.put(R.layout.item_chat_receive_img_msg, 86);
        layoutIds.put(R.layout.layout_ktv_prepare, 87);
        layoutIds.put(R.layout.activity_bind_phone, 88);
        layoutIds.put(R.layout.item_topic_list, 89);
        layoutIds.put(R.layout.fragment_community_child, 90);
        layoutIds.put(R.layout.fragment_message, 91);
        layoutIds.put(R.layout.item_chat_receive_face_msg, 92);
        layoutIds.put(R.layout.activity_local_music_list, 93);
        layoutIds.put(R.layout.dialog_sure_cancel, 94);
        layoutIds.put(R.layout.layout_ktv_no_song, 95);
        layoutIds.put(R.layout.item_comment_reply, 96);
        layoutIds.put(R.layout.activity_rv_bind, 97);
        layoutIds.put(R.layout.fragment_me, 98);
        // 99 is the largest number, which matches the last switch case and the 99 entries in the
        // table.
        layoutIds.put(R.layout.activity_my_income, 99);
    }


    /**
     * Builds a binding for one root view, in a fixed order. It translates layoutId to a local
     * number, requires a tag, then lets the case compare the tag text and construct the class
     * chosen for that layout. An unknown layoutId returns null without touching view. For a known
     * layout, view must be non-null, because getTag is called on it. Each successful call
     * constructs a new binding object, and nothing is cached here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For a constant with no layoutIds entry, get returns 0, and the method goes straight to
        // the final return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Relies on local numbers starting at 1. A layout registered under 0 could never get past
        // this test.
        if(localizedLayoutId > 0) {
            // getTag returns Object, so the tag is not assumed to be a String. The case
            // comparisons below work on any object.
            final Object tag = view.getTag();
            // A known layout with no tag is treated as a hard error rather than as no binding. The
            // caller gets an exception instead of a null it could mistake for an unknown layout.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // layoutIds holds exactly the values 1 to 99, and each has a case here that ends in a
            // return or a throw. Once past the tag check, this switch never falls out to the final
            // return null.
            switch(localizedLayoutId) {
                // Binding class names in this switch do not follow the layout names;
                // activity_person, for instance, gets UserInfoBinding. To find a layout's binding,
                // read its case rather than guessing from class names.
                case  1: {
                    // The string literal is the receiver of equals, so a tag that is not a String
                    // just compares false instead of failing. A tag of layout/activity_person_1,
                    // for example, misses and reaches the throw.
                    if("layout/activity_person_0".equals(tag)) {
                        return new UserInfoBinding(component, view);
                    }
                    // String concatenation renders the tag through String.valueOf, so the tag
                    // object's toString appears in the message next to the layout name.
                    throw new IllegalArgumentException("The tag for activity_person is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/item_cash_withdrawal_0".equals(tag)) {
                        return new CashWithdrawalBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_cash_withdrawal is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/item_income_details_0".equals(tag)) {
                        return new IncomeItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_income_details is invalid. Received: " + tag);
                }
                // Worked path: getLayoutId("layout/activity_add_user_info_0") gives the
                // activity_add_user_info constant, and layoutIds turns that into 4. This case then
                // checks the same tag before building AddUserInfoBinding2.
                case  4: {
                    if("layout/activity_add_user_info_0".equals(tag)) {
                        return new AddUserInfoBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_user_info is invalid. Received: " + tag);
                }
                // The sent and received face-message layouts reach different cases, 5 here and 92
                // later. They get different classes: StatusMessageItemBinding here and
                // MessageHeaderBinding there.
                case  5: {
                    if("layout/item_chat_send_face_msg_0".equals(tag)) {
                        return new StatusMessageItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_chat_send_face_msg is invalid. Received: " + tag);
                }
                // item_chat_tips gets TextMessageBinding, while item_chat_receiver at case 59 gets
                // TextMessageItemBinding. The similar names are separate classes.
                case  6: {
                    if("layout/item_chat_tips_0".equals(tag)) {
                        return new TextMessageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_chat_tips is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/activity_match_room_0".equals(tag)) {
                        return new VoiceRoomBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_match_room is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/dialog_user_info_0".equals(tag)) {
                        return new UserProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_user_info is invalid. Received: " + tag);
                }
                // include_recyclerview gets BaseListBindingImpl2, while activity_room_list at case
                // 63 gets BaseListBindingImpl. These are distinct classes, so swapping them would
                // give each layout a binding built for the other.
                case  9: {
                    if("layout/include_recyclerview_0".equals(tag)) {
                        return new BaseListBindingImpl2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_recyclerview is invalid. Received: " + tag);
                }
                // activity_main is bound to MainTabBinding. MainActivityBinding is the class
                // chosen for activity_add_music_list at case 84.
                case  10: {
                    if("layout/activity_main_0".equals(tag)) {
                        return new MainTabBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  11: {
                    if("layout/dialog_red_package_0".equals(tag)) {
                        return new RedPackageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_red_package is invalid. Received: " + tag);
                }
                // dialog_edit_room_title, reached with local number 12, is paired with
                // KissDialogBinding. dialog_kiss itself is case 41, with CpUserCardBinding.
                case  12: {
                    if("layout/dialog_edit_room_title_0".equals(tag)) {
                        return new KissDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_edit_room_title is invalid. Received: " + tag);
                }
                case  13: {
                    if("layout/activity_comment_list_0".equals(tag)) {
                        return new CommentListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_comment_list is invalid. Received: " + tag);
                }
                case  14: {
                    if("layout/activity_feedback_0".equals(tag)) {
                        return new InputBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
                }
                case  15: {
                    if("layout/dialog_vset_info_0".equals(tag)) {
                        return new CommunityProfileBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_vset_info is invalid. Received: " + tag);
                }
                case  16: {
                    if("layout/fragment_room_0".equals(tag)) {
                        return new ChatRoomBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_room is invalid. Received: " + tag);
                }
                case  17: {
                    if("layout/dialog_ktv_commit_error_0".equals(tag)) {
                        return new ErrorCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_ktv_commit_error is invalid. Received: " + tag);
                }
                // Four comment-related layouts use four separate classes: head_dynamic_detail here
                // with CommentItemBindingImpl, item_comment at 30, head_comment at 33 and
                // item_comment_list at 78. The numeric suffix on a class name does not tell which
                // layout it serves.
                case  18: {
                    if("layout/head_dynamic_detail_0".equals(tag)) {
                        return new CommentItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for head_dynamic_detail is invalid. Received: " + tag);
                }
                case  19: {
                    if("layout/item_community_0".equals(tag)) {
                        return new DynamicInfoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_community is invalid. Received: " + tag);
                }
                case  20: {
                    if("layout/dialog_vest_0".equals(tag)) {
                        return new CommunityUserBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_vest is invalid. Received: " + tag);
                }
                // fragment_community uses MainTabBinding2, which is a different class from the
                // MainTabBinding of case 10.
                case  21: {
                    if("layout/fragment_community_0".equals(tag)) {
                        return new MainTabBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_community is invalid. Received: " + tag);
                }
                case  22: {
                    if("layout/dialog_common_0".equals(tag)) {
                        return new CommonDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + tag);
                }
                case  23: {
                    if("layout/activity_cash_withdrawal_0".equals(tag)) {
                        return new CashWithdrawBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_cash_withdrawal is invalid. Received: " + tag);
                }
                case  24: {
                    if("layout/activity_my_dynamic_0".equals(tag)) {
                        return new UserCenterBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_dynamic is invalid. Received: " + tag);
                }
                case  25: {
                    if("layout/activity_select_sex_0".equals(tag)) {
                        return new SexSelectBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_select_sex is invalid. Received: " + tag);
                }
                case  26: {
                    if("layout/item_room_list_0".equals(tag)) {
                        return new RoomItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_room_list is invalid. Received: " + tag);
                }
                case  27: {
                    if("layout/activity_publish_0".equals(tag)) {
                        return new PublishBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_publish is invalid. Received: " + tag);
                }
                // activity_match is paired with TitleBarBinding. The similarly named
                // activity_match_room is case 7, with VoiceRoomBindingImpl.
                case  28: {
                    if("layout/activity_match_0".equals(tag)) {
                        return new TitleBarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_match is invalid. Received: " + tag);
                }
                case  29: {
                    if("layout/dialog_be_invite_0".equals(tag)) {
                        return new ButtonPairBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_be_invite is invalid. Received: " + tag);
                }
                case  30: {
                    if("layout/item_comment_0".equals(tag)) {
                        return new CommentItemBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
                }
                case  31: {
                    if("layout/dialog_unbind_tip_0".equals(tag)) {
                        return new ConfirmDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_unbind_tip is invalid. Received: " + tag);
                }
                // MusicPlayerBinding is chosen for fragment_music_list, while MusicPlayerBinding2
                // belongs to list_item_ktv_search at case 39.
                case  32: {
                    if("layout/fragment_music_list_0".equals(tag)) {
                        return new MusicPlayerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_music_list is invalid. Received: " + tag);
                }
                case  33: {
                    if("layout/head_comment_0".equals(tag)) {
                        return new CommentItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for head_comment is invalid. Received: " + tag);
                }
                case  34: {
                    if("layout/activity_income_details_0".equals(tag)) {
                        return new ListBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_income_details is invalid. Received: " + tag);
                }
                case  35: {
                    if("layout/activity_ktv_select_song_0".equals(tag)) {
                        return new FrameListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_ktv_select_song is invalid. Received: " + tag);
                }
                // The refresh-list classes are spread over three layouts: RefreshListBinding2 here
                // for fragment_rexylerview_bind, RefreshListBinding3 at case 62 and
                // RefreshListBinding at case 90.
                case  36: {
                    if("layout/fragment_rexylerview_bind_0".equals(tag)) {
                        return new RefreshListBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_rexylerview_bind is invalid. Received: " + tag);
                }
                case  37: {
                    if("layout/activity_login_0".equals(tag)) {
                        return new LoginBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case  38: {
                    if("layout/item_image_0".equals(tag)) {
                        return new ImageCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
                }
                case  39: {
                    if("layout/list_item_ktv_search_0".equals(tag)) {
                        return new MusicPlayerBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_ktv_search is invalid. Received: " + tag);
                }
                // fragment_chat uses RecyclerListBinding2, and activity_rv_bind at case 97 uses
                // RecyclerListBinding.
                case  40: {
                    if("layout/fragment_chat_0".equals(tag)) {
                        return new RecyclerListBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
                }
                case  41: {
                    if("layout/dialog_kiss_0".equals(tag)) {
                        return new CpUserCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_kiss is invalid. Received: " + tag);
                }
                case  42: {
                    if("layout/item_publish_image_0".equals(tag)) {
                        return new DeleteItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_publish_image is invalid. Received: " + tag);
                }
                case  43: {
                    if("layout/item_topic_0".equals(tag)) {
                        return new TopicSelectBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_topic is invalid. Received: " + tag);
                }
                case  44: {
                    if("layout/activity_comment_detail_0".equals(tag)) {
                        return new CommentReplyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_comment_detail is invalid. Received: " + tag);
                }
                // Suppose a view inflated from another layout is passed with the
                // activity_vest_avatar constant. Its tag names its own layout, so the comparison
                // fails and this case throws rather than building a ListPageBinding2 over the
                // wrong view tree.
                case  45: {
                    if("layout/activity_vest_avatar_0".equals(tag)) {
                        return new ListPageBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_vest_avatar is invalid. Received: " + tag);
                }
                case  46: {
                    if("layout/activity_phone_verification_0".equals(tag)) {
                        return new PhoneVerifyBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_phone_verification is invalid. Received: " + tag);
                }
                case  47: {
                    if("layout/dialog_chat_mode_0".equals(tag)) {
                        return new TabSelectBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_chat_mode is invalid. Received: " + tag);
                }
                case  48: {
                    if("layout/item_vest_avatar_0".equals(tag)) {
                        return new VestItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_vest_avatar is invalid. Received: " + tag);
                }
                // Local number 49 belongs to activity_invite, and within this mapper only this
                // case ties it to PinEntryBindingImpl. Renaming that class means editing this
                // case.
                case  49: {
                    if("layout/activity_invite_0".equals(tag)) {
                        return new PinEntryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_invite is invalid. Received: " + tag);
                }
                case  50: {
                    if("layout/item_chat_sender_0".equals(tag)) {
                        return new MessageStatusBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_chat_sender is invalid. Received: " + tag);
                }
                case  51: {
                    if("layout/layout_ktv_command_0".equals(tag)) {
                        return new KtvVoiceControlBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_ktv_command is invalid. Received: " + tag);
                }
                case  52: {
                    if("layout/activity_invitation_detail_0".equals(tag)) {
                        return new ChatCommentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_invitation_detail is invalid. Received: " + tag);
                }
                // Sent and received image messages differ: item_chat_send_img_msg gets
                // ImageMessageBinding here, while item_chat_receive_img_msg at case 86 gets
                // ImageMessageItemBinding.
                case  53: {
                    if("layout/item_chat_send_img_msg_0".equals(tag)) {
                        return new ImageMessageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_chat_send_img_msg is invalid. Received: " + tag);
                }
                case  54: {
                    if("layout/item_user_community_0".equals(tag)) {
                        return new DynamicItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_user_community is invalid. Received: " + tag);
                }
                // activity_regist gets RegistBindingImpl here, and activity_forget_pwd at case 75
                // gets RegistBinding2.
                case  55: {
                    if("layout/activity_regist_0".equals(tag)) {
                        return new RegistBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_regist is invalid. Received: " + tag);
                }
                // list_item_ktv_song takes MusicItemBinding2, while dialog_ktv_select_song at the
                // next case takes MusicItemBinding.
                case  56: {
                    if("layout/list_item_ktv_song_0".equals(tag)) {
                        return new MusicItemBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_ktv_song is invalid. Received: " + tag);
                }
                case  57: {
                    if("layout/dialog_ktv_select_song_0".equals(tag)) {
                        return new MusicItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_ktv_select_song is invalid. Received: " + tag);
                }
                case  58: {
                    if("layout/item_share_music_0".equals(tag)) {
                        return new PlayMusicItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_share_music is invalid. Received: " + tag);
                }
                case  59: {
                    if("layout/item_chat_receiver_0".equals(tag)) {
                        return new TextMessageItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_chat_receiver is invalid. Received: " + tag);
                }
                case  60: {
                    if("layout/activity_update_vest_0".equals(tag)) {
                        return new UserCommunityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_update_vest is invalid. Received: " + tag);
                }
                // activity_ktv_room_list gets TabPagerBindingImpl, and activity_topic_detail at
                // case 80 gets TabViewPagerBinding. These are separate classes despite the similar
                // names.
                case  61: {
                    if("layout/activity_ktv_room_list_0".equals(tag)) {
                        return new TabPagerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_ktv_room_list is invalid. Received: " + tag);
                }
                case  62: {
                    if("layout/activity_cash_withdrawal_details_0".equals(tag)) {
                        return new RefreshListBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_cash_withdrawal_details is invalid. Received: " + tag);
                }
                case  63: {
                    if("layout/activity_room_list_0".equals(tag)) {
                        return new BaseListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_room_list is invalid. Received: " + tag);
                }
                case  64: {
                    if("layout/fragment_main_0".equals(tag)) {
                        return new HomeProfileBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
                }
                case  65: {
                    if("layout/activity_ktv_search_song_0".equals(tag)) {
                        return new HistoryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_ktv_search_song is invalid. Received: " + tag);
                }
                // Two small layouts use tip classes: layout_ktv_video_song here with
                // TipsTextBinding, and layout_ktv_choose_song at case 82 with TipsBinding.
                case  66: {
                    if("layout/layout_ktv_video_song_0".equals(tag)) {
                        return new TipsTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_ktv_video_song is invalid. Received: " + tag);
                }
                case  67: {
                    if("layout/activity_about_0".equals(tag)) {
                        return new VersionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
                }
                case  68: {
                    if("layout/dialog_match_succes_0".equals(tag)) {
                        return new AvatarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_match_succes is invalid. Received: " + tag);
                }
                // activity_transparent is matched with EmptyConstraintBinding. As in every case, a
                // wrong tag throws IllegalArgumentException naming the layout and the tag
                // received.
                case  69: {
                    if("layout/activity_transparent_0".equals(tag)) {
                        return new EmptyConstraintBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_transparent is invalid. Received: " + tag);
                }
                case  70: {
                    if("layout/dialog_creat_room_0".equals(tag)) {
                        return new KissButtonBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_creat_room is invalid. Received: " + tag);
                }
                // activity_sign_in, local number 71, is the only layout here paired with
                // SignInCalendarBinding.
                case  71: {
                    if("layout/activity_sign_in_0".equals(tag)) {
                        return new SignInCalendarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
                }
                case  72: {
                    if("layout/activity_ktv_song_list_0".equals(tag)) {
                        return new KtvSelectBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_ktv_song_list is invalid. Received: " + tag);
                }
                case  73: {
                    if("layout/list_item_ktv_room_0".equals(tag)) {
                        return new KtvRoomItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_ktv_room is invalid. Received: " + tag);
                }
                case  74: {
                    if("layout/activity_preview_photo_0".equals(tag)) {
                        return new ViewPagerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_preview_photo is invalid. Received: " + tag);
                }
                // Worked path: the tag layout/activity_forget_pwd_0 resolves through getLayoutId
                // to the activity_forget_pwd constant. layoutIds gives 75, and this case builds
                // RegistBinding2.
                case  75: {
                    if("layout/activity_forget_pwd_0".equals(tag)) {
                        return new RegistBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_forget_pwd is invalid. Received: " + tag);
                }
                case  76: {
                    if("layout/activity_bind_alipay_0".equals(tag)) {
                        return new AlipayAccountBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_bind_alipay is invalid. Received: " + tag);
                }
                case  77: {
                    if("layout/activity_setting_0".equals(tag)) {
                        return new AccountBindBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                }
                // item_comment_list is the last of the four comment layouts, and it gets
                // CommentItemBinding3.
                case  78: {
                    if("layout/item_comment_list_0".equals(tag)) {
                        return new CommentItemBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_comment_list is invalid. Received: " + tag);
                }
                // fragment_share_music gets ShareMusicBinding2, while item_share_music at case 58
                // gets PlayMusicItemBinding.
                case  79: {
                    if("layout/fragment_share_music_0".equals(tag)) {
                        return new ShareMusicBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_share_music is invalid. Received: " + tag);
                }
                case  80: {
                    if("layout/activity_topic_detail_0".equals(tag)) {
                        return new TabViewPagerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_topic_detail is invalid. Received: " + tag);
                }
                case  81: {
                    if("layout/list_item_ktv_select_0".equals(tag)) {
                        return new MusicSingerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_ktv_select is invalid. Received: " + tag);
                }
                case  82: {
                    if("layout/layout_ktv_choose_song_0".equals(tag)) {
                        return new TipsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_ktv_choose_song is invalid. Received: " + tag);
                }
                case  83: {
                    if("layout/activity_cp_room_0".equals(tag)) {
                        return new FrameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_cp_room is invalid. Received: " + tag);
                }
                // activity_add_music_list is bound to MainActivityBinding but is not
                // activity_main, which is handled at case 10.
                case  84: {
                    if("layout/activity_add_music_list_0".equals(tag)) {
                        return new MainActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_music_list is invalid. Received: " + tag);
                }
                case  85: {
                    if("layout/activity_vest_nick_0".equals(tag)) {
                        return new NicknameBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_vest_nick is invalid. Received: " + tag);
                }
                case  86: {
                    if("layout/item_chat_receive_img_msg_0".equals(tag)) {
                        return new ImageMessageItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_chat_receive_img_msg is invalid. Received: " + tag);
                }
                case  87: {
                    if("layout/layout_ktv_prepare_0".equals(tag)) {
                        return new KtvSongBarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_ktv_prepare is invalid. Received: " + tag);
                }
                // activity_bind_phone gets PhoneLoginBinding, while activity_phone_verification is
                // case 46, with PhoneVerifyBinding.
                case  88: {
                    if("layout/activity_bind_phone_0".equals(tag)) {
                        return new PhoneLoginBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
                }
                case  89: {
                    if("layout/item_topic_list_0".equals(tag)) {
                        return new TopicNameBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_topic_list is invalid. Received: " + tag);
                }
                // fragment_community_child gets RefreshListBinding, the unnumbered member of the
                // refresh-list classes.
                case  90: {
                    if("layout/fragment_community_child_0".equals(tag)) {
                        return new RefreshListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_community_child is invalid. Received: " + tag);
                }
                case  91: {
                    if("layout/fragment_message_0".equals(tag)) {
                        return new ItemUnreadCountBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
                }
                case  92: {
                    if("layout/item_chat_receive_face_msg_0".equals(tag)) {
                        return new MessageHeaderBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_chat_receive_face_msg is invalid. Received: " + tag);
                }
                case  93: {
                    if("layout/activity_local_music_list_0".equals(tag)) {
                        return new ListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_local_music_list is invalid. Received: " + tag);
                }
                // dialog_sure_cancel is bound to ShareDialogBindingImpl, not to
                // ConfirmDialogBindingImpl, which serves dialog_unbind_tip at case 31.
                case  94: {
                    if("layout/dialog_sure_cancel_0".equals(tag)) {
                        return new ShareDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_sure_cancel is invalid. Received: " + tag);
                }
                // layout_ktv_no_song is paired with NoUserTipsBinding. A mismatched tag throws
                // here, as in every other case.
                case  95: {
                    if("layout/layout_ktv_no_song_0".equals(tag)) {
                        return new NoUserTipsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_ktv_no_song is invalid. Received: " + tag);
                }
                case  96: {
                    if("layout/item_comment_reply_0".equals(tag)) {
                        return new CommunityCommentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_comment_reply is invalid. Received: " + tag);
                }
                case  97: {
                    if("layout/activity_rv_bind_0".equals(tag)) {
                        return new RecyclerListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_rv_bind is invalid. Received: " + tag);
                }
                // fragment_me is paired with ItemSecretBinding, and fragment_main at case 64 with
                // HomeProfileBinding.
                case  98: {
                    if("layout/fragment_me_0".equals(tag)) {
                        return new ItemSecretBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
                }
                // 99 is the last local number, so a new layout would take 100 in the layoutIds
                // block and a matching case here.
                case  99: {
                    if("layout/activity_my_income_0".equals(tag)) {
                        return new MyIncomeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_income is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutIds has no entry for layoutId, because every known number
        // returns or throws inside the switch. Callers must read null as meaning the layout is not
        // one this mapper knows.
        return null;
    }

    /**
     * Overload taking an array of root views. It returns null for a null or empty array and for an
     * unknown layoutId. For a known layout, it only checks that the first view has a tag, throwing
     * the same RuntimeException as the single-view form if not, and then returns null as well. No
     * path here constructs a binding, so for any input the result is null or that exception.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The null and length tests come first, so views[0] below is never read from an empty or
        // null array.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view form. A 0 from layoutIds skips the tag check entirely.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only element 0 is inspected, and later entries are never read. A null first element
            // makes getTag throw NullPointerException.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Both the unknown-layout path and the known, tagged path end here.
        return null;
    }

    /**
     * Reverse lookup from a tag string to its layout constant, backed by InnerLayoutIdLookup. The
     * first non-null call here triggers that holder's initialization.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the map is touched, so null calls never initialize the
        // holder class.
        if (tag == null) {
            return 0;
        }
        // Exact-match lookup: layout/dialog_kiss_0 yields the dialog_kiss constant, while
        // layout/dialog_kiss_1 or a differently cased string yields null.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check guards the auto-unboxing, which would otherwise throw
        // NullPointerException on a miss. A result of 0 means the tag is not known here, the same
        // answer a null tag gets.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a numeric id into its name through BrIdNames, initializing that holder on the first
     * call.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an absent key. So 14 gives "item" and 30 gives
        // "viewModel", while 31 or any negative id gives null, which is passed to the caller
        // unchanged.
        String tmpVal = BrIdNames.names.get(localId);
        return tmpVal;
    }
}
