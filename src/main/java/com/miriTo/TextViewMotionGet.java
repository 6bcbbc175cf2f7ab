package com.miriTo;

import android.widget.TextView;

public class TextViewMotionGet {

    /**
     * Maps a point in view coordinates to the offset of the character under it. Returns -1 while
     * the text has no layout yet.
     */
    public static int getOffsetForPosition(TextView textView, float x, float y) {
        if (textView.getLayout() == null) {
            return -1;
        }

        final int line = getLineAtCoordinate(textView, y);
        final int offset = getOffsetAtCoordinate(textView, line, x);

        return offset;
    }

    private static int getOffsetAtCoordinate(TextView textView, int line, float x) {
        x = convertToLocalHorizontalCoordinate(textView, x);
        final int offset = textView.getLayout().getOffsetForHorizontal(line, x); 
        // That is the nearest boundary between characters: a touch on the right half of a
        // character finds its end, so the offset steps back to the character touched.
        if (offset > textView.getLayout().getLineStart(line) && textView.getLayout().getPrimaryHorizontal(offset) > x) {
            return offset - 1;
        }
        return offset;
    }

    private static float convertToLocalHorizontalCoordinate(TextView textView, float x) {
        x -= textView.getTotalPaddingLeft();
        // Clamp the position to inside of the view.
        x = Math.max(0.0f, x);
        // Clamping keeps the point within the text area before scroll is added.
        x = Math.min(textView.getWidth() - textView.getTotalPaddingRight() - 1, x);
        // Scroll is added after clamping, so the result is in layout coordinates.
        x += textView.getScrollX() ;
        return x ;
     
    }

    private static int getLineAtCoordinate(TextView textView, float y) {
        y -= textView.getTotalPaddingTop();
        // Clamp the position to inside of the view.
        y = Math.max(0.0f, y);
        y = Math.min(textView.getHeight() - textView.getTotalPaddingBottom() - 1, y);
        y += textView.getScrollY();
        // Returns the nearest line, so points below the text map to the last line.
        return textView.getLayout().getLineForVertical((int) y);
    }
}
