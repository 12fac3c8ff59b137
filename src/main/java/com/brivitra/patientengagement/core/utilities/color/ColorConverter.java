/*
 * Converts Android color ints to HUSL-style hue, saturation and lightness values and back, passing
 * each color through XYZ, LUV and LCH forms on the way. Each nested class holds one color form and
 * converts to its neighbour through a private instance method behind a static wrapper, and the
 * outer static methods chain these steps in both directions. Saturation is chroma as a percentage
 * of a maximum chroma, which comes from six gamut boundary lines for the given lightness, limited
 * either by hue or by the largest hue-independent circle. The conversion matrices and reference
 * constants are static state shared by every step.
 */
package com.brivitra.patientengagement.core.utilities.color;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Color converter allow you convert color type, HUSL, HUSLp, use the logic to apply multiplier to color.
 */
public class ColorConverter {

    public static class XYZColor {
        private double X;
        private double Y;
        private double Z;

        private XYZColor(double x, double y, double z) {
            this.X = x;
            this.Y = y;
            this.Z = z;
        }

        static LUVColor toLuvColor(XYZColor color) {
            return color.convertToLUVColor();
        }

        static RGBColor toRgbColor(XYZColor color) {
            return color.convertToRGBColor();
        }

        /**
         * Below the epsilon threshold L is a linear scale of Y by kappa, and above it a cube-root
         * curve; for example Y = 1.0 gives 116 * 1 - 16 = 100.
         */
        private static double calculateLfromY(double Y) {
            if (Y <= getEpsilon()) {
                return Y / getReferenceY() * getKappa();
            }
            return 116.00 * Math.pow(Y / getReferenceY(), 1.0 / 3.0) - 16.00;
        }

        private LUVColor convertToLUVColor() {
            // Black gives X = Y = Z = 0, so ldenom is 0 and uPrime and vPrime become NaN; the L ==
            // 0 check below returns before they are used.
            double ldenom = X + (15.00 * Y) + (3.00 * Z);
            double uPrime = 4.00 * X / ldenom;
            double vPrime = 9.00 * Y / ldenom;
            double L = calculateLfromY(Y);

            if (L == 0.00) {
                return new LUVColor(0.00, 0.00, 0.00);
            }

            double U = 13.00 * L * (uPrime - referenceU);
            double V = 13.00 * L * (vPrime - referenceV);

            return new LUVColor(L, U, V);
        }

        private RGBColor convertToRGBColor() {
            // Each matrix row dotted with (X, Y, Z) gives one linear channel, which is then
            // encoded; nothing is clamped, so XYZ outside the displayable range yields channels
            // outside 0 to 1.
            double r0 = dot(matrixXYZtoRGBLinear[0], toVector());
            double r1 = dot(matrixXYZtoRGBLinear[1], toVector());
            double r2 = dot(matrixXYZtoRGBLinear[2], toVector());

            r0 = linearToStandard(r0);
            r1 = linearToStandard(r1);
            r2 = linearToStandard(r2);

            return new RGBColor(r0, r1, r2);
        }

        private double[] toVector() {
            return new double[]{X, Y, Z};
        }
    }

    public static class RGBColor {
        private double red;
        private double green;
        private double blue;

        private RGBColor(double red, double green, double blue) {
            this.red = red;
            this.green = green;
            this.blue = blue;
        }

        /**
         * Alpha is not read, and each channel is scaled into 0 to 1; for example 128 becomes
         * 0.50196.
         */
        private RGBColor(int color) {
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);

            this.red = convertRGBChannelToDouble(red);
            this.green = convertRGBChannelToDouble(green);
            this.blue = convertRGBChannelToDouble(blue);
        }

        static double convertRGBChannelToDouble(int channelValue) {
            return channelValue / 255.00;
        }

        /**
         * The value is rounded to three decimals before scaling: 0.50196 becomes 0.502, then 255 *
         * 0.502 = 128.01 rounds to 128.
         */
        static int convertRGBChannelToInt(double channelValue) {
            return (int) Math.round(255.00 * ColorConverter.roundToDigits(channelValue, 3));
        }

