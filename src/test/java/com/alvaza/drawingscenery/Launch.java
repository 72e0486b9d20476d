/*
 * The start test shoots the launcher screen, clicks into the ideas screen, and waits until every
 * row's icon holds a bitmap before the second shot. show renders an activity's decor view into an
 * ARGB bitmap, writes it as PNG, prints a header line and hands the view tree to printTexts.
 * printTexts walks that tree depth-first, parent before children. It prints each visible TextView
 * with text, buttons included since they are TextViews.
 */
package com.alvaza.drawingscenery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.drawingscenery.Activity.IdeasActivity;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the content server stand-in, launches the app at
 * Main2Activity, opens its ideas screen, and for each screen writes a PNG under target/ and prints
 * the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends AppTestSupport {

    @Test
    public void start() throws IOException {
        show(main, "target/main2activity.png");
        main.findViewById(R.id.ideas).performClick();
        IdeasActivity ideas = open(nextStarted(main, IdeasActivity.class));
        RecyclerView list = ideas.findViewById(R.id.list);
        // The item count is read only after the adapter is set; reading it earlier would
        // dereference a null adapter.
        waitFor(() -> list.getAdapter() != null);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A per-iteration copy, because the lambda below cannot capture the changing loop
            // variable.
            int position = i;
            // The wait ends for a position only once its row is bound and its icon holds a
            // BitmapDrawable, so the shot is taken after every picture has decoded.
            waitFor(() -> list.findViewHolderForAdapterPosition(position) != null && ((ImageView) list
                    .findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.icon)).getDrawable() instanceof BitmapDrawable);
        }
        show(ideas, "target/ideas.png");
    }

    static void show(Activity screen, String png) throws IOException {
        View root = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's current size, so the screen must already be laid out.
        // Bitmap.createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless and ignores the quality argument of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + screen.getClass().getSimpleName() + " (" + png + ")");
        printTexts(root);
    }

    static void printTexts(View view) {
        // isShown also requires every ancestor to be visible, so text in hidden containers is
        // skipped, as are empty texts.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
