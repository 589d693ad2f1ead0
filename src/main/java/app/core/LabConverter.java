/*
 * Converts L*a*b* colors stored on a 0–255 channel scale into RGB. Lightness is rescaled to 0–100
 * and a and b are read as signed. The values then go through the inverse Lab transform to XYZ and
 * a linear matrix to red, green and blue, each clamped into 0–255.
 */
package app.core;

/**
 * L*a*b* 颜色空间。
 */
public final class LabConverter extends Converter {
    /**
     * 分段阈值的立方根。
     */
    public static final float CUBE_ROOT_EPSILON;

    static {
        // The cube root of 0.008856 is about 0.2069; f values at or below it use the linear
        // inverse segment.
        CUBE_ROOT_EPSILON = (float) Math.pow(0.008856, 0.3333333333333333);
    }

    /**
     * 将值缩放到标准范围。
     * @param value 0 到 100 之间的值
     * @return 确保位于 [0，255] 域中的值。
     */
    public static float scaleTo255(float value) {
        // Maps 0–100 linearly onto 0–255 with clamping: 50 gives 127.5, -3 gives 0 and 120 gives
        // 255.
        if (value < 0.0f) {
            return 0.0f;
        } else if (value > 100.0f) {
            return 255.0f;
        } else {
            return value * 2.55f;
        }
    }

    /**
     * 初始化对象。
     */
    public LabConverter() {
        super(17);
    }

    /**
     * 将 Lab 颜色转换为 RGB。
     *
     * @param lightness 亮度
     * @param aValue a 分量
     * @param bValue b 分量
     * @param fs 存储转换后的颜色的数组
     */
    @Override
    public void labToRgb(float lightness, float aValue, float bValue, float[] fs) {
        final float lum = lightness * 100.0f / 255.0f;
        // Values above 128 wrap to negative: 200 becomes -56, while 128 itself stays 128.
        aValue = aValue > 128.0f ? aValue - 256.0f : aValue;
        bValue = bValue > 128.0f ? bValue - 256.0f : bValue;
        float fy;
        float yRatio;
        // Lightness below 8 uses the linear segment for Y; otherwise Y is the cube of fy, and fy
        // is recomputed as the cube root, which gives back the same value up to rounding.
        if (lum < 8.0f) {
            yRatio = lum / 903.3f;
            fy = (yRatio * 7.787f) + 0.13793103f;
        } else {
            fy = (lum + 16.0f) / 116.0f;
            yRatio = fy * fy * fy;
            fy = (float) Math.pow(yRatio, 0.3333333333333333d);
        }
        // X and Z are scaled by the reference-white values 95.047 and 108.883 and Y by 100, so all
        // three are on the 0–100 scale that scaleTo255 expects.
        final float y = yRatio * 100.0f;
        float x = (aValue / 500.0f) + fy;
        if (x <= CUBE_ROOT_EPSILON) {
            x = ((x - 0.13793103f) * 95.047f) / 7.787f;
        } else {
            x = x * (95.047f * x * x);
        }
        float z = fy - (bValue / 200.0f);
        if (z <= CUBE_ROOT_EPSILON) {
            z = ((z - 0.13793103f) * 108.883f) / 7.787f;
        } else {
            z = z * (108.883f * z * z);
        }
        float green = (1.875992f * y) + ((-0.969256f) * x) + (0.041556f * z);
        float blue = (x * 0.055648f) - (0.204043f * y) + (z * 1.057311f);
        float red = (3.240479f * x) - (1.53715f * y) - (0.498535f * z);
        fs[0] = scaleTo255(red);
        fs[1] = scaleTo255(green);
        fs[2] = scaleTo255(blue);
    }
}
