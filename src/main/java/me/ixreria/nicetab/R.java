package me.ixreria.nicetab;

public final class R {
    private R() {}

    public static final class styleable {
        private styleable() {}

        public static final int NiceTabLayout_ntlBadgeBackground = 0;
        public static final int NiceTabLayout_ntlBadgeCornerRadius = 1;
        public static final int NiceTabLayout_ntlBadgeGravity = 2;
        public static final int NiceTabLayout_ntlBadgeHeight = 3;
        public static final int NiceTabLayout_ntlBadgeMarginLeft = 4;
        public static final int NiceTabLayout_ntlBadgeMarginRight = 5;
        public static final int NiceTabLayout_ntlBadgeMarginTop = 6;
        public static final int NiceTabLayout_ntlBadgeMaxWidth = 7;
        public static final int NiceTabLayout_ntlBadgeMinWidth = 8;
        public static final int NiceTabLayout_ntlBadgePaddingLeftRight = 9;
        public static final int NiceTabLayout_ntlBadgeSmallSize = 10;
        public static final int NiceTabLayout_ntlBadgeTextColor = 11;
        public static final int NiceTabLayout_ntlBadgeTextSize = 12;
        public static final int NiceTabLayout_ntlBlurRadius = 13;
        public static final int NiceTabLayout_ntlDefaultTabColor = 14;
        public static final int NiceTabLayout_ntlDefaultTabColors = 15;
        public static final int NiceTabLayout_ntlDividerColor = 16;
        public static final int NiceTabLayout_ntlDividerColors = 17;
        public static final int NiceTabLayout_ntlDividerPadding = 18;
        public static final int NiceTabLayout_ntlDividerPaddingBottom = 19;
        public static final int NiceTabLayout_ntlDividerPaddingLeft = 20;
        public static final int NiceTabLayout_ntlDividerPaddingRight = 21;
        public static final int NiceTabLayout_ntlDividerPaddingTop = 22;
        public static final int NiceTabLayout_ntlDividerWidth = 23;
        public static final int NiceTabLayout_ntlDownSampleFactor = 24;
        public static final int NiceTabLayout_ntlDrawOrder = 25;
        public static final int NiceTabLayout_ntlDrawablePadding = 26;
        public static final int NiceTabLayout_ntlIconCrossFade = 27;
        public static final int NiceTabLayout_ntlIconTint = 28;
        public static final int NiceTabLayout_ntlIndicatorColor = 29;
        public static final int NiceTabLayout_ntlIndicatorColors = 30;
        public static final int NiceTabLayout_ntlIndicatorCornerRadius = 31;
        public static final int NiceTabLayout_ntlIndicatorGravity = 32;
        public static final int NiceTabLayout_ntlIndicatorHeight = 33;
        public static final int NiceTabLayout_ntlIndicatorPaddingBottom = 34;
        public static final int NiceTabLayout_ntlIndicatorPaddingTop = 35;
        public static final int NiceTabLayout_ntlOverlayColor = 36;
        public static final int NiceTabLayout_ntlSelectedTabColor = 37;
        public static final int NiceTabLayout_ntlSelectedTabColors = 38;
        public static final int NiceTabLayout_ntlShowDivider = 39;
        public static final int NiceTabLayout_ntlShowIndicator = 40;
        public static final int NiceTabLayout_ntlShowUnderline = 41;
        public static final int NiceTabLayout_ntlTabBackground = 42;
        public static final int NiceTabLayout_ntlTabColorBlendMode = 43;
        public static final int NiceTabLayout_ntlTabDistributeEvenly = 44;
        public static final int NiceTabLayout_ntlTabMode = 45;
        public static final int NiceTabLayout_ntlTabOffset = 46;
        public static final int NiceTabLayout_ntlTabPadding = 47;
        public static final int NiceTabLayout_ntlTabPaddingBottom = 48;
        public static final int NiceTabLayout_ntlTabPaddingLeft = 49;
        public static final int NiceTabLayout_ntlTabPaddingRight = 50;
        public static final int NiceTabLayout_ntlTabPaddingTop = 51;
        public static final int NiceTabLayout_ntlTabSelectedCenter = 52;
        public static final int NiceTabLayout_ntlTabViewLayoutId = 53;
        public static final int NiceTabLayout_ntlTabViewTextOrImageViewId = 54;
        public static final int NiceTabLayout_ntlTextAllCaps = 55;
        public static final int NiceTabLayout_ntlTextSize = 56;
        public static final int NiceTabLayout_ntlTextStyle = 57;
        public static final int NiceTabLayout_ntlUnderlineColor = 58;
        public static final int NiceTabLayout_ntlUnderlineGravity = 59;
        public static final int NiceTabLayout_ntlUnderlineHeight = 60;
        public static final int NiceTabLayout_ntlUnderlineInFront = 61;
        public static final int NiceTabLayout_ntlUnderlinePaddingBottom = 62;
        public static final int NiceTabLayout_ntlUnderlinePaddingTop = 63;
        public static final int[] NiceTabLayout =
            new int[] {
                R.attr.ntlBadgeBackground, R.attr.ntlBadgeCornerRadius, R.attr.ntlBadgeGravity, R.attr.ntlBadgeHeight, R.attr.ntlBadgeMarginLeft, R.attr.ntlBadgeMarginRight,
                R.attr.ntlBadgeMarginTop, R.attr.ntlBadgeMaxWidth, R.attr.ntlBadgeMinWidth, R.attr.ntlBadgePaddingLeftRight, R.attr.ntlBadgeSmallSize, R.attr.ntlBadgeTextColor,
                R.attr.ntlBadgeTextSize, R.attr.ntlBlurRadius, R.attr.ntlDefaultTabColor, R.attr.ntlDefaultTabColors, R.attr.ntlDividerColor, R.attr.ntlDividerColors, R.attr.ntlDividerPadding,
                R.attr.ntlDividerPaddingBottom, R.attr.ntlDividerPaddingLeft, R.attr.ntlDividerPaddingRight, R.attr.ntlDividerPaddingTop, R.attr.ntlDividerWidth, R.attr.ntlDownSampleFactor,
                R.attr.ntlDrawOrder, R.attr.ntlDrawablePadding, R.attr.ntlIconCrossFade, R.attr.ntlIconTint, R.attr.ntlIndicatorColor, R.attr.ntlIndicatorColors, R.attr.ntlIndicatorCornerRadius,
                R.attr.ntlIndicatorGravity, R.attr.ntlIndicatorHeight, R.attr.ntlIndicatorPaddingBottom, R.attr.ntlIndicatorPaddingTop, R.attr.ntlOverlayColor, R.attr.ntlSelectedTabColor,
                R.attr.ntlSelectedTabColors, R.attr.ntlShowDivider, R.attr.ntlShowIndicator, R.attr.ntlShowUnderline, R.attr.ntlTabBackground, R.attr.ntlTabColorBlendMode,
                R.attr.ntlTabDistributeEvenly, R.attr.ntlTabMode, R.attr.ntlTabOffset, R.attr.ntlTabPadding, R.attr.ntlTabPaddingBottom, R.attr.ntlTabPaddingLeft, R.attr.ntlTabPaddingRight,
                R.attr.ntlTabPaddingTop, R.attr.ntlTabSelectedCenter, R.attr.ntlTabViewLayoutId, R.attr.ntlTabViewTextOrImageViewId, R.attr.ntlTextAllCaps, R.attr.ntlTextSize, R.attr.ntlTextStyle,
                R.attr.ntlUnderlineColor, R.attr.ntlUnderlineGravity, R.attr.ntlUnderlineHeight, R.attr.ntlUnderlineInFront, R.attr.ntlUnderlinePaddingBottom, R.attr.ntlUnderlinePaddingTop
            };
    }

