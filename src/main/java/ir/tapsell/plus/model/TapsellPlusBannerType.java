/*
 * The standard banner sizes; each name gives width and height.
 */
package ir.tapsell.plus.model;

/**
 * Standard banner sizes, width x height in dp.
 */
public enum TapsellPlusBannerType {
    BANNER_320x50, BANNER_320x100, BANNER_250x250, BANNER_300x250, BANNER_468x60, BANNER_728x90
}
