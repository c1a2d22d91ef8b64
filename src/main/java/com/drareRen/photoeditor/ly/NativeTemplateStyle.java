/*
 * Carries styling for a TemplateView. The nested Builder fills a single instance and build hands
 * that instance out.
 */
package com.drareRen.photoeditor.ly;

import android.graphics.drawable.ColorDrawable;

/**
 * Styling for a TemplateView; a null background keeps the template's own.
 */
public class NativeTemplateStyle
{
    /**
     * Null until the builder sets it; TemplateView treats null as keep the current background.
     */
    private ColorDrawable mainBackgroundColor;

    public ColorDrawable getMainBackgroundColor()
    {
        return mainBackgroundColor;
    }

    public static class Builder
    {
        /**
         * Every with call writes straight into this one object, and build returns it without
         * copying, so calls after build still change the styles already handed out.
         */
        private final NativeTemplateStyle styles = new NativeTemplateStyle();

        public Builder withMainBackgroundColor(ColorDrawable mainBackgroundColor)
        {
            styles.mainBackgroundColor = mainBackgroundColor;
            return this;
        }

        public NativeTemplateStyle build()
        {
            return styles;
        }
    }
}
