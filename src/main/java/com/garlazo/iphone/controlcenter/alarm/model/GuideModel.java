/*
 * An immutable holder of one drawable resource id; IntroActivity lists them in page order.
 */
package com.garlazo.iphone.controlcenter.alarm.model;

/** One page of the intro's guide: the drawable it shows. */
public class GuideModel {
    public final int image;

    public GuideModel(int image) {
        this.image = image;
    }
}
