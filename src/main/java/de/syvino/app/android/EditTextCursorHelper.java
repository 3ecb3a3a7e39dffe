/*
 * Sets an EditText's cursor color by reading private TextView and editor fields through
 * reflection, loading the cursor drawable those fields name, tinting a copy and writing it back.
 */
package de.syvino.app.android;

import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

import timber.log.Timber;

public final class EditTextCursorHelper {
   // Tints the cursor drawable through TextView's private fields; failures are only logged
   public static final void setCursorColor(EditText editText, int color) {
      try {
         Field cursorDrawableResourceField = TextView.class.getDeclaredField("mCursorDrawableRes");
         cursorDrawableResourceField.setAccessible(true);
         Field editorField = TextView.class.getDeclaredField("mEditor");
         editorField.setAccessible(true);
         Field cursorDrawableField = editorField.getType().getDeclaredField("mCursorDrawable");
         cursorDrawableField.setAccessible(true);
         // mutate() gives this drawable its own state, so the tint does not spread to other users
         // of the same drawable.
         Drawable drawable = ViewUtils.getDrawable(editText, cursorDrawableResourceField.getInt(editText)).mutate();
         drawable.setTint(color);
         // The editor holds two cursor drawables; both get the same tinted copy.
         cursorDrawableField.set(editorField.get(editText), new Drawable[]{drawable, drawable});
      } catch (Exception e) {
         Timber.i("failed at setting cursor color");
      }

   }
}
