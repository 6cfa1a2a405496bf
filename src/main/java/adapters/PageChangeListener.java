/*
 * Callback contract for page scrolling, selection and scroll-state changes.
 */
package adapters;

public interface PageChangeListener {
    void onPageScrolled(float fraction, int position, int offset);

    void onPageSelected(int position);

    void onScrollStateChanged(int state);
}
