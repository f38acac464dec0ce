// Stand-in for the charts library's pie chart view (not served by any registry): filled arcs in the
// slices' colours, the selected one drawn apart; a touch on a slice selects it and tells the listener.
// Written from the app's callers.
package im.dacer.androidcharts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class PieView extends View {

    public interface OnPieClickListener {
        void onPieClick(int position);
    }

    private static final float START_ANGLE = -90f;

    private ArrayList<PieHelper> pieHelpers = new ArrayList<>();
    private OnPieClickListener listener;
    private int selected = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDate(ArrayList<PieHelper> helpers) {
        pieHelpers = helpers == null ? new ArrayList<PieHelper>() : helpers;
        selected = -1;
        invalidate();
    }

    public void setOnPieClickListener(OnPieClickListener listener) {
        this.listener = listener;
    }

    public void selectedPie(int index) {
        selected = (index >= 0 && index < pieHelpers.size()) ? index : -1;
        invalidate();
    }

    private float gap() {
        return Math.min(getWidth(), getHeight()) / 20f;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f - gap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = radius();
        if (r <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float angle = START_ANGLE;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < pieHelpers.size(); i++) {
            PieHelper helper = pieHelpers.get(i);
            float sweep = helper.getPercent() * 3.6f;
            float dx = 0, dy = 0;
            if (i == selected) {
                double mid = Math.toRadians(angle + sweep / 2f);
                dx = (float) (Math.cos(mid) * gap());
                dy = (float) (Math.sin(mid) * gap());
            }
            oval.set(cx - r + dx, cy - r + dy, cx + r + dx, cy + r + dy);
            paint.setColor(helper.getColor());
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = pieAt(event.getX(), event.getY());
            if (index >= 0) {
                selectedPie(index);
                if (listener != null) {
                    listener.onPieClick(index);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private int pieAt(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        if (Math.sqrt(dx * dx + dy * dy) > radius()) {
            return -1;
        }
        float touch = (float) Math.toDegrees(Math.atan2(dy, dx)) - START_ANGLE;
        touch = (touch % 360f + 360f) % 360f;
        float angle = 0;
        for (int i = 0; i < pieHelpers.size(); i++) {
            angle += pieHelpers.get(i).getPercent() * 3.6f;
            if (touch < angle) {
                return i;
            }
        }
        return -1;
    }
}
