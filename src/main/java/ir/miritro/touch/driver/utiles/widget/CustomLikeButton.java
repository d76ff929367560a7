package ir.miritro.touch.driver.utiles.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.like.LikeButton;

/**
 * The heart button of the preferred destination screen.
 */
public class CustomLikeButton extends LikeButton {

    public CustomLikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
