/*
 * Stand-in for TitlePageIndicator of the ViewPagerIndicator widget library
 * (com.viewpagerindicator), which no served repository holds: a row with the title of each page
 * of the ViewPager it follows, the current page's title in bold; a tap on a title selects that
 * page. Page changes are passed on to the listener set with setOnPageChangeListener.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Gives each adapter page an equal-width slot, draws its title at the slot's center, and maps a
 * tap's x back to a slot.
 */
public class TitlePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public TitlePageIndicator(Context context) {
        this(context, null);
    }

    public TitlePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attrs sets no styling here, unlike the library.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(Color.DKGRAY);
    }

    public void setViewPager(ViewPager view) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        int height = (int) Math.ceil(2 * (metrics.descent - metrics.ascent)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int count = adapter.getCount();
        float slot = (float) getWidth() / count;
        float baseline = getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
        // Titles keep fixed slots, where the library centers the current title and scrolls the
        // others.
        for (int page = 0; page < count; page++) {
            CharSequence title = adapter.getPageTitle(page);
            textPaint.setTypeface(page == currentPage ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(title == null ? "" : title.toString(), slot * page + slot / 2f, baseline, textPaint);
        }
    }

    /**
     * Taps pick the slot's page; the library's side taps step one page and its drags scroll the
     * pager.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewPager == null || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int count = viewPager.getAdapter().getCount();
            int page = (int) (event.getX() / ((float) getWidth() / count));
            viewPager.setCurrentItem(Math.max(0, Math.min(count - 1, page)));
        }
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
