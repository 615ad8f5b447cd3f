/*
 * Fragment base class that records where each touch starts so subclasses can read the press
 * position from point_x and point_y.
 */
package com.qx.iebrower.base;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

/**
 * 描述：Fragment
 */
public class TouchBaseFragment extends Fragment implements View.OnTouchListener
{
    /**
     * Updated only on ACTION_DOWN, so these keep the starting point while a gesture moves.
     */
    protected float point_x;
    protected float point_y;
    private boolean flag;

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // 触屏操作回调事件
                point_x = event.getX();
                point_y = event.getY();
                flag = false;
                break;
        }
        // Returning true for every event consumes it, so the move and up events after a press keep
        // arriving here.
        return true;
    }
}
