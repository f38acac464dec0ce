// Stand-in for the charts library's pie slice (not served by any registry): a percent of the
// circle and a colour. Written from the app's callers.
package im.dacer.androidcharts;

public class PieHelper {

    private final float percent;
    private final int color;

    public PieHelper(float percent, int color) {
        this.percent = percent;
        this.color = color;
    }

    public float getPercent() {
        return percent;
    }

    public int getColor() {
        return color;
    }
}
