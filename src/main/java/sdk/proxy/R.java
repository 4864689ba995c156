package sdk.proxy;

public final class R {
    private R() {
    }

    public static final class xml {
        public static final int file_provider_paths = 2131361793;
        public static final int ft_provider_paths = 2131361794;

        private xml() {
        }
    }

    public static final class string {
        public static final int hwy_browser_error = 2131231443;
        public static final int hwy_browser_loading = 2131231444;
        public static final int hwy_tips_image_not_exist = 2131231445;
        public static final int hwy_tips_open_camera_failed = 2131231446;
        public static final int hwy_tips_open_file_chooser_failed = 2131231447;
        public static final int hwy_tips_open_gallery_failed = 2131231448;

        private string() {
        }
    }

    public static final class layout {
        public static final int hwy_browser_action_sheet = 2131034161;
        public static final int hwy_browser_controller = 2131034162;
        public static final int hwy_browser_dialog = 2131034163;
        public static final int hwy_browser_error = 2131034164;
        public static final int hwy_browser_loading = 2131034165;
        public static final int hwy_browser_progress_bar_horizontal = 2131034166;

        private layout() {
        }
    }

    public static final class id {
        public static final int hwy_browser_controller_back = 2130968733;
        public static final int hwy_browser_controller_close = 2130968734;
        public static final int hwy_browser_controller_container = 2130968735;
        public static final int hwy_browser_controller_forward = 2130968736;
        public static final int hwy_browser_controller_refresh = 2130968737;
        public static final int hwy_browser_dialog_action_cancel = 2130968738;
        public static final int hwy_browser_dialog_action_capture = 2130968739;
        public static final int hwy_browser_dialog_action_gallery = 2130968740;
        public static final int hwy_browser_dialog_action_sheet = 2130968741;
        public static final int hwy_browser_dialog_content = 2130968742;
        public static final int hwy_browser_dialog_root = 2130968743;
        public static final int hwy_browser_error_layout = 2130968744;
        public static final int hwy_browser_error_tv = 2130968745;
        public static final int hwy_browser_loading_layout = 2130968746;
        public static final int hwy_browser_loading_tv = 2130968747;

        private id() {
        }
    }

    public static final class drawable {
        public static final int hwy_browser_ic_back = 2130903214;
        public static final int hwy_browser_ic_close = 2130903215;
        public static final int hwy_browser_ic_error = 2130903216;
        public static final int hwy_browser_ic_forward = 2130903217;
        public static final int hwy_browser_ic_refresh = 2130903218;

        private drawable() {
        }
    }

    public static final class color {
        public static final int hwy_primary_color = 2130837569;
        public static final int hwy_primary_text_color = 2130837570;

        private color() {
        }
    }
}
