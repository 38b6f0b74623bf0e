/*
 * A plain holder the ad activity reads when showing an ad. Booleans and ints default to false and
 * 0, except videoBannerDeviceBackButton, which starts true. Setters are present only for
 * backDisabled and the dialog title, so the other fields keep their defaults.
 */
package ir.tapsell.sdk;

/**
 * How the ad activity shows an ad. The back-pressed dialog's texts, colours and backgrounds are
 * null unless set, and then the activity uses its own.
 */
public class TapsellShowOptions {

    /**
     * 0 unless set. Its meaning is decided by the activity that reads it.
     */
    private int rotationMode;
    private boolean immersiveMode;
    private boolean backDisabled;
    /**
     * The only field whose default is true: the device back button stays allowed for video banners
     * unless changed.
     */
    private boolean videoBannerDeviceBackButton = true;
    /**
     * 0 by default, because it has no initializer.
     */
    private int videoBannerDeviceBackButtonStartDuration;
    private boolean showDialog;
    private String warnBackPressedDialogTitle;
    /**
     * Colours are boxed Integers because 0 is a valid ARGB colour (fully transparent). Only null
     * can mean that no colour was chosen.
     */
    private Integer warnBackPressedDialogTitleTextColor;
    private String warnBackPressedDialogMessage;
    private Integer warnBackPressedDialogMessageTextColor;
    private String warnBackPressedDialogPositiveButtonText;
    private String warnBackPressedDialogNegativeButtonText;
    /**
     * Background resource ids are boxed in the same way, so null and not 0 marks "use the
     * default".
     */
    private Integer warnBackPressedDialogPositiveButtonBackgroundResId;
    private Integer warnBackPressedDialogNegativeButtonBackgroundResId;
    private Integer warnBackPressedDialogPositiveButtonTextColor;
    private Integer warnBackPressedDialogNegativeButtonTextColor;
    private Integer warnBackPressedDialogBackgroundResId;
    /**
     * Null unless set.
     */
    private String backDisabledToastMessage;

    public int getRotationMode() {
        return rotationMode;
    }

    public boolean isImmersiveMode() {
        return immersiveMode;
    }

    public boolean isBackDisabled() {
        return backDisabled;
    }

    public void setBackDisabled(boolean backDisabled) {
        this.backDisabled = backDisabled;
    }

    public boolean isVideoBannerDeviceBackButton() {
        return videoBannerDeviceBackButton;
    }

    public int getVideoBannerDeviceBackButtonStartDuration() {
        return videoBannerDeviceBackButtonStartDuration;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public String getWarnBackPressedDialogTitle() {
        return warnBackPressedDialogTitle;
    }

    public void setWarnBackPressedDialogTitle(String warnBackPressedDialogTitle) {
        this.warnBackPressedDialogTitle = warnBackPressedDialogTitle;
    }

    public Integer getWarnBackPressedDialogTitleTextColor() {
        return warnBackPressedDialogTitleTextColor;
    }

    public String getWarnBackPressedDialogMessage() {
        return warnBackPressedDialogMessage;
    }

    public Integer getWarnBackPressedDialogMessageTextColor() {
        return warnBackPressedDialogMessageTextColor;
    }

    public String getWarnBackPressedDialogPositiveButtonText() {
        return warnBackPressedDialogPositiveButtonText;
    }

    public String getWarnBackPressedDialogNegativeButtonText() {
        return warnBackPressedDialogNegativeButtonText;
    }

    public Integer getWarnBackPressedDialogPositiveButtonBackgroundResId() {
        return warnBackPressedDialogPositiveButtonBackgroundResId;
    }

    public Integer getWarnBackPressedDialogNegativeButtonBackgroundResId() {
        return warnBackPressedDialogNegativeButtonBackgroundResId;
    }

    public Integer getWarnBackPressedDialogPositiveButtonTextColor() {
        return warnBackPressedDialogPositiveButtonTextColor;
    }

    public Integer getWarnBackPressedDialogNegativeButtonTextColor() {
        return warnBackPressedDialogNegativeButtonTextColor;
    }

    public Integer getWarnBackPressedDialogBackgroundResId() {
        return warnBackPressedDialogBackgroundResId;
    }

    public String getBackDisabledToastMessage() {
        return backDisabledToastMessage;
    }
}
