/*
 * Draws text itself rather than through TextView. onMeasure breaks the text into lines for the
 * width it is given and stores them, and onDraw lays out those stored lines, so drawing shows the
 * breaks from the last measure. Setters that change the line breaks or the height call
 * requestLayout so the lines are rebuilt; a color change needs only a redraw. lines and
 * lastOfParagraph are parallel lists, matched index for index.
 */
package ir.miritro.touch.driver.utiles.ui.justifiedTextView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Text set in lines that fill the width: the spaces of every line but the last of a paragraph
 * are widened. Lines run right to left, as Persian text does.
 */
public class JustifiedTextView extends View {

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int lineSpacing;
    private final List<String[]> lines = new ArrayList<>();
    private final List<Boolean> lastOfParagraph = new ArrayList<>();

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
        requestLayout();
    }

    public void setTextSize(int unit, float size) {
        paint.setTextSize(TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setTypeFace(Typeface typeface) {
        paint.setTypeface(typeface);
        requestLayout();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Breaks the text into lines of whole words that fit the width. */
    private void breakLines(int width) {
        lines.clear();
        lastOfParagraph.clear();
        for (String paragraph : text.split("\n")) {
            List<String> line = new ArrayList<>();
            // Runs of whitespace count as one break. Trimming avoids an empty first word, and the
            // empty check covers an all-blank paragraph.
            for (String word : paragraph.trim().split("\\s+")) {
                if (word.isEmpty())
                    continue;
                line.add(word);
                // Greedy fill: the word that makes the joined line too wide moves to start the
                // next line. A first word is never moved, so a word wider than the view sits alone
                // on its line and overflows.
                if (line.size() > 1 && paint.measureText(TextUtils.join(" ", line)) > width) {
                    line.remove(line.size() - 1);
                    lines.add(line.toArray(new String[0]));
                    lastOfParagraph.add(false);
                    line.clear();
                    line.add(word);
                }
            }
            // Whatever is left closes the paragraph. An empty paragraph, such as the one between
            // two line breaks, still adds an empty line, so blank lines keep their height.
            lines.add(line.toArray(new String[0]));
            lastOfParagraph.add(true);
        }
    }

    private float lineHeight() {
        return paint.getFontSpacing() + lineSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The limit is the width minus horizontal padding, but at least 1, so a zero width still
        // gives a positive limit.
        breakLines(Math.max(1, width - getPaddingLeft() - getPaddingRight()));
        // Three lines with font spacing 20 and lineSpacing 4 give 72 px plus vertical padding.
        // resolveSize then applies an exact or at-most height from the parent.
        int height = (int) Math.ceil(lines.size() * lineHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float right = getWidth() - getPaddingRight();
        float width = right - getPaddingLeft();
        // ascent is negative, so subtracting it puts the first baseline one ascent below the top
        // padding.
        float y = getPaddingTop() - paint.ascent();
        for (int i = 0; i < lines.size(); i++) {
            String[] words = lines.get(i);
            float used = 0;
            for (String word : words)
                used += paint.measureText(word);
            float space = paint.measureText(" ");
            // The leftover width is spread over the gaps between words. Width 100 with words of 30
            // and 20 px gives one gap of 50. The last line of a paragraph and single-word lines
            // keep a normal space.
            if (!lastOfParagraph.get(i) && words.length > 1)
                space = (width - used) / (words.length - 1);
            // Words are placed from the right edge leftward, so the first word is rightmost. In
            // the example above, the first word spans 70 to 100 and the second 0 to 20.
            float x = right;
            for (String word : words) {
                x -= paint.measureText(word);
                canvas.drawText(word, x, y, paint);
                x -= space;
            }
            y += lineHeight();
        }
    }
}
