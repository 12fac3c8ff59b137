/*
 * Maps each name to a fixed int in a final class whose private constructor blocks instances, so
 * the type serves only as a namespace for its public static final fields. The values strictly
 * increase from the first field to the last, and the field names run in alphabetical order, so the
 * two orderings agree line by line. Runs of consecutive values alternate with gaps, and no value
 * appears twice. Every field is a compile-time constant, so code that reads one gets the number
 * copied in when that code is compiled, not looked up here at run time.
 */
package com.google.android.material;

/**
 * Being final, the class cannot be subclassed. Because its fields are inlined into the code that
 * uses them, changing a number here leaves the old number in any class compiled earlier until that
 * class is recompiled. The table spans 2131230794 to 2131231899, all above the three values in
 * R$bool, so no int in one of these two tables equals an int in the other.
 */
public final class R$drawable {
   /**
    * This is the first and lowest value of the table. The 79 fields from here through
    * abc_vector_test take the 79 consecutive values 2131230794 to 2131230872 with no holes, so a
    * new value placed inside this run would collide with an existing field.
    */
   public static final int   abc_ab_share_pack_mtrl_alpha    = 2131230794;
   public static final int   abc_action_bar_item_background_material        = 2131230795;
   public static final int   abc_btn_borderless_material             = 2131230796;
   public static final int   abc_btn_check_material          = 2131230797;
   public static final int   abc_btn_check_material_anim          = 2131230798;
   public static final int   abc_btn_check_to_on_mtrl_000            = 2131230799;
   public static final int   abc_btn_check_to_on_mtrl_015            = 2131230800;
   public static final int   abc_btn_colored_material           = 2131230801;
   public static final int   abc_btn_default_mtrl_shape         = 2131230802;
   public static final int   abc_btn_radio_material           = 2131230803;
   public static final int   abc_btn_radio_material_anim           = 2131230804;
   public static final int   abc_btn_radio_to_on_mtrl_000            = 2131230805;
   public static final int   abc_btn_radio_to_on_mtrl_015            = 2131230806;
   public static final int   abc_btn_switch_to_on_mtrl_00001              = 2131230807;
   public static final int   abc_btn_switch_to_on_mtrl_00012              = 2131230808;
   public static final int   abc_cab_background_internal_bg                 = 2131230809;
   public static final int   abc_cab_background_top_material              = 2131230810;
   public static final int   abc_cab_background_top_mtrl_alpha                = 2131230811;
   public static final int   abc_control_background_material              = 2131230812;
   public static final int   abc_dialog_material_background             = 2131230813;
   public static final int   abc_edit_text_material           = 2131230814;
   public static final int   abc_ic_ab_back_material           = 2131230815;
   public static final int   abc_ic_arrow_drop_right_black_24dp             = 2131230816;
   public static final int   abc_ic_clear_material           = 2131230817;
   public static final int   abc_ic_commit_search_api_mtrl_alpha              = 2131230818;
   public static final int   abc_ic_go_search_api_material            = 2131230819;
   public static final int   abc_ic_menu_copy_mtrl_am_alpha              = 2131230820;
   public static final int   abc_ic_menu_cut_mtrl_alpha           = 2131230821;
   public static final int   abc_ic_menu_overflow_material               = 2131230822;
   public static final int   abc_ic_menu_paste_mtrl_am_alpha              = 2131230823;
   public static final int   abc_ic_menu_selectall_mtrl_alpha               = 2131230824;
   public static final int   abc_ic_menu_share_mtrl_alpha           = 2131230825;
   public static final int   abc_ic_search_api_material           = 2131230826;
   public static final int   abc_ic_voice_search_api_material               = 2131230827;
   public static final int   abc_item_background_holo_dark               = 2131230828;
   public static final int   abc_item_background_holo_light                 = 2131230829;
   public static final int   abc_list_divider_material                   = 2131230830;
   public static final int   abc_list_divider_mtrl_alpha           = 2131230831;
   public static final int   abc_list_focused_holo                   = 2131230832;
   public static final int   abc_list_longpressed_holo                 = 2131230833;
   public static final int   abc_list_pressed_holo_dark                 = 2131230834;
   public static final int   abc_list_pressed_holo_light            = 2131230835;
   public static final int   abc_list_selector_background_transition_holo_dark           = 2131230836;
   public static final int   abc_list_selector_background_transition_holo_light                  = 2131230837;
   public static final int   abc_list_selector_disabled_holo_dark                 = 2131230838;
   public static final int   abc_list_selector_disabled_holo_light              = 2131230839;
   public static final int   abc_list_selector_holo_dark             = 2131230840;
   public static final int   abc_list_selector_holo_light           = 2131230841;
   public static final int   abc_menu_hardkey_panel_mtrl_mult              = 2131230842;
   public static final int   abc_popup_background_mtrl_mult                 = 2131230843;
   public static final int   abc_ratingbar_indicator_material               = 2131230844;
   public static final int   abc_ratingbar_material           = 2131230845;
   public static final int   abc_ratingbar_small_material                = 2131230846;
   public static final int   abc_scrubber_control_off_mtrl_alpha                   = 2131230847;
   public static final int   abc_scrubber_control_to_pressed_mtrl_000               = 2131230848;
   public static final int   abc_scrubber_control_to_pressed_mtrl_005               = 2131230849;
   public static final int   abc_scrubber_primary_mtrl_alpha              = 2131230850;
   public static final int   abc_scrubber_track_mtrl_alpha          = 2131230851;
   public static final int   abc_seekbar_thumb_material             = 2131230852;
   public static final int   abc_seekbar_tick_mark_material            = 2131230853;
   public static final int   abc_seekbar_track_material          = 2131230854;
   public static final int   abc_spinner_mtrl_am_alpha            = 2131230855;
   public static final int   abc_spinner_textfield_background_material                 = 2131230856;
   public static final int   abc_star_black_48dp                   = 2131230857;
   public static final int   abc_star_half_black_48dp            = 2131230858;
   public static final int   abc_switch_thumb_material             = 2131230859;
   public static final int   abc_switch_track_mtrl_alpha              = 2131230860;
   public static final int   abc_tab_indicator_material           = 2131230861;
   public static final int   abc_tab_indicator_mtrl_alpha              = 2131230862;
   public static final int   abc_text_cursor_material              = 2131230863;
   public static final int   abc_text_select_handle_left_mtrl               = 2131230864;
   public static final int   abc_text_select_handle_middle_mtrl                 = 2131230865;
   public static final int   abc_text_select_handle_right_mtrl                = 2131230866;
   public static final int   abc_textfield_activated_mtrl_alpha                 = 2131230867;
   public static final int   abc_textfield_default_mtrl_alpha              = 2131230868;
   public static final int   abc_textfield_search_activated_mtrl_alpha                  = 2131230869;
   public static final int   abc_textfield_search_default_mtrl_alpha              = 2131230870;
   public static final int   abc_textfield_search_material               = 2131230871;
   /**
    * This is the last value of the opening run, 2131230872. The next field jumps 17 to 2131230889,
    * so no field here uses the values in between.
    */
   public static final int   abc_vector_test                   = 2131230872;
   public static final int   avd_hide_password           = 2131230889;
   public static final int   avd_show_password          = 2131230890;
   /**
    * After avd_show_password at 2131230890, the sequence skips 52 values to 2131230942. The four
    * btn_checkbox fields then take 2131230942 through 2131230945 in order.
    */
   public static final int   btn_checkbox_checked_mtrl               = 2131230942;
   public static final int   btn_checkbox_checked_to_unchecked_mtrl_animation                      = 2131230943;
   public static final int   btn_checkbox_unchecked_mtrl                   = 2131230944;
   public static final int   btn_checkbox_unchecked_to_checked_mtrl_animation                        = 2131230945;
   /**
    * One value, 2131230946, lies between the last checkbox field and this one, so the four
    * btn_radio fields form their own run from 2131230947 to 2131230950.
    */
   public static final int   btn_radio_off_mtrl           = 2131230947;
   public static final int   btn_radio_off_to_on_mtrl_animation             = 2131230948;
   public static final int   btn_radio_on_mtrl          = 2131230949;
   public static final int   btn_radio_on_to_off_mtrl_animation             = 2131230950;
   /**
    * A gap of 88 separates 2131230950 from 2131231038. The five design_ fields take 2131231038 to
    * 2131231042 consecutively.
    */
   public static final int   design_fab_background         = 2131231038;
   public static final int   design_ic_visibility         = 2131231039;
   public static final int   design_ic_visibility_off             = 2131231040;
   public static final int   design_password_eye               = 2131231041;
   public static final int   design_snackbar_background                = 2131231042;
   /**
    * The widest gap in the table comes here: 271, from 2131231042 to 2131231313.
    */
   public static final int   ic_arrow_back_black_24                 = 2131231313;
   /**
    * The four ic_call_answer fields run from 2131231326 to 2131231329. The value 2131231330 is
    * skipped before ic_call_decline at 2131231331, so the decline pair starts its own run.
    */
   public static final int   ic_call_answer                      = 2131231326;
   public static final int   ic_call_answer_low                = 2131231327;
   public static final int   ic_call_answer_video             = 2131231328;
   public static final int   ic_call_answer_video_low               = 2131231329;
   public static final int   ic_call_decline               = 2131231331;
   public static final int   ic_call_decline_low                   = 2131231332;
   /**
    * These three fields hold isolated values: 2131231355, 2131231357 and 2131231410. They are 2
    * and then 53 apart, and ic_m3_chip_check follows 16 higher.
    */
   public static final int   ic_clear_black_24                 = 2131231355;
   public static final int   ic_clock_black_24dp                   = 2131231357;
   public static final int   ic_keyboard_black_24dp               = 2131231410;
   /**
    * ic_m3_ sorts before ic_mtrl_ because '3' precedes 't', and the values follow suit: 2131231426
    * to 2131231428 here, then 2131231441 to 2131231444.
    */
   public static final int   ic_m3_chip_check               = 2131231426;
   public static final int   ic_m3_chip_checked_circle             = 2131231427;
   public static final int   ic_m3_chip_close            = 2131231428;
   public static final int   ic_mtrl_checked_circle               = 2131231441;
   public static final int   ic_mtrl_chip_checked_black                    = 2131231442;
   public static final int   ic_mtrl_chip_checked_circle               = 2131231443;
   public static final int   ic_mtrl_chip_close_circle             = 2131231444;
   /**
    * Two lone values, 2131231492 and 2131231541, sit between the ic_ fields and the m3_ run. They
    * are 48 and 49 above their predecessors.
    */
   public static final int   ic_search_black_24             = 2131231492;
   public static final int   indeterminate_static            = 2131231541;
   /**
    * Eleven m3_ fields take the consecutive values 2131231549 to 2131231559. The value 2131231560
    * is unused before material_cursor_drawable.
    */
   public static final int   m3_avd_hide_password          = 2131231549;
   public static final int   m3_avd_show_password               = 2131231550;
   public static final int   m3_bottom_sheet_drag_handle                = 2131231551;
   public static final int   m3_password_eye               = 2131231552;
   public static final int   m3_popupmenu_background_overlay              = 2131231553;
   public static final int   m3_radiobutton_ripple           = 2131231554;
   public static final int   m3_selection_control_ripple            = 2131231555;
   public static final int   m3_tabs_background           = 2131231556;
   public static final int   m3_tabs_line_indicator            = 2131231557;
   public static final int   m3_tabs_rounded_line_indicator               = 2131231558;
   public static final int   m3_tabs_transparent_background               = 2131231559;
   /**
    * Ten material_ fields run from 2131231561 to 2131231570 without a hole.
    */
   public static final int   material_cursor_drawable           = 2131231561;
   public static final int   material_ic_calendar_black_24dp           = 2131231562;
   public static final int   material_ic_clear_black_24dp           = 2131231563;
   public static final int   material_ic_edit_black_24dp           = 2131231564;
   public static final int   material_ic_keyboard_arrow_left_black_24dp                = 2131231565;
   public static final int   material_ic_keyboard_arrow_next_black_24dp            = 2131231566;
   public static final int   material_ic_keyboard_arrow_previous_black_24dp                 = 2131231567;
   public static final int   material_ic_keyboard_arrow_right_black_24dp               = 2131231568;
   public static final int   material_ic_menu_arrow_down_black_24dp               = 2131231569;
   public static final int   material_ic_menu_arrow_up_black_24dp             = 2131231570;
   /**
    * A gap of 120 leads to the longest run in the table after the opening one: 37 mtrl_ fields
    * from 2131231690 to 2131231726, one per value, in alphabetical order.
    */
   public static final int   mtrl_bottomsheet_drag_handle               = 2131231690;
   /**
    * A name that is a prefix of another sorts first. So mtrl_checkbox_button, at 2131231691, comes
    * just before mtrl_checkbox_button_checked_unchecked at 2131231692, and the values keep the
    * same order.
    */
   public static final int   mtrl_checkbox_button           = 2131231691;
   public static final int   mtrl_checkbox_button_checked_unchecked                  = 2131231692;
   public static final int   mtrl_checkbox_button_icon               = 2131231693;
   public static final int   mtrl_checkbox_button_icon_checked_indeterminate                 = 2131231694;
   public static final int   mtrl_checkbox_button_icon_checked_unchecked               = 2131231695;
   public static final int   mtrl_checkbox_button_icon_indeterminate_checked               = 2131231696;
   public static final int   mtrl_checkbox_button_icon_indeterminate_unchecked                     = 2131231697;
   public static final int   mtrl_checkbox_button_icon_unchecked_checked                     = 2131231698;
   public static final int   mtrl_checkbox_button_icon_unchecked_indeterminate                  = 2131231699;
   public static final int   mtrl_checkbox_button_unchecked_checked                    = 2131231700;
   public static final int   mtrl_dialog_background            = 2131231701;
   public static final int   mtrl_dropdown_arrow           = 2131231702;
   public static final int   mtrl_ic_arrow_drop_down            = 2131231703;
   public static final int   mtrl_ic_arrow_drop_up           = 2131231704;
   public static final int   mtrl_ic_cancel          = 2131231705;
   public static final int   mtrl_ic_check_mark           = 2131231706;
   public static final int   mtrl_ic_checkbox_checked                 = 2131231707;
   public static final int   mtrl_ic_checkbox_unchecked                = 2131231708;
   public static final int   mtrl_ic_error                  = 2131231709;
   public static final int   mtrl_ic_indeterminate                  = 2131231710;
   public static final int   mtrl_navigation_bar_item_background                = 2131231711;
   public static final int   mtrl_popupmenu_background                  = 2131231712;
   public static final int   mtrl_popupmenu_background_overlay               = 2131231713;
   /**
    * Ten mtrl_switch_thumb fields take 2131231714 to 2131231723, with the bare name first and its
    * suffixed variants after it, so mtrl_switch_track lands on 2131231724.
    */
   public static final int   mtrl_switch_thumb                  = 2131231714;
   public static final int   mtrl_switch_thumb_checked               = 2131231715;
   public static final int   mtrl_switch_thumb_checked_pressed                      = 2131231716;
   public static final int   mtrl_switch_thumb_checked_unchecked                   = 2131231717;
   public static final int   mtrl_switch_thumb_pressed                   = 2131231718;
   public static final int   mtrl_switch_thumb_pressed_checked                   = 2131231719;
   public static final int   mtrl_switch_thumb_pressed_unchecked                      = 2131231720;
   public static final int   mtrl_switch_thumb_unchecked                    = 2131231721;
   public static final int   mtrl_switch_thumb_unchecked_checked                  = 2131231722;
   public static final int   mtrl_switch_thumb_unchecked_pressed                     = 2131231723;
   public static final int   mtrl_switch_track                 = 2131231724;
   public static final int   mtrl_switch_track_decoration               = 2131231725;
   public static final int   mtrl_tabs_default_indicator               = 2131231726;
   /**
    * This lone value, 2131231735, is nine above mtrl_tabs_default_indicator and three below the
    * notification run.
    */
   public static final int   navigation_empty_icon            = 2131231735;
   /**
    * Thirteen fields, the notification_ names and then notify_panel_notification_icon_bg, share
    * the run 2131231738 to 2131231750. notification_ sorts before notify_ because 'i' precedes 'y'
    * at the sixth letter.
    */
   public static final int   notification_action_background           = 2131231738;
   public static final int   notification_bg          = 2131231739;
   public static final int   notification_bg_low               = 2131231740;
   public static final int   notification_bg_low_normal              = 2131231741;
   public static final int   notification_bg_low_pressed                = 2131231742;
   public static final int   notification_bg_normal            = 2131231743;
   public static final int   notification_bg_normal_pressed                = 2131231744;
   public static final int   notification_icon_background          = 2131231745;
   public static final int   notification_oversize_large_icon_bg              = 2131231746;
   public static final int   notification_template_icon_bg                = 2131231747;
   public static final int   notification_template_icon_low_bg                 = 2131231748;
   public static final int   notification_tile_bg               = 2131231749;
   public static final int   notify_panel_notification_icon_bg              = 2131231750;
   /**
    * A gap of 134 precedes 2131231884, and the next field is 14 higher, at 2131231898.
    */
   public static final int   test_level_drawable              = 2131231884;
   /**
    * The final pair, 2131231898 and 2131231899, closes the table. 2131231899 is the highest value
    * in it.
    */
   public static final int   tooltip_frame_dark         = 2131231898;
   public static final int   tooltip_frame_light               = 2131231899;

   /**
    * This empty private constructor is the only one declared, so no code outside the class can
    * create an instance, and the fields are reached through the class name alone.
    */
   private R$drawable() {
   }
}
