package com.health.ddmfv;

/**
 * Each constant is an Android resource ID for a view or tag, in the 0xPPTTEEEE layout: package
 * byte, type byte, then a 16-bit entry index. Every value here shares the prefix 0x7f0a, so only
 * the low 16 bits tell two IDs apart. The entries are consecutive and follow the sorted order of
 * the names. Adding or removing a name therefore renumbers every later entry. Code must refer to
 * these fields by name, never by their hex value. Persisted or logged numbers are also unsafe to
 * compare across builds.
 */
public final class R$id {
    /**
     * Worked example: 0x7f0a0e9c splits into package 0x7f, type 0x0a and entry 0x0e9c, which is
     * 3740. Each following field is exactly one entry higher, up to 0x1000 on the last line.
     */
    public static final int wp_search_loading_overlay=0x7f0a0e9c;//id
    public static final int wp_search_menu_button=0x7f0a0e9d;//id
    public static final int wp_search_webview_container=0x7f0a0e9e;//id
    public static final int wp_secondary_time_label=0x7f0a0e9f;//id
    public static final int wp_secondaryloginalert_message=0x7f0a0ea0;//id
    public static final int wp_section_header=0x7f0a0ea1;//id
    public static final int wp_section_header_icon=0x7f0a0ea2;//id
    public static final int wp_section_header_title=0x7f0a0ea3;//id
    public static final int wp_section_header_view=0x7f0a0ea4;//id
    public static final int wp_section_header_view_holder=0x7f0a0ea5;//id
    public static final int wp_sectionheader_textview=0x7f0a0ea6;//id
    public static final int wp_select_patient_label=0x7f0a0ea7;//id
    public static final int wp_select_patient_sublabel=0x7f0a0ea8;//id
    public static final int wp_send_code_email_button=0x7f0a0ea9;//id
    public static final int wp_send_code_sms_button=0x7f0a0eaa;//id
    public static final int wp_separator_for_attachement=0x7f0a0eab;//id
    public static final int wp_separator_for_recipient=0x7f0a0eac;//id
    public static final int wp_separator_for_topic=0x7f0a0ead;//id
    public static final int wp_separator_for_viewers=0x7f0a0eae;//id
    public static final int wp_service_area_icon=0x7f0a0eaf;//id
    public static final int wp_service_area_name=0x7f0a0eb0;//id
    public static final int wp_setting_loading=0x7f0a0eb1;//id
    public static final int wp_share_everywhere_alert_edittext=0x7f0a0eb2;//id
    public static final int wp_share_everywhere_container=0x7f0a0eb3;//id
    public static final int wp_share_everywhere_description=0x7f0a0eb4;//id
    public static final int wp_share_everywhere_description_text=0x7f0a0eb5;//id
    public static final int wp_share_everywhere_description_title=0x7f0a0eb6;//id
    public static final int wp_share_everywhere_dismiss_token_button=0x7f0a0eb7;//id
    public static final int wp_share_everywhere_feature_columns=0x7f0a0eb8;//id
    public static final int wp_share_everywhere_logo=0x7f0a0eb9;//id
    public static final int wp_share_everywhere_request_token_button=0x7f0a0eba;//id
    public static final int wp_share_everywhere_scroll_view=0x7f0a0ebb;//id
    public static final int wp_share_everywhere_scroll_view_content=0x7f0a0ebc;//id
    public static final int wp_share_everywhere_share_token=0x7f0a0ebd;//id
    public static final int wp_share_everywhere_share_token_expiration=0x7f0a0ebe;//id
    public static final int wp_share_everywhere_token_fragment_container=0x7f0a0ebf;//id
    public static final int wp_share_everywhere_token_icon=0x7f0a0ec0;//id
    public static final int wp_share_everywhere_token_instructions=0x7f0a0ec1;//id
    public static final int wp_share_everywhere_token_title=0x7f0a0ec2;//id
    public static final int wp_shortcut_background=0x7f0a0ec3;//id
    public static final int wp_shortcut_circle=0x7f0a0ec4;//id
    public static final int wp_shortcut_icon=0x7f0a0ec5;//id
    public static final int wp_shortcut_settings_button=0x7f0a0ec6;//id
    public static final int wp_shortcut_text=0x7f0a0ec7;//id
    public static final int wp_simplewebviewhost_webview=0x7f0a0ec8;//id
    public static final int wp_skip_button=0x7f0a0ec9;//id
    public static final int wp_splash_screen=0x7f0a0eca;//id
    public static final int wp_splash_screen_container=0x7f0a0ecb;//id
    public static final int wp_splash_screen_selection=0x7f0a0ecc;//id
    public static final int wp_spr_non_prd_warning=0x7f0a0ecd;//id
    public static final int wp_springboard_alert=0x7f0a0ece;//id
    public static final int wp_springboard_header=0x7f0a0ecf;//id
    public static final int wp_sso_content=0x7f0a0ed0;//id
    public static final int wp_standard_cell_details=0x7f0a0ed1;//id
    public static final int wp_standard_cell_title=0x7f0a0ed2;//id
    public static final int wp_start_time_label=0x7f0a0ed3;//id
    public static final int wp_start_video=0x7f0a0ed4;//id
    public static final int wp_start_video_button=0x7f0a0ed5;//id
    public static final int wp_starts_at=0x7f0a0ed6;//id
    public static final int wp_starts_at_container=0x7f0a0ed7;//id
    public static final int wp_status_view=0x7f0a0ed8;//id
    public static final int wp_step_one_badge=0x7f0a0ed9;//id
    public static final int wp_step_one_text_view=0x7f0a0eda;//id
    public static final int wp_step_three_badge=0x7f0a0edb;//id
    public static final int wp_step_three_text_view=0x7f0a0edc;//id
    public static final int wp_step_two_badge=0x7f0a0edd;//id
    public static final int wp_step_two_text_view=0x7f0a0ede;//id
    public static final int wp_subject_view=0x7f0a0edf;//id
    public static final int wp_subtitle_label=0x7f0a0ee0;//id
    public static final int wp_subtitle_text_view=0x7f0a0ee1;//id
    public static final int wp_subtitle_view=0x7f0a0ee2;//id
    public static final int wp_subway_circle_stop_view=0x7f0a0ee3;//id
    public static final int wp_subway_line_view=0x7f0a0ee4;//id
    public static final int wp_sudo_action_bar=0x7f0a0ee5;//id
    public static final int wp_sudo_status_bar=0x7f0a0ee6;//id
    public static final int wp_support_options_container=0x7f0a0ee7;//id
    public static final int wp_support_options_subtext=0x7f0a0ee8;//id
    public static final int wp_support_options_text=0x7f0a0ee9;//id
    public static final int wp_support_options_title=0x7f0a0eea;//id
    public static final int wp_switcher_layout=0x7f0a0eeb;//id
    public static final int wp_task_appointment_background=0x7f0a0eec;//id
    public static final int wp_task_appt_container=0x7f0a0eed;//id
    public static final int wp_task_appt_text=0x7f0a0eee;//id
    public static final int wp_task_edu_container=0x7f0a0eef;//id
    public static final int wp_task_edu_text=0x7f0a0ef0;//id
    public static final int wp_task_flowsheet_container=0x7f0a0ef1;//id
    public static final int wp_task_flowsheet_text=0x7f0a0ef2;//id
    public static final int wp_task_genpat_container=0x7f0a0ef3;//id
    public static final int wp_task_genpat_text=0x7f0a0ef4;//id
    public static final int wp_task_icon_view=0x7f0a0ef5;//id
    public static final int wp_task_med_container=0x7f0a0ef6;//id
    public static final int wp_task_med_text=0x7f0a0ef7;//id
    public static final int wp_task_quest_container=0x7f0a0ef8;//id
    public static final int wp_task_quest_text=0x7f0a0ef9;//id
    public static final int wp_testdetail_abnormal_icon=0x7f0a0efa;//id
    public static final int wp_testdetail_action_button=0x7f0a0efb;//id
    public static final int wp_testdetail_base_card_view=0x7f0a0efc;//id
    public static final int wp_testdetail_body=0x7f0a0efd;//id
    public static final int wp_testdetail_collection_info=0x7f0a0efe;//id
    public static final int wp_testdetail_commentscontainer=0x7f0a0eff;//id
    public static final int wp_testdetail_component_graph=0x7f0a0f00;//id
    public static final int wp_testdetail_component_name_units=0x7f0a0f01;//id
    public static final int wp_testdetail_component_stdrange=0x7f0a0f02;//id
    public static final int wp_testdetail_component_stdrange_label=0x7f0a0f03;//id
    public static final int wp_testdetail_component_value=0x7f0a0f04;//id
    public static final int wp_testdetail_component_value_label=0x7f0a0f05;//id
    public static final int wp_testdetail_container=0x7f0a0f06;//id
    public static final int wp_testdetail_content_linearlayout=0x7f0a0f07;//id
    public static final int wp_testdetail_dxr_received_from=0x7f0a0f08;//id
    public static final int wp_testdetail_dxr_warning=0x7f0a0f09;//id
    public static final int wp_testdetail_footer=0x7f0a0f0a;//id
    public static final int wp_testdetail_graphview_acc_disclaimer=0x7f0a0f0b;//id
    public static final int wp_testdetail_graphview_acc_icon=0x7f0a0f0c;//id
    public static final int wp_testdetail_graphview_acc_label=0x7f0a0f0d;//id
    public static final int wp_testdetail_header=0x7f0a0f0e;//id
    public static final int wp_testdetail_info=0x7f0a0f0f;//id
    public static final int wp_testdetail_inlineeducation=0x7f0a0f10;//id
    public static final int wp_testdetail_name=0x7f0a0f11;//id
    public static final int wp_testdetail_name_container=0x7f0a0f12;//id
    public static final int wp_testdetail_ordered_by=0x7f0a0f13;//id
    public static final int wp_testdetail_pretext=0x7f0a0f14;//id
    public static final int wp_testdetail_pretext_container=0x7f0a0f15;//id
    public static final int wp_testdetail_pretext_showmorebutton=0x7f0a0f16;//id
    public static final int wp_testdetail_provider_image=0x7f0a0f17;//id
    public static final int wp_testdetail_received_from=0x7f0a0f18;//id
    public static final int wp_testdetail_resulted_on=0x7f0a0f19;//id
    public static final int wp_testdetail_root=0x7f0a0f1a;//id
    public static final int wp_testdetail_row_linearlayout=0x7f0a0f1b;//id
    public static final int wp_testdetail_scrollview=0x7f0a0f1c;//id
    public static final int wp_testdetail_section_name=0x7f0a0f1d;//id
    public static final int wp_testdetail_section_units=0x7f0a0f1e;//id
    public static final int wp_testdetail_status=0x7f0a0f1f;//id
    public static final int wp_testdetail_stdrange_container=0x7f0a0f20;//id
    public static final int wp_testdetail_stickyheader=0x7f0a0f21;//id
    public static final int wp_testdetail_value_container=0x7f0a0f22;//id
    public static final int wp_testresult_scan_image=0x7f0a0f23;//id
    public static final int wp_testresult_scan_image_arrow=0x7f0a0f24;//id
    public static final int wp_testresult_scan_image_root=0x7f0a0f25;//id
    public static final int wp_testresult_scan_image_separator=0x7f0a0f26;//id
    public static final int wp_testresult_scan_on=0x7f0a0f27;//id
    public static final int wp_testresults_empty_view=0x7f0a0f28;//id
    public static final int wp_testresults_h2g_error_banner=0x7f0a0f29;//id
    public static final int wp_testresults_h2g_error_banner_container=0x7f0a0f2a;//id
    public static final int wp_testresults_h2g_error_icon=0x7f0a0f2b;//id
    public static final int wp_testresults_loading=0x7f0a0f2c;//id
    public static final int wp_testresults_parent=0x7f0a0f2d;//id
    public static final int wp_testresults_parent_fragment_content_layout=0x7f0a0f2e;//id
    public static final int wp_testresults_parent_fragment_switcher_layout=0x7f0a0f2f;//id
    public static final int wp_testresults_posttext=0x7f0a0f30;//id
    public static final int wp_testresults_posttext_view=0x7f0a0f31;//id
    public static final int wp_testresults_pretext=0x7f0a0f32;//id
    public static final int wp_testresults_pretext_container=0x7f0a0f33;//id
    public static final int wp_testresults_pretext_showmorebutton=0x7f0a0f34;//id
    public static final int wp_testresults_pretext_view=0x7f0a0f35;//id
    public static final int wp_testresults_results_list=0x7f0a0f36;//id
    public static final int wp_testresults_root=0x7f0a0f37;//id
    public static final int wp_testresultslistitem_abnormal=0x7f0a0f38;//id
    public static final int wp_testresultslistitem_abnormal_indicator=0x7f0a0f39;//id
    public static final int wp_testresultslistitem_content=0x7f0a0f3a;//id
    public static final int wp_testresultslistitem_date=0x7f0a0f3b;//id
    public static final int wp_testresultslistitem_indicator_group=0x7f0a0f3c;//id
    public static final int wp_testresultslistitem_label_group=0x7f0a0f3d;//id
    public static final int wp_testresultslistitem_photo=0x7f0a0f3e;//id
    public static final int wp_testresultslistitem_previewbody=0x7f0a0f3f;//id
    public static final int wp_testresultslistitem_read=0x7f0a0f40;//id
    public static final int wp_testresultslistitem_separator=0x7f0a0f41;//id
    public static final int wp_testresultslistitem_subtitle=0x7f0a0f42;//id
    public static final int wp_testresultslistitem_title=0x7f0a0f43;//id
    public static final int wp_testresultslistitem_unread_indicator=0x7f0a0f44;//id
    /**
     * This name stands as spelled. It sorts after the wp_testresultslistitem_ names because the
     * sixth letters after "wp_" differ, 's' against 'u', and 's' comes first. Its value is one
     * above the last testresultslistitem entry for that reason. Correcting the spelling would move
     * it to another position and renumber the entries between.
     */
    public static final int wp_testreults_recyclerview=0x7f0a0f45;//id
    public static final int wp_text=0x7f0a0f46;//id
    public static final int wp_text_bubble_control=0x7f0a0f47;//id
    public static final int wp_thumbs_up=0x7f0a0f48;//id
    public static final int wp_time_view=0x7f0a0f49;//id
    /**
     * Mixed case in a name is kept as is. Its position is settled by the earlier letters,
     * "checkmark" before "city", not by the capital letter.
     */
    public static final int wp_time_zone_checkmark_imageView=0x7f0a0f4a;//id
    public static final int wp_time_zone_city_name_textview=0x7f0a0f4b;//id
    public static final int wp_time_zone_emptyView=0x7f0a0f4c;//id
    public static final int wp_time_zone_info=0x7f0a0f4d;//id
    public static final int wp_time_zone_list=0x7f0a0f4e;//id
    public static final int wp_time_zone_list_container=0x7f0a0f4f;//id
    public static final int wp_time_zone_list_loading=0x7f0a0f50;//id
    public static final int wp_time_zone_offset_textview=0x7f0a0f51;//id
    public static final int wp_time_zone_row_header=0x7f0a0f52;//id
    public static final int wp_time_zone_searchbox=0x7f0a0f53;//id
    public static final int wp_time_zone_standard_name_textview=0x7f0a0f54;//id
    public static final int wp_timepickerdialog_timepicker=0x7f0a0f55;//id
    public static final int wp_title_container=0x7f0a0f56;//id
    public static final int wp_title_label=0x7f0a0f57;//id
    public static final int wp_title_screening=0x7f0a0f58;//id
    public static final int wp_title_text_view=0x7f0a0f59;//id
    public static final int wp_title_view=0x7f0a0f5a;//id
    public static final int wp_tmh_last_reading=0x7f0a0f5b;//id
    public static final int wp_tmh_last_reading2=0x7f0a0f5c;//id
    public static final int wp_tmh_last_reading_date=0x7f0a0f5d;//id
    public static final int wp_tmh_last_reading_root=0x7f0a0f5e;//id
    public static final int wp_tmh_last_reading_unit=0x7f0a0f5f;//id
    public static final int wp_tmh_left_empty=0x7f0a0f60;//id
    public static final int wp_tmh_right_empty=0x7f0a0f61;//id
    public static final int wp_tmh_save_readings=0x7f0a0f62;//id
    public static final int wp_tmh_slash=0x7f0a0f63;//id
    public static final int wp_todo_added_tasks_container=0x7f0a0f64;//id
    public static final int wp_todo_added_tasks_text=0x7f0a0f65;//id
    public static final int wp_todo_bottom_sheet=0x7f0a0f66;//id
    public static final int wp_todo_bottom_sheet_recycler_view=0x7f0a0f67;//id
    public static final int wp_todo_bottom_sheet_scrim=0x7f0a0f68;//id
    public static final int wp_todo_bottomsheet_item_header_text=0x7f0a0f69;//id
    public static final int wp_todo_bottomsheet_item_helper_text=0x7f0a0f6a;//id
    public static final int wp_todo_bottomsheet_item_icon=0x7f0a0f6b;//id
    public static final int wp_todo_bottomsheet_link_arrow_icon=0x7f0a0f6c;//id
    public static final int wp_todo_bottomsheet_switch=0x7f0a0f6d;//id
    public static final int wp_todo_care_team_contacted_text=0x7f0a0f6e;//id
    public static final int wp_todo_change_container=0x7f0a0f6f;//id
    public static final int wp_todo_change_detail_message_sent=0x7f0a0f70;//id
    public static final int wp_todo_change_detail_message_sent_container=0x7f0a0f71;//id
    public static final int wp_todo_change_detail_message_sent_recipient=0x7f0a0f72;//id
    public static final int wp_todo_change_detail_message_sent_recipient_frame=0x7f0a0f73;//id
    public static final int wp_todo_change_detail_task_container=0x7f0a0f74;//id
    public static final int wp_todo_change_detail_tasks=0x7f0a0f75;//id
    public static final int wp_todo_change_detail_why_the_change_details=0x7f0a0f76;//id
    public static final int wp_todo_change_details=0x7f0a0f77;//id
    public static final int wp_todo_change_details_fragment_layout=0x7f0a0f78;//id
    public static final int wp_todo_change_icon=0x7f0a0f79;//id
    public static final int wp_todo_change_name=0x7f0a0f7a;//id
    public static final int wp_todo_change_next_steps=0x7f0a0f7b;//id
    public static final int wp_todo_change_why_change=0x7f0a0f7c;//id
    public static final int wp_todo_changes_fragment=0x7f0a0f7d;//id
    public static final int wp_todo_changes_info_header=0x7f0a0f7e;//id
    public static final int wp_todo_changes_recycler_view=0x7f0a0f7f;//id
    public static final int wp_todo_clinician_contacted_container=0x7f0a0f80;//id
    public static final int wp_todo_container=0x7f0a0f81;//id
    public static final int wp_todo_empty_all_set_text_view=0x7f0a0f82;//id
    public static final int wp_todo_empty_create_task_text_view=0x7f0a0f83;//id
    public static final int wp_todo_empty_no_tasks_text_view=0x7f0a0f84;//id
    public static final int wp_todo_empty_view=0x7f0a0f85;//id
    public static final int wp_todo_empty_wand_icon=0x7f0a0f86;//id
    public static final int wp_todo_fragment=0x7f0a0f87;//id
    public static final int wp_todo_future_recycler_view=0x7f0a0f88;//id
    public static final int wp_todo_loadingView=0x7f0a0f89;//id
    public static final int wp_todo_medbucket_details_fragment=0x7f0a0f8a;//id
    public static final int wp_todo_message_button=0x7f0a0f8b;//id
    public static final int wp_todo_overdue_recycler_view=0x7f0a0f8c;//id
    public static final int wp_todo_progress=0x7f0a0f8d;//id
    public static final int wp_todo_progress_bar_checkmark=0x7f0a0f8e;//id
    public static final int wp_todo_progress_category_watermark_image=0x7f0a0f8f;//id
    public static final int wp_todo_progress_cell_due_today=0x7f0a0f90;//id
    public static final int wp_todo_progress_cell_progress_bar=0x7f0a0f91;//id
    public static final int wp_todo_progress_fraction_text=0x7f0a0f92;//id
    public static final int wp_todo_progress_fragment=0x7f0a0f93;//id
    public static final int wp_todo_progress_header_arc=0x7f0a0f94;//id
    public static final int wp_todo_progress_header_container=0x7f0a0f95;//id
    public static final int wp_todo_progress_progress_bar=0x7f0a0f96;//id
    public static final int wp_todo_progress_recycler_view=0x7f0a0f97;//id
    public static final int wp_todo_progress_title_category=0x7f0a0f98;//id
    public static final int wp_todo_questionnaires_list_chevron_icon=0x7f0a0f99;//id
    public static final int wp_todo_questionnaires_list_empty_text=0x7f0a0f9a;//id
    public static final int wp_todo_questionnaires_list_recycler_view=0x7f0a0f9b;//id
    public static final int wp_todo_questionnaires_list_task_title_text=0x7f0a0f9c;//id
    public static final int wp_todo_recycler_container=0x7f0a0f9d;//id
    public static final int wp_todo_recycler_view=0x7f0a0f9e;//id
    public static final int wp_todo_reload_button=0x7f0a0f9f;//id
    public static final int wp_todo_summary_card=0x7f0a0fa0;//id
    public static final int wp_todo_summary_card_item_list=0x7f0a0fa1;//id
    public static final int wp_todo_summary_card_layout=0x7f0a0fa2;//id
    public static final int wp_todo_summary_progress_arc=0x7f0a0fa3;//id
    public static final int wp_todo_summary_task_layout=0x7f0a0fa4;//id
    public static final int wp_todo_toggle_alertwhentimezonediffers_footer=0x7f0a0fa5;//id
    public static final int wp_toggle_details_button=0x7f0a0fa6;//id
    public static final int wp_toggle_details_button_container=0x7f0a0fa7;//id
    public static final int wp_token_loading_message=0x7f0a0fa8;//id
    public static final int wp_token_loading_name=0x7f0a0fa9;//id
    public static final int wp_token_loading_org=0x7f0a0faa;//id
    public static final int wp_token_loading_view=0x7f0a0fab;//id
    public static final int wp_toolbarfooter=0x7f0a0fac;//id
    public static final int wp_top_entry=0x7f0a0fad;//id
    public static final int wp_top_heading=0x7f0a0fae;//id
    public static final int wp_top_label_group=0x7f0a0faf;//id
    public static final int wp_top_level=0x7f0a0fb0;//id
    public static final int wp_tr_h2g_error_banner=0x7f0a0fb1;//id
    public static final int wp_tr_h2g_error_banner_container=0x7f0a0fb2;//id
    public static final int wp_tr_h2g_error_icon=0x7f0a0fb3;//id
    public static final int wp_trust_device_switch=0x7f0a0fb4;//id
    public static final int wp_trust_device_switch_container=0x7f0a0fb5;//id
    public static final int wp_trust_device_text_view=0x7f0a0fb6;//id
    public static final int wp_turn_on_bluetooth_button=0x7f0a0fb7;//id
    public static final int wp_turn_on_exact_alarm_button=0x7f0a0fb8;//id
    public static final int wp_turn_on_location_button=0x7f0a0fb9;//id
    public static final int wp_two_factor_exemption_button=0x7f0a0fba;//id
    public static final int wp_two_factor_onboarding_button=0x7f0a0fbb;//id
    public static final int wp_two_factor_sms_consent_container=0x7f0a0fbc;//id
    public static final int wp_two_factor_sms_privacy_policy_button=0x7f0a0fbd;//id
    public static final int wp_two_factor_sms_terms_and_conditions_button=0x7f0a0fbe;//id
    public static final int wp_two_factor_sms_text_view=0x7f0a0fbf;//id
    public static final int wp_unread_accessibility_view=0x7f0a0fc0;//id
    public static final int wp_unread_view=0x7f0a0fc1;//id
    public static final int wp_upcoming_appointment_item_date_view=0x7f0a0fc2;//id
    public static final int wp_upcoming_appointment_item_evisit_icon=0x7f0a0fc3;//id
    public static final int wp_upcoming_appointment_item_group=0x7f0a0fc4;//id
    public static final int wp_upper_view=0x7f0a0fc5;//id
    public static final int wp_user_initiated_arrival_group=0x7f0a0fc6;//id
    public static final int wp_video_card_container=0x7f0a0fc7;//id
    public static final int wp_video_card_view=0x7f0a0fc8;//id
    public static final int wp_video_close_button=0x7f0a0fc9;//id
    public static final int wp_video_collapse_container=0x7f0a0fca;//id
    public static final int wp_video_collapse_row=0x7f0a0fcb;//id
    public static final int wp_video_connecting_view=0x7f0a0fcc;//id
    public static final int wp_video_container=0x7f0a0fcd;//id
    public static final int wp_video_description=0x7f0a0fce;//id
    public static final int wp_video_icon_image=0x7f0a0fcf;//id
    public static final int wp_video_thumbnail=0x7f0a0fd0;//id
    public static final int wp_video_title=0x7f0a0fd1;//id
    public static final int wp_video_view=0x7f0a0fd2;//id
    public static final int wp_video_view_container=0x7f0a0fd3;//id
    public static final int wp_video_visit_indicator_label=0x7f0a0fd4;//id
    public static final int wp_video_visit_queue_time_card_view=0x7f0a0fd5;//id
    public static final int wp_video_visit_queue_time_root=0x7f0a0fd6;//id
    public static final int wp_video_watch_more_container=0x7f0a0fd7;//id
    public static final int wp_video_watch_more_text=0x7f0a0fd8;//id
    public static final int wp_view_attachments_label=0x7f0a0fd9;//id
    public static final int wp_view_attachments_thumbnail=0x7f0a0fda;//id
    public static final int wp_viewing_goals_card_view=0x7f0a0fdb;//id
    public static final int wp_visit_guide_view_main_label=0x7f0a0fdc;//id
    public static final int wp_visit_title_label=0x7f0a0fdd;//id
    public static final int wp_vv_participants_detail_view=0x7f0a0fde;//id
    public static final int wp_wait_list_detail_view=0x7f0a0fdf;//id
    public static final int wp_wait_list_offer_prompt_label=0x7f0a0fe0;//id
    public static final int wp_warning_image=0x7f0a0fe1;//id
    public static final int wp_warningview=0x7f0a0fe2;//id
    public static final int wp_warningview_careteam=0x7f0a0fe3;//id
    public static final int wp_warningview_inpatientmeds=0x7f0a0fe4;//id
    public static final int wp_watermark=0x7f0a0fe5;//id
    public static final int wp_web_view_container=0x7f0a0fe6;//id
    public static final int wp_webview=0x7f0a0fe7;//id
    public static final int wp_webview_back=0x7f0a0fe8;//id
    public static final int wp_webview_close=0x7f0a0fe9;//id
    public static final int wp_webview_content=0x7f0a0fea;//id
    public static final int wp_webview_finishlater=0x7f0a0feb;//id
    public static final int wp_webview_help=0x7f0a0fec;//id
    public static final int wp_webview_home=0x7f0a0fed;//id
    public static final int wp_webview_overlay=0x7f0a0fee;//id
    public static final int wp_wide_search_bar_container=0x7f0a0fef;//id
    /**
     * This is the first entry without the wp_ prefix. It follows directly from
     * wp_wide_search_bar_container, which shows that the numbering runs over the whole sorted name
     * list rather than per prefix.
     */
    public static final int wrap=0x7f0a0ff0;//id
    public static final int wrap_button_one=0x7f0a0ff1;//id
    public static final int wrap_button_two=0x7f0a0ff2;//id
    /**
     * This is a view ID entry with an ordinary positive resource value. It is not the layout size
     * constant ViewGroup.LayoutParams.WRAP_CONTENT, which is -2. Passing one where the other is
     * expected compiles, because both are plain int, but the result is wrong.
     */
    public static final int wrap_content=0x7f0a0ff3;//id
    /**
     * Like wrap_content above, this is only an ID entry. It carries no layout meaning through its
     * value.
     */
    public static final int wrap_content_constrained=0x7f0a0ff4;//id
    public static final int wrap_reverse=0x7f0a0ff5;//id
    public static final int wrapped_composition_tag=0x7f0a0ff6;//id
    /**
     * Short names such as this one and the two that follow are used as they stand. The value rules
     * are the same as for every other entry.
     */
    public static final int wt_at_capacity=0x7f0a0ff7;//id
    public static final int wt_ed=0x7f0a0ff8;//id
    public static final int wt_uc=0x7f0a0ff9;//id
    public static final int wv_privacy=0x7f0a0ffa;//id
    public static final int wv_provider_details=0x7f0a0ffb;//id
    public static final int wv_provider_list=0x7f0a0ffc;//id
    public static final int wv_terms=0x7f0a0ffd;//id
    public static final int x_left=0x7f0a0ffe;//id
    public static final int x_right=0x7f0a0fff;//id
    /**
     * This is the last entry in this range: 0x1000 is entry 4096. Counting from 0x0e9c gives 0x164
     * + 1 = 357 consecutive IDs. The 16-bit entry field tops out at 0xFFFF, so there is room for
     * many more names before the type byte is affected.
     */
    public static final int zoom=0x7f0a1000;//id

    // private constructor for uninstantiable class
    private R$id () {}
}
