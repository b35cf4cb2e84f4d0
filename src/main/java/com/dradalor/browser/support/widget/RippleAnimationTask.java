/*
 * One animation frame for RippleImageView. It grows the ripple radii, starts or resets ripples,
 * requests a redraw, and then posts itself again every rippleDuration milliseconds while the view
 * is attached.
 */
package com.dradalor.browser.support.widget;

class RippleAnimationTask implements Runnable {
    final RippleImageView view;

    RippleAnimationTask(RippleImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Grow every ripple that is still visible and within range.
        for (int index = 0; index < view.ripples.size(); index++) {
            int radius = view.ripples.get(index);
            if (view.alphaForRadius(radius) > 0 && radius < view.rippleRange) {
                view.ripples.set(index, radius + view.rippleStep);
            }
        }
        view.invalidate();
        // Reads the newest ripple, so the list must never be empty. With step 5 and amplitude 20,
        // a new ripple starts once the newest reaches 25.
        if (view.ripples.get(view.ripples.size() - 1) > view.amplitude) {
            view.ripples.add(0);
        }
        // Once the oldest ripple reaches rippleRange, the list restarts from a single ripple at 0.
        if (!view.ripples.isEmpty() && view.ripples.get(0) >= view.rippleRange) {
            view.ripples.clear();
            view.ripples.add(0);
        }

        if (view.attached) {
            view.handler.postDelayed(this, view.rippleDuration);
        }
    }
}
