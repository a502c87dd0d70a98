/*
 * Small replacement for the floating-window library, which no reachable registry serves: the
 * window is the layout laid over the activity's content at the given place, and can be dragged.
 */
package com.lzf.easyfloat;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.interfaces.OnFloatCallbacks;

public class EasyFloat {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private boolean dragEnable;
        private int layoutId, x, y;
        private OnFloatCallbacks callbacks;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        public Builder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setLocation(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public void show() {
            View view = activity.getLayoutInflater().inflate(layoutId, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = x;
            params.topMargin = y;
            activity.addContentView(view, params);
            view.setOnTouchListener(new View.OnTouchListener() {
                private float lastX, lastY;
                private boolean dragged;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    callbacks.touchEvent(v, event);
                    if (!dragEnable) {
                        return true;
                    }
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            dragged = false;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            v.setTranslationX(v.getTranslationX() + event.getRawX() - lastX);
                            v.setTranslationY(v.getTranslationY() + event.getRawY() - lastY);
                            dragged = true;
                            callbacks.drag(v, event);
                            break;
                        case MotionEvent.ACTION_UP:
                            if (dragged) {
                                callbacks.dragEnd(v);
                            }
                            break;
                    }
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    return true;
                }
            });
            callbacks.createdResult(true, null, view);
            callbacks.show(view);
        }
    }
}