    public static final class id {
        private id() {}

        public static final int bold = 2131296341;
        public static final int boldItalic = 2131296342;
        public static final int both = 2131296343;
        public static final int bottom = 2131296344;
        public static final int center = 2131296368;
        public static final int center_left = 2131296374;
        public static final int center_right = 2131296375;
        public static final int defaultSelected = 2131296405;
        public static final int dividerIndicatorUnderline = 2131296421;
        public static final int dividerUnderlineIndicator = 2131296422;
        public static final int iconOnly = 2131296470;
        public static final int indicatorDividerUnderline = 2131296481;
        public static final int indicatorUnderlineDivider = 2131296482;
        public static final int italic = 2131296487;
        public static final int left = 2131296494;
        public static final int nextSelected = 2131296516;
        public static final int none = 2131296518;
        public static final int normal = 2131296519;
        public static final int right = 2131296557;
        public static final int titleOnly = 2131296635;
        public static final int top = 2131296640;
        public static final int underlineDividerIndicator = 2131296649;
        public static final int underlineIndicatorDivider = 2131296650;
    }

    public static final class attr {
        private attr() {}

        public static final int ntlBadgeBackground = 2130968961;
        public static final int ntlBadgeCornerRadius = 2130968962;
        public static final int ntlBadgeGravity = 2130968963;
        public static final int ntlBadgeHeight = 2130968964;
        public static final int ntlBadgeMarginLeft = 2130968965;
        public static final int ntlBadgeMarginRight = 2130968966;
        public static final int ntlBadgeMarginTop = 2130968967;
        public static final int ntlBadgeMaxWidth = 2130968968;
        public static final int ntlBadgeMinWidth = 2130968969;
        public static final int ntlBadgePaddingLeftRight = 2130968970;
        public static final int ntlBadgeSmallSize = 2130968971;
        public static final int ntlBadgeTextColor = 2130968972;
        public static final int ntlBadgeTextSize = 2130968973;
        public static final int ntlBlurRadius = 2130968974;
        public static final int ntlDefaultTabColor = 2130968975;
        public static final int ntlDefaultTabColors = 2130968976;
        public static final int ntlDividerColor = 2130968977;
        public static final int ntlDividerColors = 2130968978;
        public static final int ntlDividerPadding = 2130968979;
        public static final int ntlDividerPaddingBottom = 2130968980;
        public static final int ntlDividerPaddingLeft = 2130968981;
        public static final int ntlDividerPaddingRight = 2130968982;
        public static final int ntlDividerPaddingTop = 2130968983;
        public static final int ntlDividerWidth = 2130968984;
        public static final int ntlDownSampleFactor = 2130968985;
        public static final int ntlDrawOrder = 2130968986;
        public static final int ntlDrawablePadding = 2130968987;
        public static final int ntlIconCrossFade = 2130968988;
        public static final int ntlIconTint = 2130968989;
        public static final int ntlIndicatorColor = 2130968990;
        public static final int ntlIndicatorColors = 2130968991;
        public static final int ntlIndicatorCornerRadius = 2130968992;
        public static final int ntlIndicatorGravity = 2130968993;
        public static final int ntlIndicatorHeight = 2130968994;
        public static final int ntlIndicatorPaddingBottom = 2130968995;
        public static final int ntlIndicatorPaddingTop = 2130968996;
        public static final int ntlOverlayColor = 2130968997;
        public static final int ntlSelectedTabColor = 2130968998;
        public static final int ntlSelectedTabColors = 2130968999;
        public static final int ntlShowDivider = 2130969000;
        public static final int ntlShowIndicator = 2130969001;
        public static final int ntlShowUnderline = 2130969002;
        public static final int ntlTabBackground = 2130969003;
        public static final int ntlTabColorBlendMode = 2130969004;
        public static final int ntlTabDistributeEvenly = 2130969005;
        public static final int ntlTabMode = 2130969006;
        public static final int ntlTabOffset = 2130969007;
        public static final int ntlTabPadding = 2130969008;
        public static final int ntlTabPaddingBottom = 2130969009;
        public static final int ntlTabPaddingLeft = 2130969010;
        public static final int ntlTabPaddingRight = 2130969011;
        public static final int ntlTabPaddingTop = 2130969012;
        public static final int ntlTabSelectedCenter = 2130969013;
        public static final int ntlTabViewLayoutId = 2130969014;
        public static final int ntlTabViewTextOrImageViewId = 2130969015;
        public static final int ntlTextAllCaps = 2130969016;
        public static final int ntlTextSize = 2130969017;
        public static final int ntlTextStyle = 2130969018;
        public static final int ntlUnderlineColor = 2130969019;
        public static final int ntlUnderlineGravity = 2130969020;
        public static final int ntlUnderlineHeight = 2130969021;
        public static final int ntlUnderlineInFront = 2130969022;
        public static final int ntlUnderlinePaddingBottom = 2130969023;
        public static final int ntlUnderlinePaddingTop = 2130969024;
    }
}