        static XYZColor toXyzColor(RGBColor color) {
            return color.convertToXYZColor();

        }

        static int toColorInt(RGBColor color) {
            return color.toColor();
        }

        private XYZColor convertToXYZColor() {
            double r0, r1, r2;

            // The matrix works on linear values, so each encoded channel is decoded before the dot
            // products.
            r0 = standardToLinear(red);
            r1 = standardToLinear(green);
            r2 = standardToLinear(blue);

            double[] rgb = {r0, r1, r2};

            double x = dot(matrixRGBLineartoXYZ[0], rgb);
            double y = dot(matrixRGBLineartoXYZ[1], rgb);
            double z = dot(matrixRGBLineartoXYZ[2], rgb);

            return new XYZColor(x, y, z);
        }

        private int toColor() {
            int red = convertRGBChannelToInt(this.red);
            int green = convertRGBChannelToInt(this.green);
            int blue = convertRGBChannelToInt(this.blue);

            // Color.rgb always sets alpha to 255, so any conversion ending here returns an opaque
            // color.
            return Color.rgb(red, green, blue);
        }
    }

    public static class LUVColor {
        private double L;
        private double U;
        private double V;

        private LUVColor(double L, double U, double V) {
            this.L = L;
            this.U = U;
            this.V = V;
        }

        static LCHColor toLchColor(LUVColor color) {
            return color.convertToLCHColor();
        }

        static XYZColor toXyzColor(LUVColor color) {
            return color.convertToXYZColor();
        }

        /**
         * Chroma is the length of (U, V) and hue its angle in degrees, shifted into 0 to 360; for
         * example U = 0, V = -5 gives C = 5 and atan2 -90, so H = 270. Near-zero chroma forces H
         * to 0, since the angle there is meaningless.
         */
        private LCHColor convertToLCHColor() {
            double epsilon = 0.00000001;

            double C = Math.sqrt(U * U + V * V);
            double H;

            if (C < epsilon) {
                H = 0.00;
            } else {
                H = Math.atan2(V, U) * 180.00 / Math.PI;
                if (H < 0) {
                    H += 360;
                }
            }
            return new LCHColor(L, C, H);
        }

        /**
         * Inverse of calculateLfromY; the linear branch at L = 8 gives 8 / 903.2962962 ≈
         * 0.0088565, the same point as the epsilon threshold used in the other direction.
         */
        static double calculateYfromL(double L) {
            if (L <= 8) {
                return getReferenceY() * L / getKappa();
            }
            double f = (L + 16) / 116.00;
            return getReferenceY() * Math.pow(f, 3.0);
        }

        private XYZColor convertToXYZColor() {

            double Y = calculateYfromL(L);

            // Y is already 0 when L is 0, and returning here avoids dividing by 13 * L below.
            if (L == 0) {
                return new XYZColor(0, 0, 0);
            }

            double varU = U / (13 * L) + referenceU;
            double varV = V / (13 * L) + referenceV;
            // X and Z are solved from the recovered chromaticity (varU, varV) and Y, reversing the
            // uPrime and vPrime formulas.
            double X = 0 - 9 * Y * varU / ((varU - 4) * varV - varU * varV);
            double Z = (9 * Y - 15 * varV * Y - varV * X) / (3 * varV);

            return new XYZColor(X, Y, Z);
        }
    }

    public static class LCHColor {
        private double L;
        private double C;
        private double H;

        private LCHColor(double L, double C, double H) {
            this.L = L;
            this.C = C;
            this.H = H;
        }

        static double getLightness(LCHColor color) {
            return color.L;
        }

        static HuslColor toHuslColor(LCHColor color) {
            return color.convertToHUSLColor();
        }

        static HuslColor toHuslpColor(LCHColor color) {
            return color.convertToHUSLpColor();
        }

        static LUVColor toLuvColor(LCHColor color) {
            return color.convertToLUVColor();
        }

        /**
         * Lightness at either end returns saturation 0; otherwise saturation is chroma relative to
         * the maximum for this L and H, e.g. C = 30 with max 60 gives S = 50.
         */
        private HuslColor convertToHUSLColor() {
            double epsilon = 0.00000001;
            if (L > 99.9999999) {
                return new HuslColor(H, 0.00, 100.00);
            }
            if (L < epsilon) {
                return new HuslColor(H, 0.00, 0.00);
            }
            double max = maxChroma(L, H);
            double S = C / max * 100.00;
            return new HuslColor(H, S, L);
        }

        /**
         * Same hue and lightness as HUSL, but saturation is measured against maxSafeChroma, a
         * bound that ignores hue.
         */
        private HuslColor convertToHUSLpColor() {
            HuslColor huslColor = convertToHUSLColor();
            // Lightness at the ends keeps the white or black result with saturation 0.
            if (L > 99.9999999 || L < 0.00000001) {
                return huslColor;
            }
            double max = maxSafeChroma(huslColor.getLightness());
            double S = C / max * 100.00;
            return new HuslColor(huslColor.getHue(), S, huslColor.getLightness());
        }

        private LUVColor convertToLUVColor() {
            // Degrees to radians, then polar (C, H) back to Cartesian (U, V); the inverse of
            // LUVColor.convertToLCHColor.
            double H = this.H / 360.00 * 2.00 * Math.PI;
            double U = Math.cos(H) * C;
            double V = Math.sin(H) * C;
            return new LUVColor(L, U, V);
        }
    }

    /**
     * Each row, dotted with a linear RGB vector, gives one of X, Y, Z; the matrix below is used
     * for the opposite direction.
     */
    private static double[][] matrixRGBLineartoXYZ = new double[][]{
            {0.4124, 0.3576, 0.1805},
            {0.2126, 0.7152, 0.0722},
            {0.0193, 0.1192, 0.9505}
    };

    private static double[][] matrixXYZtoRGBLinear = new double[][]{
            {3.2406, -1.5372, -0.4986},
            {-0.9689, 1.8758, 0.0415},
            {0.0557, -0.2040, 1.0570}
    };


    /**
     * referenceY is 1.0, so dividing or multiplying by it leaves Y unchanged; epsilon and kappa
     * are also read directly by getChromaBoundsForL.
     */
    private static double referenceY = 1.0;
    private static double referenceU = 0.19783000664283;
    private static double referenceV = 0.46831999493879;
    private static double epsilon = 0.0088564516;
    private static double kappa = 903.2962962;

    /**
     * Multiply color with multiplier
     *
     * @param color  A color (e.g given by Color.rgb(255,255,255));
     * @param factor A Multiplier, it will offset the color's lightness.
     * @return The multiplied color.
     */
    public static int colorWithLightnessMultiplied(int color, float factor) {
        HuslColor petColorInHusl = convertColorToHUSLColor(color);
        double lightness = petColorInHusl.getLightness();
        // Lightness moves toward 100 by the given fraction of the remaining gap: L = 40 and factor
        // 0.5 give delta 60, then 30, so L = 70. Factor 0 keeps the color and factor 1 gives
        // lightness 100, which maps to white.
        double delta = 100 - lightness;
        delta = delta * factor;
        lightness = lightness + delta;
        HuslColor newColorHusl = new HuslColor(petColorInHusl.getHue(), petColorInHusl.getSaturation(), lightness);
        // Hue and saturation are kept, and the result is opaque whatever the input alpha was.
        return convertHUSLColorToColor(newColorHusl);
    }

    public static HuslColor convertColorToHUSLColor(int color) {
        return LCHColor.toHuslColor(convertRGBColorToLCHColor(new RGBColor(color)));
    }

    public static HuslColor convertColorToHUSLpColor(int color) {
        return LCHColor.toHuslpColor(convertRGBColorToLCHColor(new RGBColor(color)));
    }

    public static int convertHUSLColorToColor(HuslColor husl) {
        LCHColor lch = convertHUSLColorToLCHColor(husl);
        RGBColor rgb = convertLCHColorToRGBColor(lch);
        return RGBColor.toColorInt(rgb);
    }

    /**
     * Reverses LCHColor.convertToHUSLColor: chroma is the saturation percentage of the maximum
     * chroma for this lightness and hue, and the lightness ends get chroma 0.
     */
    private static LCHColor convertHUSLColorToLCHColor(HuslColor husl) {
        double epsilon = 0.00000001;
        double hue = husl.getHue();
        double saturation = husl.getSaturation();
        double lightness = husl.getLightness();

        if (lightness > 99.9999999) {
            return new LCHColor(100.00, 0.00, hue);
        }
        if (lightness < epsilon) {
            return new LCHColor(0.00, 0.00, hue);
        }

        double max = maxChromaForLH(lightness, hue);
        double chroma = max / 100.00 * saturation;
        return new LCHColor(lightness, chroma, hue);
    }

    public static int convertHUSLpColorToColor(HuslColor huslp) {
        LCHColor lch = convertHUSLpColorToLCHColor(huslp);
        RGBColor rgb = convertLCHColorToRGBColor(lch);
        return RGBColor.toColorInt(rgb);
    }

    private static LCHColor convertHUSLpColorToLCHColor(HuslColor huslp) {
        // The HUSL conversion already maps the lightness ends to 100 or 0, and that L picks the
        // safe chroma bound.
        LCHColor unsaturatedNullChroma = convertHUSLColorToLCHColor(huslp);
        double L = LCHColor.getLightness(unsaturatedNullChroma);
        double max = maxSafeChromaForL(L);

        double chroma = max / 100.00 * huslp.getSaturation();
        // Lightness and hue come from the input itself, not from the intermediate LCH.
        return new LCHColor(huslp.getLightness(), chroma, huslp.getHue());
    }

    private static RGBColor convertLCHColorToRGBColor(LCHColor input) {
        LUVColor luv = LCHColor.toLuvColor(input);
        XYZColor xyz = LUVColor.toXyzColor(luv);
        return XYZColor.toRgbColor(xyz);
    }

    private static LCHColor convertRGBColorToLCHColor(RGBColor input) {
        XYZColor xyz = RGBColor.toXyzColor(input);
        LUVColor luv = XYZColor.toLuvColor(xyz);
        return LUVColor.toLchColor(luv);
    }

    /**
     * For example n = 0.50196 and digits 3: 501.96 rounds to 502, giving 0.502.
     */
    private static double round(double n, int digits) {
        double multiplier = Math.pow(10.00, (double) digits);
        return ((double) Math.round(n * multiplier)) / multiplier;
    }

    /**
     * Linear values up to the threshold are scaled by 12.92, larger ones follow a power curve; an
     * input of 1.0 gives 1.055 - 0.055 = 1.0.
     */
    private static double fromLinearToStandard(double c) {
        if (c <= 0.0031308) {
            return 12.92 * c;
        }
        return 1.055 * (Math.pow(c, 1.0 / 2.4)) - 0.055;
    }

    /**
     * For example 0.5 gives (0.555 / 1.055)^2.4 ≈ 0.214, and values at or below 0.04045 are
     * divided by 12.92.
     */
    private static double fromStandardToLinear(double c) {
        if (c > 0.04045) {
            return Math.pow((c + 0.055) / 1.055, 2.4);
        }
        return c / 12.92;
    }

    private static List<double[]> getChromaBoundsForL(double L) {
        List<double[]> result = new ArrayList<>();

        // 1560896 is 116^3, so sub1 is ((L + 16) / 116)^3, the Y that calculateYfromL gives above
        // the threshold; sub2 falls back to the linear form when sub1 is not above epsilon.
        double sub1 = Math.pow(L + 16, 3) / 1560896;
        double sub2 = sub1 > epsilon ? sub1 : L / kappa;

        // Six lines are produced, one per matrix row for t = 0 and for t = 1, each stored as
        // {slope, intercept} in the U-V chroma plane.
        for (int c = 0; c < 3; c++) {
            double m1 = matrixXYZtoRGBLinear[c][0];
            double m2 = matrixXYZtoRGBLinear[c][1];
            double m3 = matrixXYZtoRGBLinear[c][2];

            for (int t = 0; t < 2; t++) {
                double top1 = (284517 * m1 - 94839 * m3) * sub2;
                double top2 = (838422 * m3 + 769860 * m2 + 731718 * m1) * L * sub2 - 769860 * t * L;
                double bottom = (632260 * m3 - 126452 * m2) * sub2 + 126452 * t;

                result.add(new double[]{top1 / bottom, top2 / bottom});
            }
        }

        return result;
    }

    private static double dotProduct(double[] a, double[] b) {
        double sum = 0.00;
        for (int i = 0; i < a.length; i++) {
            sum += a[i] * b[i];
        }
        return sum;
    }

    private static double distanceFromPole(double[] point) {
        return Math.sqrt(Math.pow(point[0], 2) + Math.pow(point[1], 2));
    }

    /**
     * Returns the x where y = a[0]x + a[1] and y = b[0]x + b[1] meet.
     */
    private static double intersectLineLine(double[] a, double[] b) {
        return (a[1] - b[1]) / (b[0] - a[0]);
    }

    /**
     * A point at distance r along angle theta lies on y = m x + b when r sin θ = m r cos θ + b, so
     * r = b / (sin θ - m cos θ); a negative r means the line is behind the pole.
     */
    private static double lengthOfRayUntilIntersect(double theta, double[] line) {
        return line[1] / (Math.sin(theta) - line[0] * Math.cos(theta));
    }

    /**
     * The smallest non-negative ray length over the six lines is the largest chroma at this hue;
     * if every length is negative, Double.MAX_VALUE is returned.
     */
    private static double maxChromaForLH(double L, double H) {

        double hrad = H / 360.00 * Math.PI * 2;

        double min = Double.MAX_VALUE;

        List<double[]> bounds = getChromaBoundsForL(L);
        for (double[] bound : bounds) {
            double length = lengthOfRayUntilIntersect(hrad, bound);
            if (length >= 0) {
                min = Math.min(min, length);
            }
        }
        return min;
    }

    private static double maxSafeChromaForL(double L) {
        double min = Double.MAX_VALUE;
        List<double[]> bounds = getChromaBoundsForL(L);
        for (int i = 0; i < bounds.size(); i++) {
            double m1 = bounds.get(i)[0];
            double b1 = bounds.get(i)[1];
            double[] line1 = new double[]{m1, b1};
            // The perpendicular through the origin meets each bound at its nearest point, so the
            // distance is the line's distance from the pole, and the minimum over all six is a
            // chroma that fits every hue at this L.
            double[] line2 = new double[]{-1 / m1, 0.00};
            double x = intersectLineLine(line1, line2);
            double y = b1 + m1 * x;
            double length = distanceFromPole(new double[]{x, y});
            min = Math.min(min, length);
        }
        return min;
    }

    private static double maxChroma(double L, double H) {
        return maxChromaForLH(L, H);
    }

    private static double maxSafeChroma(double L) {
        return maxSafeChromaForL(L);
    }

    private static double dot(double[] a, double[] b) {
        return dotProduct(a, b);
    }

    private static double roundToDigits(double n, int digits) {
        return round(n, digits);
    }

    private static double linearToStandard(double c) {
        return fromLinearToStandard(c);
    }

    private static double standardToLinear(double c) {
        return fromStandardToLinear(c);
    }

    private static double getKappa() {
        return kappa;
    }

    private static double getEpsilon() {
        return epsilon;
    }

    private static double getReferenceY() {
        return referenceY;
    }
}
