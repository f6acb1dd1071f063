package com.seltano.sound.machine.gun.widget;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
        public static final int buttonSize=0x7f010003;
        public static final int circleCrop=0x7f010002;
        public static final int colorScheme=0x7f010004;
        public static final int imageAspectRatio=0x7f010001;
        public static final int imageAspectRatioAdjust=0x7f010000;
        public static final int scopeUris=0x7f010005;
    }
    public static final class color {
        public static final int colorAccent=0x7f0a0000;
        public static final int colorPrimary=0x7f0a0001;
        public static final int colorPrimaryDark=0x7f0a0002;
        public static final int common_google_signin_btn_text_dark=0x7f0a000b;
        public static final int common_google_signin_btn_text_dark_default=0x7f0a0003;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f0a0004;
        public static final int common_google_signin_btn_text_dark_focused=0x7f0a0005;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f0a0006;
        public static final int common_google_signin_btn_text_light=0x7f0a000c;
        public static final int common_google_signin_btn_text_light_default=0x7f0a0007;
        public static final int common_google_signin_btn_text_light_disabled=0x7f0a0008;
        public static final int common_google_signin_btn_text_light_focused=0x7f0a0009;
        public static final int common_google_signin_btn_text_light_pressed=0x7f0a000a;
        public static final int common_google_signin_btn_tint=0x7f0a000d;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080005;
        public static final int dotsMargin=0x7f080000;
        public static final int widgetLayoutMargin=0x7f080001;
        public static final int widgetSubtitleTextSize=0x7f080002;
        public static final int widgetTextMarginRight=0x7f080003;
        public static final int widgetTitleTextSize=0x7f080004;
    }
    public static final class drawable {
        public static final int artboard=0x7f020000;
        public static final int cancel=0x7f020001;
        public static final int common_full_open_on_phone=0x7f020002;
        public static final int common_google_signin_btn_icon_dark=0x7f020003;
        public static final int common_google_signin_btn_icon_dark_focused=0x7f020004;
        public static final int common_google_signin_btn_icon_dark_normal=0x7f020005;
        public static final int common_google_signin_btn_icon_dark_normal_background=0x7f020006;
        public static final int common_google_signin_btn_icon_disabled=0x7f020007;
        public static final int common_google_signin_btn_icon_light=0x7f020008;
        public static final int common_google_signin_btn_icon_light_focused=0x7f020009;
        public static final int common_google_signin_btn_icon_light_normal=0x7f02000a;
        public static final int common_google_signin_btn_icon_light_normal_background=0x7f02000b;
        public static final int common_google_signin_btn_text_dark=0x7f02000c;
        public static final int common_google_signin_btn_text_dark_focused=0x7f02000d;
        public static final int common_google_signin_btn_text_dark_normal=0x7f02000e;
        public static final int common_google_signin_btn_text_dark_normal_background=0x7f02000f;
        public static final int common_google_signin_btn_text_disabled=0x7f020010;
        public static final int common_google_signin_btn_text_light=0x7f020011;
        public static final int common_google_signin_btn_text_light_focused=0x7f020012;
        public static final int common_google_signin_btn_text_light_normal=0x7f020013;
        public static final int common_google_signin_btn_text_light_normal_background=0x7f020014;
        public static final int googleg_disabled_color_18=0x7f020015;
        public static final int googleg_standard_color_18=0x7f020016;
        public static final int ic_launcher=0x7f020017;
        public static final int ic_plusone_medium_off_client=0x7f020018;
        public static final int ic_plusone_small_off_client=0x7f020019;
        public static final int ic_plusone_standard_off_client=0x7f02001a;
        public static final int ic_plusone_tall_off_client=0x7f02001b;
        public static final int settings=0x7f02001c;
        public static final int share=0x7f02001d;
    }
    public static final class id {
        public static final int RelativeLayout1=0x7f0c0011;
        public static final int adjust_height=0x7f0c0000;
        public static final int adjust_width=0x7f0c0001;
        public static final int auto=0x7f0c0006;
        public static final int bottomLayout=0x7f0c0009;
        public static final int buttonMore=0x7f0c000b;
        public static final int buttonRate=0x7f0c000c;
        public static final int buttonSettings=0x7f0c000a;
        public static final int dark=0x7f0c0007;
        public static final int icon_only=0x7f0c0003;
        public static final int imageButtonShare=0x7f0c000f;
        public static final int item_more_apps=0x7f0c0016;
        public static final int item_privacy=0x7f0c0017;
        public static final int item_rate_app=0x7f0c0014;
        public static final int item_share=0x7f0c0015;
        public static final int light=0x7f0c0008;
        public static final int menu_settings=0x7f0c0013;
        public static final int none=0x7f0c0002;
        public static final int plus_one_button=0x7f0c000d;
        public static final int simpleWebView=0x7f0c0010;
        public static final int standard=0x7f0c0004;
        public static final int startAppBanner=0x7f0c000e;
        public static final int wide=0x7f0c0005;
        public static final int widget_button=0x7f0c0012;
    }
    public static final class integer {
        public static final int dotsLayoutWeight=0x7f090000;
        public static final int google_play_services_version=0x7f090004;
        public static final int rowsLayoutWeight=0x7f090001;
        public static final int socialRowLayoutWeight=0x7f090002;
        public static final int widgetLayoutWeight=0x7f090003;
    }
    public static final class layout {
        public static final int activity_main=0x7f040000;
        public static final int privacy=0x7f040001;
        public static final int widget_layout=0x7f040002;
    }
    public static final class mipmap {
        public static final int ic_launcher=0x7f030000;
    }
    public static final class menu {
        public static final int menu_settings=0x7f0b0000;
    }
    public static final class raw {
        public static final int ak47=0x7f060000;
        public static final int berettam4=0x7f060001;
        public static final int colt=0x7f060002;
        public static final int m16=0x7f060003;
        public static final int mp5=0x7f060004;
        public static final int p90=0x7f060005;
        public static final int remington51=0x7f060006;
        public static final int ump=0x7f060007;
    }
    public static final class string {
        public static final int app_name=0x7f070011;
        public static final int common_google_play_services_enable_button=0x7f070000;
        public static final int common_google_play_services_enable_text=0x7f070001;
        public static final int common_google_play_services_enable_title=0x7f070002;
        public static final int common_google_play_services_install_button=0x7f070003;
        public static final int common_google_play_services_install_text=0x7f070004;
        public static final int common_google_play_services_install_title=0x7f070005;
        public static final int common_google_play_services_notification_ticker=0x7f070006;
        public static final int common_google_play_services_unknown_issue=0x7f070007;
        public static final int common_google_play_services_unsupported_text=0x7f070008;
        public static final int common_google_play_services_update_button=0x7f070009;
        public static final int common_google_play_services_update_text=0x7f07000a;
        public static final int common_google_play_services_update_title=0x7f07000b;
        public static final int common_google_play_services_updating_text=0x7f07000c;
        public static final int common_google_play_services_wear_update_text=0x7f07000d;
        public static final int common_open_on_phone=0x7f07000e;
        public static final int common_signin_button_text=0x7f07000f;
        public static final int common_signin_button_text_long=0x7f070010;
    }
    public static final class styleable {
/** Attributes that can be used with a LoadingImageView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #LoadingImageView_circleCrop com.seltano.sound.machine.gun.widget:circleCrop}</code></td><td></td></tr>
           <tr><td><code>{@link #LoadingImageView_imageAspectRatio com.seltano.sound.machine.gun.widget:imageAspectRatio}</code></td><td></td></tr>
           <tr><td><code>{@link #LoadingImageView_imageAspectRatioAdjust com.seltano.sound.machine.gun.widget:imageAspectRatioAdjust}</code></td><td></td></tr>
           </table>
           @see #LoadingImageView_circleCrop
           @see #LoadingImageView_imageAspectRatio
           @see #LoadingImageView_imageAspectRatioAdjust
         */
        public static final int[] LoadingImageView={
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
          <p>This symbol is the offset where the {@link com.seltano.sound.machine.gun.widget.R.attr#circleCrop}
          attribute's value can be found in the {@link #LoadingImageView} array.


          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
          <p>This may also be a reference to a resource (in the form
          "<code>@[package:]type:name</code>") or
          theme attribute (in the form
          "<code>?[package:][type:]name</code>")
          containing a value of this type.
          @attr name com.seltano.sound.machine.gun.widget:circleCrop
        */
        public static final int LoadingImageView_circleCrop = 2;
        /**
          <p>This symbol is the offset where the {@link com.seltano.sound.machine.gun.widget.R.attr#imageAspectRatio}
          attribute's value can be found in the {@link #LoadingImageView} array.


          <p>Must be a float value, such as "<code>1.2</code>".
          <p>This may also be a reference to a resource (in the form
          "<code>@[package:]type:name</code>") or
          theme attribute (in the form
          "<code>?[package:][type:]name</code>")
          containing a value of this type.
          @attr name com.seltano.sound.machine.gun.widget:imageAspectRatio
        */
        public static final int LoadingImageView_imageAspectRatio = 1;
        /**
          <p>This symbol is the offset where the {@link com.seltano.sound.machine.gun.widget.R.attr#imageAspectRatioAdjust}
          attribute's value can be found in the {@link #LoadingImageView} array.


          <p>Must be one of the following constant values.</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td><code>adjust_width</code></td><td>0</td><td></td></tr>
          <tr><td><code>adjust_height</code></td><td>1</td><td></td></tr>
          </table>
          <p>This may also be a reference to a resource (in the form
          "<code>@[package:]type:name</code>") or
          theme attribute (in the form
          "<code>?[package:][type:]name</code>")
          containing a value of this type.
          @attr name com.seltano.sound.machine.gun.widget:imageAspectRatioAdjust
        */
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
/** These are the custom XML attributes that you can use to configure a
           SignInButton through XML.  Used by SignInButton.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #SignInButton_buttonSize com.seltano.sound.machine.gun.widget:buttonSize}</code></td><td></td></tr>
           <tr><td><code>{@link #SignInButton_colorScheme com.seltano.sound.machine.gun.widget:colorScheme}</code></td><td></td></tr>
           <tr><td><code>{@link #SignInButton_scopeUris com.seltano.sound.machine.gun.widget:scopeUris}</code></td><td></td></tr>
           </table>
           @see #SignInButton_buttonSize
           @see #SignInButton_colorScheme
           @see #SignInButton_scopeUris
         */
        public static final int[] SignInButton={
            0x7f010003, 0x7f010004, 0x7f010005
        };
        /**
          <p>This symbol is the offset where the {@link com.seltano.sound.machine.gun.widget.R.attr#buttonSize}
          attribute's value can be found in the {@link #SignInButton} array.


          <p>Must be one of the following constant values.</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td><code>wide</code></td><td>0</td><td></td></tr>
          <tr><td><code>standard</code></td><td>1</td><td></td></tr>
          <tr><td><code>icon_only</code></td><td>2</td><td></td></tr>
          </table>
          <p>This may also be a reference to a resource (in the form
          "<code>@[package:]type:name</code>") or
          theme attribute (in the form
          "<code>?[package:][type:]name</code>")
          containing a value of this type.
          @attr name com.seltano.sound.machine.gun.widget:buttonSize
        */
        public static final int SignInButton_buttonSize = 0;
        /**
          <p>This symbol is the offset where the {@link com.seltano.sound.machine.gun.widget.R.attr#colorScheme}
          attribute's value can be found in the {@link #SignInButton} array.


          <p>Must be one of the following constant values.</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td><code>auto</code></td><td>0</td><td></td></tr>
          <tr><td><code>dark</code></td><td>1</td><td></td></tr>
          <tr><td><code>light</code></td><td>2</td><td></td></tr>
          </table>
          <p>This may also be a reference to a resource (in the form
          "<code>@[package:]type:name</code>") or
          theme attribute (in the form
          "<code>?[package:][type:]name</code>")
          containing a value of this type.
          @attr name com.seltano.sound.machine.gun.widget:colorScheme
        */
        public static final int SignInButton_colorScheme = 1;
        /**
          <p>This symbol is the offset where the {@link com.seltano.sound.machine.gun.widget.R.attr#scopeUris}
          attribute's value can be found in the {@link #SignInButton} array.


          <p>Must be a string value, such as "<code>&lt;string&gt;</code>".
          @attr name com.seltano.sound.machine.gun.widget:scopeUris
        */
        public static final int SignInButton_scopeUris = 2;
    }
    public static final class xml {
        public static final int settings=0x7f050000;
        public static final int wallpaper=0x7f050001;
        public static final int wiget_info=0x7f050002;
    }
}
