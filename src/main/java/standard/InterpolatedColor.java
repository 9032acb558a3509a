/*
 * Extends Color with per-channel linear blending so that colors can serve as interpolated values.
 * The four constructors pass straight to Color, and interpolateLinearly mixes the packed alpha,
 * red, green and blue channels of two colors by a weight.
 */
package standard;

import java.awt.Color;

/**
 * This class extends a standard color by an interpolation functionality. Thus, it computes interpolated values
 * for the basic values red, green, blue, and alpha.
 */
public class InterpolatedColor extends Color implements IInterpolated<InterpolatedColor> {
    /**
     * Standard constructor.
     */
    public InterpolatedColor(int iRgb)
    {
        super(iRgb);
    }

    /**
     * Standard constructor.
     */
    public InterpolatedColor(int iRed, int iGreen, int iBlue, int iAlpha)
    {
        super(iRed,iGreen,iBlue,iAlpha);
    }

    /**
     * Standard constructor.
     */
    public InterpolatedColor(int iRed, int iGreen, int iBlue)
    {
        super(iRed,iGreen,iBlue);
    }

    /**
     * Standard constructor.
     */
    public InterpolatedColor(Color pColor)
    {
        super(pColor.getRed(),pColor.getGreen(),pColor.getBlue(),pColor.getAlpha());
    }

    @Override
    public InterpolatedColor interpolateLinearly(InterpolatedColor pColor, double dRatio)
    {
        // A null partner yields a copy of this color, so blending against nothing keeps the
        // current value.
        if(pColor==null)
            return new InterpolatedColor(this);

        // getRGB packs alpha, red, green and blue into bytes from high to low, so each channel is
        // shifted down and masked to 0..255.
        int iRgbThis = getRGB();
        int iRgbThat = pColor.getRGB();

        double dRedThis   = (iRgbThis >> 16) & 0xff;
        double dRedThat   = (iRgbThat >> 16) & 0xff;
        double dGreenThis = (iRgbThis >>  8) & 0xff;
        double dGreenThat = (iRgbThat >>  8) & 0xff;
        double dBlueThis  = (iRgbThis >>  0) & 0xff;
        double dBlueThat  = (iRgbThat >>  0) & 0xff;
        double dAlphaThis = (iRgbThis >> 24) & 0xff;
        double dAlphaThat = (iRgbThat >> 24) & 0xff;

        // dRatio weights this color and 1-dRatio the other, so 1.0 returns this color and 0.0 the
        // partner; for red 200 here, 100 there and ratio 0.25, the result is
        // 0.25*200+0.75*100=125.
        double dRed   = dRatio*dRedThis   + (1.0-dRatio)*dRedThat;
        double dGreen = dRatio*dGreenThis + (1.0-dRatio)*dGreenThat;
        double dBlue  = dRatio*dBlueThis  + (1.0-dRatio)*dBlueThat;
        double dAlpha = dRatio*dAlphaThis + (1.0-dRatio)*dAlphaThat;

        // A ratio outside 0..1 can push a channel past the byte range, which Color's constructor
        // rejects, so each channel is clamped first.
        if(dRed>255.0)
            dRed=255.0;

        if(dRed<0.0)
            dRed=0.0;

        if(dGreen>255.0)
            dGreen=255.0;

        if(dGreen<0.0)
            dGreen=0.0;

        if(dBlue>255.0)
            dBlue=255.0;

        if(dBlue<0.0)
            dBlue=0.0;

        if(dAlpha>255.0)
            dAlpha=255.0;

        if(dAlpha<0.0)
            dAlpha=0.0;

        // The casts truncate, so a channel of 125.9 becomes 125.
        return new InterpolatedColor((int)dRed,(int)dGreen,(int)dBlue,(int)dAlpha);
    }
}
