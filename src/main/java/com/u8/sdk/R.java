package com.u8.sdk;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int uframework_push_in_left;
        public static int uframework_push_in_right;
        public static int uframework_push_out_left;
        public static int uframework_push_out_right;

        private anim() {
        }
    }

    public static final class color {
        public static int u8_background_gray;
        public static int u8_btn_blue;
        public static int u8_btn_blue_pressed;
        public static int u8_btn_gray;
        public static int u8_dark;
        public static int u8_light_gray;
        public static int u8_title_blue;
        public static int uframework_btn_blue;
        public static int uframework_btn_blue_light;
        public static int uframework_btn_blue_pressed;
        public static int uframework_common_background;
        public static int uframework_normal_text;

        private color() {
        }
    }

    public static final class dimen {
        public static int u8_autologin_textsize;
        public static int u8_common_textsize_l;
        public static int u8_common_textsize_m;
        public static int u8_common_textsize_ml;
        public static int u8_common_textsize_s;
        public static int u8_common_title_height;
        public static int uframework_txt_size_big;
        public static int uframework_txt_size_large;
        public static int uframework_txt_size_middle;
        public static int uframework_txt_size_mini;
        public static int uframework_txt_size_mini_mini;
        public static int uframework_txt_size_small;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int u8_bottom_border_bg;
        public static int u8_calendar;
        public static int u8_camera;
        public static int u8_checkbox_bg;
        public static int u8_checkbox_normal;
        public static int u8_checkbox_sel;
        public static int u8_common_close;
        public static int u8_contacts;
        public static int u8_corner_button;
        public static int u8_corner_button_normal;
        public static int u8_corner_button_pressed;
        public static int u8_corner_gray;
        public static int u8_corner_title;
        public static int u8_dialog_corner_bg;
        public static int u8_location;
        public static int u8_microphone;
        public static int u8_phone;
        public static int u8_sensors;
        public static int u8_sms;
        public static int u8_storage;
        public static int u8_title_back;
        public static int u8_title_left_bg;
        public static int uframework_bottom_border_bg;
        public static int uframework_common_close;
        public static int uframework_common_corners_bg;
        public static int uframework_corner_button;
        public static int uframework_corner_button_disabled;
        public static int uframework_corner_button_normal;
        public static int uframework_corner_button_pressed;
        public static int uframework_corner_dialog_title;
        public static int uframework_corner_title;

        private drawable() {
        }
    }

    public static final class id {
        public static int u8_agree;
        public static int u8_no_agree;
        public static int u8_p_back;
        public static int u8_p_title;
        public static int u8_p_titlebar;
        public static int u8_p_webprotocol;
        public static int u8_permission_desc;
        public static int u8_permission_gridview;
        public static int u8_permission_item_bg;
        public static int u8_permission_item_img;
        public static int u8_permission_item_name;
        public static int u8_permission_item_wrapper;
        public static int u8_permission_ok;
        public static int u8_protocol_addr2;
        public static int u8_protocol_cancel;
        public static int u8_protocol_desc;
        public static int u8_protocol_detail_back;
        public static int u8_protocol_detail_title;
        public static int u8_protocol_ok;
        public static int u8_protocol_webview;
        public static int u8_webview_protocol;
        public static int u8_webview_wrapper;
        public static int uframework_btn_close;
        public static int uframework_notice_title;
        public static int uframework_webview;
        public static int uframework_webview_wrapper;

        private id() {
        }
    }

    public static final class layout {
        public static int u8_permission_detail_layout;
        public static int u8_permission_dialog_layout;
        public static int u8_permission_grid_item;
        public static int u8_permission_gridview;
        public static int u8_protocol2_dialog_layout;
        public static int u8_protocol_confirm_layout;
        public static int u8_protocol_dialog_layout;
        public static int u8_protocol_dialog_view;
        public static int u8_protocol_webview;
        public static int u8_protocol_webview_content;
        public static int uframework_notice_dialog_view;

        private layout() {
        }
    }

    public static final class string {
        public static int u8_permission_confirm_cancel;
        public static int u8_permission_confirm_ok;
        public static int u8_permission_confirm_title;
        public static int u8_permission_confirm_txt1;
        public static int u8_permission_confirm_txt2;
        public static int u8_permission_desc;
        public static int u8_permission_detail_ok;
        public static int u8_permission_detail_title;
        public static int u8_permission_exit_tip;
        public static int u8_permission_ok;
        public static int u8_permission_protocol;
        public static int u8_permission_read;
        public static int u8_permission_tip;
        public static int u8_permission_title;
        public static int u8_protocol_agree_desc;
        public static int u8_protocol_and;
        public static int u8_protocol_desc;
        public static int u8_protocol_desc1;
        public static int u8_protocol_desc_custom;
        public static int u8_protocol_desc_old;
        public static int u8_protocol_detail;
        public static int u8_protocol_private;
        public static int u8_protocol_private_simple;
        public static int u8_protocol_read;
        public static int u8_protocol_title;
        public static int u8_protocol_user;
        public static int u8_protocol_user_simple;

        private string() {
        }
    }

    public static final class style {
        public static int u8_common_divide;
        public static int u8_common_title;
        public static int u8_common_title_txt;
        public static int u8_permission_dialog;
        public static int uframework_activity_anim;
        public static int uframework_common_button;
        public static int uframework_common_button_style;
        public static int uframework_common_divide;
        public static int uframework_common_title;
        public static int uframework_common_title_bg;
        public static int uframework_common_title_bg_dialog;
        public static int uframework_common_title_dialog;
        public static int uframework_common_view;
        public static int uframework_dialog_with_mask;

        private style() {
        }
    }
}
