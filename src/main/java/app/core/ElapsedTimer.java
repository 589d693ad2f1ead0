package app.core;

/**
 * 沿路径累计长度，直到达到给定阈值。
 */
public final class ElapsedTimer extends PathWalker {

    /**
     * 达到阈值处计算出的值。
     */
    public long elapsed = 0;

    /**
     * 阈值。
     */
    public float threshold;

    /**
     * 构造。
     */
    public ElapsedTimer(float threshold) {
        this.threshold = threshold;
    }

    /**
     * 沿曲线累计长度，返回长度达到给定阈值处的值；未达到时为 0。
     *
     * @param curve     曲线
     * @param threshold 阈值
     * @return 达到阈值处的值
     */
    public static long measureElapsed(PathCommand curve, float threshold) {
        // Returns 0 when the path is shorter than the threshold.
        ElapsedTimer timer = new ElapsedTimer(threshold);
        curve.walk(new WalkerAdapter(timer));
        return timer.elapsed;
    }

    /**
     * 处理另一段曲线。
     * @param point1 第一个点
     * @param point2 第二个点
     * @param auxPoint1 第三个点
     * @param auxPoint2 第四个点
     * @return 如果未达到阈值，则为 true，否则为 false
     */
    @Override
    public boolean advanceSegment(long point1, long point2, long auxPoint1, long auxPoint2) {
        // 更新统计数据。
        double t = CharUtil.segmentLength(point1, point2, auxPoint1, auxPoint2);
        this.lastLength = (float) t;
        this.total += this.lastLength;
        // 达到阈值时进行微调。
        if (this.total >= this.threshold) {
            // The fraction is taken within the current segment. With total 7 before, a segment of
            // 5 and a threshold of 10, overshoot is 2, so the fraction is (5 - 2) / 5 = 0.6.
            this.elapsed = CharUtil.pointAt(point1, point2, auxPoint1, auxPoint2, (this.lastLength - (this.total - this.threshold)) / this.lastLength);
            return false;
        }
        return true;
    }

    /**
     * 处理另一段直线。
     * @param numericTime1 第一个点
     * @param numericTime2 第二个点
     * @return 如果未达到阈值，则为 true，否则为 false
     */
    @Override
    public boolean advanceTime(long numericTime1, long numericTime2) {
        // 更新统计数据。
        super.advanceTime(numericTime1, numericTime2);
        // 达到阈值时进行微调。
        if (this.total >= this.threshold) {
            // The distance along the line is passed here rather than a fraction, 3 in the example
            // above.
            this.elapsed = CharUtil.pointAlong(numericTime1, numericTime2, this.lastLength - (this.total - this.threshold));
            return false;
        }
        return true;
    }
}
