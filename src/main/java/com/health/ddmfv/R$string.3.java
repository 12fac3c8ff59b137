package com.health.ddmfv;

/**
 * Every field is a static final int initialised with a literal, so each is a compile-time
 * constant. Java copies the number itself into any class that reads it, not a reference to this
 * field. If a value here changes, classes compiled against the old value keep using the old number
 * until they are rebuilt too. Being constant also lets these ids serve as case labels in a switch.
 */
public final class R$string {
    /**
     * This is the first id after wp_captured_workflow_progress_dots (0x7f140664) at the end of the
     * file. Within each block, values rise by one per line in the same order as the names.
     */
    public static final int wp_care_team_activity_title=0x7f140665;
    public static final int wp_care_team_back_button_title=0x7f140666;
    public static final int wp_care_team_bio_about_me_label=0x7f140667;
    public static final int wp_care_team_bio_featured_label=0x7f140668;
    public static final int wp_care_team_bio_last_in_room_date=0x7f140669;
    /**
     * Each _proxy name sits at the id just after its base name; here it is 0x7f140669 then
     * 0x7f14066a. The run has no gaps, so nothing can be placed between the two without
     * renumbering every entry after it.
     */
    public static final int wp_care_team_bio_last_in_room_date_proxy=0x7f14066a;
    public static final int wp_care_team_bio_last_in_room_today=0x7f14066b;
    public static final int wp_care_team_bio_last_in_room_today_proxy=0x7f14066c;
    public static final int wp_care_team_bio_last_in_room_yesterday=0x7f14066d;
    public static final int wp_care_team_bio_last_in_room_yesterday_proxy=0x7f14066e;
    public static final int wp_care_team_bio_member_past=0x7f14066f;
    public static final int wp_care_team_bio_member_past_proxy=0x7f140670;
    public static final int wp_care_team_bio_member_since=0x7f140671;
    public static final int wp_care_team_bio_member_since_proxy=0x7f140672;
    public static final int wp_care_team_bio_member_today=0x7f140673;
    public static final int wp_care_team_bio_member_today_proxy=0x7f140674;
    public static final int wp_care_team_bio_no_bio_text=0x7f140675;
    public static final int wp_care_team_bio_role_description_label=0x7f140676;
    public static final int wp_care_team_bio_role_description_label_proxy=0x7f140677;
    /**
     * The checked and not-checked texts are neighbours, 0x7f140678 and 0x7f140679. Any entry added
     * between them would move every later value in this block by one.
     */
    public static final int wp_care_team_checkbox_checked_accessibility=0x7f140678;
    public static final int wp_care_team_checkbox_not_checked_accessibility=0x7f140679;
    public static final int wp_care_team_close_accessibility=0x7f14067a;
    public static final int wp_care_team_close_button_title=0x7f14067b;
    public static final int wp_care_team_encounter_list_empty=0x7f14067c;
    public static final int wp_care_team_encounter_list_empty_emergency=0x7f14067d;
    public static final int wp_care_team_error_update_provider_status=0x7f14067e;
    public static final int wp_care_team_item_about_me_label=0x7f14067f;
    public static final int wp_care_team_item_see_more_label=0x7f140680;
    public static final int wp_care_team_list_no_members=0x7f140681;
    public static final int wp_care_team_list_providers_added_via_rtls_header=0x7f140682;
    public static final int wp_care_team_list_providers_added_via_rtls_header_proxy=0x7f140683;
    public static final int wp_care_team_list_providers_currently_in_room_header=0x7f140684;
    public static final int wp_care_team_list_providers_currently_in_room_header_proxy=0x7f140685;
    public static final int wp_care_team_list_providers_standard_care_team_header=0x7f140686;
    public static final int wp_care_team_list_providers_standard_care_team_header_proxy=0x7f140687;
    public static final int wp_care_team_member_external_accessibility=0x7f140688;
    public static final int wp_care_team_member_external_name_accessibility=0x7f140689;
    public static final int wp_care_team_member_featured_accessibility=0x7f14068a;
    public static final int wp_care_team_member_inactive=0x7f14068b;
    public static final int wp_care_team_member_inactive_accessibility=0x7f14068c;
    public static final int wp_care_team_member_show_bio_accessibility=0x7f14068d;
    public static final int wp_care_team_popup_cant_hide_provider=0x7f14068e;
    public static final int wp_care_team_popup_cant_hide_provider_with_org_name=0x7f14068f;
    public static final int wp_care_team_popup_cant_unhide_provider=0x7f140690;
    public static final int wp_care_team_popup_cant_unhide_provider_with_org_name=0x7f140691;
    public static final int wp_care_team_popup_hide_provider=0x7f140692;
    public static final int wp_care_team_popup_org_not_support_hide_provider=0x7f140693;
    public static final int wp_care_team_popup_org_not_support_hide_provider_with_org_name=0x7f140694;
    public static final int wp_care_team_popup_request_appointment=0x7f140695;
    public static final int wp_care_team_popup_schedule_appointment=0x7f140696;
    public static final int wp_care_team_popup_see_details=0x7f140697;
    public static final int wp_care_team_popup_send_message=0x7f140698;
    public static final int wp_care_team_popup_unhide_provider=0x7f140699;
    public static final int wp_care_team_provider_hidden_accessibility=0x7f14069a;
    public static final int wp_care_team_roles_admitting=0x7f14069b;
    public static final int wp_care_team_roles_attending=0x7f14069c;
    public static final int wp_care_team_roles_pcp=0x7f14069d;
    public static final int wp_care_team_sorting_button_accessibility=0x7f14069e;
    public static final int wp_care_team_sorting_filter_hidden_changed_accessibility=0x7f14069f;
    public static final int wp_care_team_sorting_filter_hidden_label=0x7f1406a0;
    public static final int wp_care_team_sorting_filter_inactive_changed_accessibility=0x7f1406a1;
    public static final int wp_care_team_sorting_filter_inactive_label=0x7f1406a2;
    public static final int wp_care_team_sorting_most_recently_visited_option=0x7f1406a3;
    public static final int wp_care_team_sorting_name_option=0x7f1406a4;
    public static final int wp_care_team_sorting_recency_option=0x7f1406a5;
    public static final int wp_care_team_sorting_relevance_option=0x7f1406a6;
    public static final int wp_care_team_sorting_role_option=0x7f1406a7;
    public static final int wp_care_team_sorting_sort_by_accessibility_hint=0x7f1406a8;
    public static final int wp_care_team_sorting_sort_by_change_confirmation_accessibility=0x7f1406a9;
    public static final int wp_care_team_sorting_sort_by_label=0x7f1406aa;
    public static final int wp_care_team_sorting_specialty_option=0x7f1406ab;
    public static final int wp_care_team_success_update_provider_status=0x7f1406ac;
    public static final int wp_care_team_toggle_off_accessibility=0x7f1406ad;
    public static final int wp_care_team_toggle_on_accessibility=0x7f1406ae;
    public static final int wp_care_team_tutorial_controls=0x7f1406af;
    public static final int wp_care_team_tutorial_details=0x7f1406b0;
    public static final int wp_care_team_tutorial_details_proxy=0x7f1406b1;
    public static final int wp_care_team_tutorial_overview=0x7f1406b2;
    public static final int wp_care_team_tutorial_overview_proxy=0x7f1406b3;
    public static final int wp_care_team_widget_manage_all_label=0x7f1406b4;
    public static final int wp_care_team_widget_see_all_accessibility=0x7f1406b5;
    public static final int wp_care_team_widget_see_all_label=0x7f1406b6;
    /**
     * The wp_careteam prefix (no underscore) comes right after the last wp_care_team entry:
     * 0x7f1406b6 then 0x7f1406b7. In name order, '_' sorts before 't', so the two prefixes stay in
     * separate, adjacent runs rather than mixing.
     */
    public static final int wp_careteam_retrieval_error_banner_text=0x7f1406b7;
    public static final int wp_careteam_retrieval_error_popup_title=0x7f1406b8;
    public static final int wp_checklist_tutorial_overview=0x7f1406b9;
    public static final int wp_checklist_tutorial_overview_proxy=0x7f1406ba;
    public static final int wp_community_ct_popup_title=0x7f1406bb;
    public static final int wp_community_datasource_from=0x7f1406bc;
    public static final int wp_community_datasource_multiple_organization=0x7f1406bd;
    public static final int wp_community_deeplink_error_message=0x7f1406be;
    public static final int wp_community_deeplink_error_message_no_org_name=0x7f1406bf;
    public static final int wp_community_dismiss_error=0x7f1406c0;
    public static final int wp_community_generic_connection_error=0x7f1406c1;
    public static final int wp_community_hsu_allergy=0x7f1406c2;
    public static final int wp_community_hsu_error=0x7f1406c3;
    public static final int wp_community_hsu_healthissue=0x7f1406c4;
    public static final int wp_community_hsu_immunization=0x7f1406c5;
    public static final int wp_community_hsu_popup_title=0x7f1406c6;
    public static final int wp_community_inactive_account_error=0x7f1406c7;
    public static final int wp_community_information_for_title=0x7f1406c8;
    public static final int wp_community_information_for_title_single=0x7f1406c9;
    public static final int wp_community_link_my_accounts_title=0x7f1406ca;
    public static final int wp_community_msg_error=0x7f1406cb;
    public static final int wp_community_msg_popup_title=0x7f1406cc;
    public static final int wp_community_onboarding_body_text=0x7f1406cd;
    public static final int wp_community_onboarding_go_to_link_my_accounts=0x7f1406ce;
    public static final int wp_community_onboarding_go_to_website=0x7f1406cf;
    public static final int wp_community_onboarding_title_connection_update=0x7f1406d0;
    public static final int wp_community_onboarding_title_generic=0x7f1406d1;
    public static final int wp_community_organization_dxr_warning=0x7f1406d2;
    public static final int wp_community_organization_last_refresh_date=0x7f1406d3;
    public static final int wp_community_organization_out_of_date_missing=0x7f1406d4;
    public static final int wp_community_organization_up_to_date=0x7f1406d5;
    public static final int wp_community_outside_organization_label=0x7f1406d6;
    public static final int wp_community_outside_organization_name_label=0x7f1406d7;
    public static final int wp_community_tap_for_details_message=0x7f1406d8;
    public static final int wp_community_tap_view_view_message=0x7f1406d9;
    public static final int wp_community_untrusted_ssl_certificate_body_text=0x7f1406da;
    public static final int wp_community_untrusted_ssl_certificate_title=0x7f1406db;
    public static final int wp_community_update_banner_dismiss_button=0x7f1406dc;
    public static final int wp_community_update_banner_error_body=0x7f1406dd;
    public static final int wp_community_update_banner_error_body_other_orgs=0x7f1406de;
    public static final int wp_community_update_banner_error_body_other_orgs_plural=0x7f1406df;
    public static final int wp_community_update_banner_error_title=0x7f1406e0;
    public static final int wp_community_update_banner_error_title_plural=0x7f1406e1;
    public static final int wp_community_update_banner_loading_title=0x7f1406e2;
    public static final int wp_community_update_banner_loading_title_no_org_names=0x7f1406e3;
    public static final int wp_community_update_banner_loading_title_plural=0x7f1406e4;
    public static final int wp_community_update_banner_standard_body=0x7f1406e5;
    public static final int wp_community_update_banner_standard_title=0x7f1406e6;
    public static final int wp_community_update_banner_standard_title_no_org_names=0x7f1406e7;
    public static final int wp_community_update_banner_standard_title_plural=0x7f1406e8;
    public static final int wp_community_update_banner_update_button=0x7f1406e9;
    public static final int wp_community_update_complete_notification_title=0x7f1406ea;
    /**
     * This is the highest id in the class, 0x7f1406eb. The next line starts again at the lowest,
     * 0x7f1405b0, so reading the file from top to bottom does not give ascending order.
     */
    public static final int wp_community_update_complete_with_error_notification_title=0x7f1406eb;
    /**
     * This is the lowest id in the class, 0x7f1405b0. From here to the end of the file the values
     * rise by one per line. The block ends at 0x7f140664, one below wp_care_team_activity_title at
     * the top of the file.
     */
    public static final int wp_attach_filenotfounderror=0x7f1405b0;
    public static final int wp_attach_hintend=0x7f1405b1;
    public static final int wp_attach_hintstart=0x7f1405b2;
    public static final int wp_attach_image=0x7f1405b3;
    public static final int wp_attach_imagetoolarge=0x7f1405b4;
    public static final int wp_attach_maxlabellength=0x7f1405b5;
    public static final int wp_attach_pdf=0x7f1405b6;
    public static final int wp_attach_preview=0x7f1405b7;
    public static final int wp_attach_video=0x7f1405b8;
    public static final int wp_attach_videotoolarge=0x7f1405b9;
    public static final int wp_attach_wrongimageextension=0x7f1405ba;
    public static final int wp_attach_wrongimagesignature=0x7f1405bb;
    public static final int wp_attach_wrongvideoextension=0x7f1405bc;
    public static final int wp_attach_wrongvideosignature=0x7f1405bd;
    /**
     * wp_attachment_generic_error follows the wp_attach entries directly: 0x7f1405bd then
     * 0x7f1405be. Since "wp_attach_" sorts before "wp_attachment", the shared prefix does not
     * split the run.
     */
    public static final int wp_attachment_generic_error=0x7f1405be;
    public static final int wp_avs_pdf_warning_header=0x7f1405bf;
    public static final int wp_background_sync_error_code=0x7f1405c0;
    public static final int wp_background_sync_error_data_type=0x7f1405c1;
    public static final int wp_background_sync_failure_message=0x7f1405c2;
    public static final int wp_background_sync_invalid_data_message=0x7f1405c3;
    public static final int wp_background_sync_network_error_message=0x7f1405c4;
    public static final int wp_background_sync_no_network_message=0x7f1405c5;
    public static final int wp_background_sync_notifications_muted_toast=0x7f1405c6;
    public static final int wp_background_sync_partial_success_message=0x7f1405c7;
    public static final int wp_background_sync_server_error_message=0x7f1405c8;
    public static final int wp_background_sync_success_message=0x7f1405c9;
    public static final int wp_background_sync_success_mute_notifications=0x7f1405ca;
    public static final int wp_background_sync_success_view_readings_action=0x7f1405cb;
    public static final int wp_background_sync_unknown_error_message=0x7f1405cc;
    public static final int wp_background_sync_upgrade_message=0x7f1405cd;
    public static final int wp_billing_accountsummarynoamount=0x7f1405ce;
    public static final int wp_billing_accounttype_hb=0x7f1405cf;
    public static final int wp_billing_accounttype_pb=0x7f1405d0;
    public static final int wp_billing_billpaymenttitle=0x7f1405d1;
    public static final int wp_billing_cardbrandamex=0x7f1405d2;
    public static final int wp_billing_cardbranddinersclub=0x7f1405d3;
    public static final int wp_billing_cardbranddiscover=0x7f1405d4;
    public static final int wp_billing_cardbrandmastercard=0x7f1405d5;
    public static final int wp_billing_cardbrandvisa=0x7f1405d6;
    public static final int wp_billing_creditcardexpirationdate=0x7f1405d7;
    public static final int wp_billing_creditcardlastfour=0x7f1405d8;
    public static final int wp_billing_document_default_title=0x7f1405d9;
    public static final int wp_billing_document_dental_estimate_title=0x7f1405da;
    public static final int wp_billing_document_letter_title=0x7f1405db;
    public static final int wp_billing_document_receipt_default_title=0x7f1405dc;
    public static final int wp_billing_document_receipt_title=0x7f1405dd;
    public static final int wp_billing_document_statement_title=0x7f1405de;
    public static final int wp_billing_estimateamounttitle=0x7f1405df;
    public static final int wp_billing_insufficientmemoryerror=0x7f1405e0;
    public static final int wp_billing_medrefillpaymentselectiontitle=0x7f1405e1;
    public static final int wp_billing_morewebstatements=0x7f1405e2;
    public static final int wp_billing_paperlesssignupcancelmessage=0x7f1405e3;
    public static final int wp_billing_paperlesssignupsuccessmessage=0x7f1405e4;
    public static final int wp_billing_payment_success_creditcard_save_failed=0x7f1405e5;
    public static final int wp_billing_paymentconfirmationamount=0x7f1405e6;
    public static final int wp_billing_paymentconfirmationcarddetailstitle=0x7f1405e7;
    public static final int wp_billing_paymentconfirmationcode=0x7f1405e8;
    public static final int wp_billing_paymentconfirmationdate=0x7f1405e9;
    public static final int wp_billing_paymentconfirmationdonebutton=0x7f1405ea;
    public static final int wp_billing_paymentconfirmationmessage=0x7f1405eb;
    public static final int wp_billing_paymentconfirmationrefillauthmessage=0x7f1405ec;
    public static final int wp_billing_paymentconfirmationtabletitle=0x7f1405ed;
    public static final int wp_billing_paymentconfirmationtitle=0x7f1405ee;
    public static final int wp_billing_paymentdeclined=0x7f1405ef;
    public static final int wp_billing_paymentpostingfailed=0x7f1405f0;
    public static final int wp_billing_recentstatementstitle=0x7f1405f1;
    public static final int wp_billing_statementloadingerror=0x7f1405f2;
    public static final int wp_billing_title_shared=0x7f1405f3;
    public static final int wp_billing_voiceover_statement_title=0x7f1405f4;
    public static final int wp_billing_voiceover_statement_title_unread=0x7f1405f5;
    public static final int wp_biometric_add_message=0x7f1405f6;
    public static final int wp_biometric_add_messagenegbutton=0x7f1405f7;
    public static final int wp_biometric_add_title=0x7f1405f8;
    public static final int wp_biometric_new_title=0x7f1405f9;
    public static final int wp_biometric_onboarding_add_message=0x7f1405fa;
    public static final int wp_biometric_onboarding_add_message_touchid=0x7f1405fb;
    public static final int wp_biometric_onboarding_add_title=0x7f1405fc;
    public static final int wp_biometric_onboarding_cancel_title=0x7f1405fd;
    public static final int wp_biometric_onboarding_new_title=0x7f1405fe;
    public static final int wp_biometric_onboarding_new_title_touchid=0x7f1405ff;
    public static final int wp_biometric_remove_message=0x7f140600;
    public static final int wp_biometric_remove_messagenegbutton=0x7f140601;
    public static final int wp_biometric_remove_messageposbutton=0x7f140602;
    public static final int wp_biometric_remove_title=0x7f140603;
    public static final int wp_biometric_touch_id_add_message=0x7f140604;
    public static final int wp_biometric_touch_id_add_messagenegbutton=0x7f140605;
    public static final int wp_biometric_touch_id_add_title=0x7f140606;
    public static final int wp_biometric_touch_id_new_title=0x7f140607;
    public static final int wp_bluetooth_device_connection_already_linked_message=0x7f140608;
    public static final int wp_bluetooth_device_connection_already_linked_override_button=0x7f140609;
    public static final int wp_bluetooth_device_connection_background_location_permissions_rationale_message=0x7f14060a;
    public static final int wp_bluetooth_device_connection_background_location_permissions_rationale_title=0x7f14060b;
    public static final int wp_bluetooth_device_connection_bluetooth_disabled_message=0x7f14060c;
    public static final int wp_bluetooth_device_connection_confirmation_alert_title=0x7f14060d;
    public static final int wp_bluetooth_device_connection_connect_button_text=0x7f14060e;
    public static final int wp_bluetooth_device_connection_connecting_to_device_text=0x7f14060f;
    public static final int wp_bluetooth_device_connection_device_info_manufacturer=0x7f140610;
    public static final int wp_bluetooth_device_connection_device_info_model_number=0x7f140611;
    public static final int wp_bluetooth_device_connection_device_info_specialization=0x7f140612;
    public static final int wp_bluetooth_device_connection_existing_devices_body_caption=0x7f140613;
    public static final int wp_bluetooth_device_connection_existing_devices_body_content=0x7f140614;
    public static final int wp_bluetooth_device_connection_existing_devices_negative_button_text=0x7f140615;
    public static final int wp_bluetooth_device_connection_invalid_peripheral=0x7f140616;
    public static final int wp_bluetooth_device_connection_linking_error_toast=0x7f140617;
    /**
     * The _android and _ios variants are separate ids next to each other, 0x7f140618 and
     * 0x7f140619. Choosing one over the other depends only on which constant the caller passes.
     */
    public static final int wp_bluetooth_device_connection_missing_permissions_message_android=0x7f140618;
    public static final int wp_bluetooth_device_connection_missing_permissions_message_ios=0x7f140619;
    public static final int wp_bluetooth_device_connection_open_troubleshooting_button=0x7f14061a;
    public static final int wp_bluetooth_device_connection_permissions_body_caption=0x7f14061b;
    /**
     * This is the same _android then _ios pairing as the missing-permissions messages, at
     * 0x7f14061c and 0x7f14061d.
     */
    public static final int wp_bluetooth_device_connection_permissions_body_content_android=0x7f14061c;
    public static final int wp_bluetooth_device_connection_permissions_body_content_ios=0x7f14061d;
    public static final int wp_bluetooth_device_connection_scanning_text=0x7f14061e;
    public static final int wp_bluetooth_device_connection_successful_body_caption=0x7f14061f;
    public static final int wp_bluetooth_device_connection_successful_body_content=0x7f140620;
    public static final int wp_bluetooth_device_connection_title=0x7f140621;
    public static final int wp_bluetooth_device_connection_troubleshooting_compatibility=0x7f140622;
    public static final int wp_bluetooth_device_connection_troubleshooting_contact_your_organization=0x7f140623;
    public static final int wp_bluetooth_device_connection_troubleshooting_support_options=0x7f140624;
    public static final int wp_bluetooth_device_connection_troubleshooting_tips=0x7f140625;
    public static final int wp_bluetooth_device_connection_troubleshooting_title=0x7f140626;
    public static final int wp_bluetooth_device_connection_unknown_error=0x7f140627;
    public static final int wp_bluetooth_device_connection_unlinking_error_toast=0x7f140628;
    /**
     * The wp_bluetooth_device_type entries run from 0x7f140629 to 0x7f140647, which is 31
     * consecutive ids in name order. A caller that maps device types to these constants has to
     * name each one, because nothing here groups them.
     */
    public static final int wp_bluetooth_device_type_activity_hub=0x7f140629;
    public static final int wp_bluetooth_device_type_airway_flow=0x7f14062a;
    public static final int wp_bluetooth_device_type_blood_pressure_monitor=0x7f14062b;
    public static final int wp_bluetooth_device_type_body_composition_analyzer=0x7f14062c;
    public static final int wp_bluetooth_device_type_capnometer=0x7f14062d;
    public static final int wp_bluetooth_device_type_cardiac_health_and_fitness=0x7f14062e;
    public static final int wp_bluetooth_device_type_cardiac_output=0x7f14062f;
    public static final int wp_bluetooth_device_type_coag_inr=0x7f140630;
    public static final int wp_bluetooth_device_type_continuous_glucose_monitor=0x7f140631;
    public static final int wp_bluetooth_device_type_defibrillator=0x7f140632;
    public static final int wp_bluetooth_device_type_ecg=0x7f140633;
    public static final int wp_bluetooth_device_type_generic=0x7f140634;
    public static final int wp_bluetooth_device_type_glucose_monitor=0x7f140635;
    public static final int wp_bluetooth_device_type_haemodynamic_calculator=0x7f140636;
    public static final int wp_bluetooth_device_type_hydra=0x7f140637;
    public static final int wp_bluetooth_device_type_infusion_pump=0x7f140638;
    public static final int wp_bluetooth_device_type_insulin_pump=0x7f140639;
    public static final int wp_bluetooth_device_type_medication_minder=0x7f14063a;
    public static final int wp_bluetooth_device_type_peak_expiratory_flow_monitor=0x7f14063b;
    public static final int wp_bluetooth_device_type_power_status_monitor=0x7f14063c;
    public static final int wp_bluetooth_device_type_pulmonary_calculator=0x7f14063d;
    public static final int wp_bluetooth_device_type_pulse_oximeter=0x7f14063e;
    public static final int wp_bluetooth_device_type_respiration_monitor=0x7f14063f;
    public static final int wp_bluetooth_device_type_sleep_and_breathing_therapy_equipment=0x7f140640;
    public static final int wp_bluetooth_device_type_sleep_quality_monitor=0x7f140641;
    public static final int wp_bluetooth_device_type_strength_health_and_fitness=0x7f140642;
    public static final int wp_bluetooth_device_type_temperature_monitor=0x7f140643;
    public static final int wp_bluetooth_device_type_urine_analyzer=0x7f140644;
    public static final int wp_bluetooth_device_type_ventilator=0x7f140645;
    public static final int wp_bluetooth_device_type_vital_signs_monitor=0x7f140646;
    public static final int wp_bluetooth_device_type_weight_scale=0x7f140647;
    /**
     * The plain and _accessibility forms of wp_bluetooth_name are separate ids, 0x7f140648 and
     * 0x7f140649. Passing one where the other is expected still resolves, just to the other
     * string.
     */
    public static final int wp_bluetooth_name=0x7f140648;
    public static final int wp_bluetooth_name_accessibility=0x7f140649;
    public static final int wp_bluetooth_powered_off_notification=0x7f14064a;
    public static final int wp_bluetooth_reopen_app_notification=0x7f14064b;
    public static final int wp_bluetooth_service_notification_channel_description=0x7f14064c;
    public static final int wp_bluetooth_service_notification_channel_name=0x7f14064d;
    public static final int wp_bluetooth_service_notification_message=0x7f14064e;
    public static final int wp_bluetooth_service_notification_title=0x7f14064f;
    public static final int wp_browserspan_cannotlaunch=0x7f140650;
    public static final int wp_camera_alert_message=0x7f140651;
    public static final int wp_camera_alert_title=0x7f140652;
    public static final int wp_campaign_action_last_visited=0x7f140653;
    public static final int wp_campaign_action_status_requested=0x7f140654;
    public static final int wp_campaign_action_status_scheduled=0x7f140655;
    public static final int wp_campaign_relative_url_error=0x7f140656;
    public static final int wp_campaign_removal_cancel_action=0x7f140657;
    public static final int wp_campaign_removal_confirm_action=0x7f140658;
    public static final int wp_cancelappt_attempt_failure_message=0x7f140659;
    public static final int wp_cancelappt_attempt_failure_title=0x7f14065a;
    public static final int wp_cancelappt_commentmaxlengthwarning=0x7f14065b;
    public static final int wp_cancelappt_failure=0x7f14065c;
    public static final int wp_cancelappt_reasonlabel=0x7f14065d;
    public static final int wp_cancelappt_reasonrequiredmsg=0x7f14065e;
    public static final int wp_cancelappt_requestcancelconfirm=0x7f14065f;
    public static final int wp_cancelappt_selectcancelreason=0x7f140660;
    public static final int wp_cancelappt_selectcancelreasonrequired=0x7f140661;
    public static final int wp_cancelvisit_attempt_failure_message=0x7f140662;
    public static final int wp_captured_workflow_cancel=0x7f140663;
    /**
     * This is the top of the lower block, 0x7f140664. Its successor, 0x7f140665, is the first
     * field in the class. Adding an entry here would collide with that value unless the upper
     * block moved up as well.
     */
    public static final int wp_captured_workflow_progress_dots=0x7f140664;
}
