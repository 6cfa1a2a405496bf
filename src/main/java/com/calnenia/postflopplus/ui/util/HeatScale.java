package com.calnenia.postflopplus.ui.util;

import android.graphics.Color;

public final class HeatScale {

    private HeatScale() {}

    /**
     * Clamps to 0..100 and maps the hue from 0 (red) to 120 (green). Brightness falls from 1 at 50
     * to 0.7 at both ends. For example, 75 gives hue 90 and brightness 0.85.
     */
    public static int colorForValue(int value, int alpha) {
        float v = Math.max(0, Math.min(100, value));

        // Hue gradient from red to green, with brightness dimmed towards both ends of the scale

        float hueAngle = v / 100f * 120; // gradient: red to green based on the Hue
        float saturation = 1f;
        float brightnesSubtractionMax = .3f;
        float brightnessSubtraction = Math.abs(v - 50) / 50f * brightnesSubtractionMax;
        float brightness = 1f - brightnessSubtraction;

        return Color.HSVToColor(alpha, new float[] {hueAngle, saturation, brightness});
    }

    public static int colorForValue(int value) {
        return colorForValue(value, 255);
    }

    public static int colorForValueFrom0To1(float value0To1) {
        // The cast truncates, so 0.999 gives 99.
        return colorForValue((int) (value0To1 * 100), 255);
    }
}
